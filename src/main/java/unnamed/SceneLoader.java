/*
 * Reads a binary scene resource made of tagged sections into this object's fields and passes
 * dialog sections to DialogLoader. load() requires a SceneB tag first, then dispatches each UTF
 * tag to its reader until a SceneE tag. Each reader consumes exactly its own section's bytes,
 * which keeps the stream aligned on the next tag. Interface and object sections replace their
 * arrays, while NPCs and events are added to the two tables, which only clear() empties.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Hashtable;

public final class SceneLoader {

	public int[][] interfaces = null;//界面含有的组件对象
	public int[][] objects = null;//触发的场景对象
	public int[][] interfaceLinks = null;//链接的其他组件对象
	public int[][] interfaceTargets = null;//链接的目标界面
	public Hashtable npcs = null;//npc对象
	public Hashtable events = null;//事件触发

	public SceneLoader() {
		npcs = new Hashtable();
		events = new Hashtable();
	}

	public final void clear() {
		npcs.clear();
		events.clear();
		interfaces = null;
		objects = null;
		interfaceLinks = null;
		interfaceTargets = null;
	}

	/**
	 * An unknown tag is skipped without reading any body, so the next readUTF must land on another
	 * tag. A resource that is not found gives a null stream, and the first read then throws.
	 */
	public final void load(String sceneName) throws Exception {
		InputStream in = SceneLoader.class.getResourceAsStream(sceneName);
		DataInputStream dataIn = new DataInputStream(in);
		try {
			String tag;

			if(!(tag = dataIn.readUTF()).startsWith("SceneB"))
				throw new IllegalStateException("scene file error");
			while(!(tag = dataIn.readUTF()).startsWith("SceneE")) {
				if(tag.startsWith("IInterfaceB")){
					this.readInterfaces(dataIn);
				}else if(tag.startsWith("OInterfaceB")) {
					this.readObjects(dataIn);
				}else if(tag.startsWith("NPCB")) {
					this.readNpcs(dataIn);
				}else if(tag.startsWith("DialogB")) {
					DialogLoader.read(dataIn);
				}else if(tag.startsWith("EventB")) {
					this.readEvents(dataIn);
				}
			}
		} finally {
			dataIn.close();
		}
		System.gc();
	}

	// 界面
	private void readInterfaces(DataInputStream dataIn) throws Exception {
		// The count is a signed byte, so 0 to 127 rows; a negative count makes the allocation
		// throw.
		byte size = dataIn.readByte();
		int tmp;

		// Only columns 0 to 2 are read from the stream; columns 3 and 4 stay 0.
		this.interfaces = new int[size][5];
		this.interfaceLinks = new int[size][];
		this.interfaceTargets = new int[size][];
		for(int i = 0; i < this.interfaces.length; i++) {
			this.interfaces[i][0] = dataIn.readByte();
			this.interfaces[i][1] = dataIn.readByte();
			this.interfaces[i][2] = dataIn.readByte();
			// Link and target counts and values are unsigned bytes, so -1 becomes 255.
			if((tmp = dataIn.readByte()) < 0) {
				tmp += 256;
			}
			if(tmp == 0) {
				this.interfaceLinks[i] = new int[0];
			}else {
				this.interfaceLinks[i] = new int[tmp];
				for(int j = 0; j < this.interfaceLinks[i].length; j++) {
					if((tmp = dataIn.readByte()) < 0) {
						tmp += 256;
					}
					this.interfaceLinks[i][j] = tmp;
				}
			}
			if((tmp = dataIn.readByte()) < 0) {
				tmp += 256;
			}
			if(tmp == 0) {
				this.interfaceTargets[i] = new int[0];
			}else {
				this.interfaceTargets[i] = new int[tmp];
				for(int j = 0; j < this.interfaceTargets[i].length; j++) {
					if((tmp = dataIn.readByte()) < 0) {
						tmp += 256;
					}
					this.interfaceTargets[i][j] = tmp;
				}
			}
		}
	}

	//对象
	private void readObjects(DataInputStream dataIn) throws Exception {
		this.objects = new int[dataIn.readByte()][3];
		for(int i = 0; i < this.objects.length; i++) {
			this.objects[i][0] = dataIn.readByte();
			// Column 1 is stored one lower, so a stored 0 becomes -1; column 2 is unsigned, from 0
			// to 255.
			this.objects[i][1] = dataIn.readByte() - 1;
			this.objects[i][2] = dataIn.readByte();
			if(this.objects[i][2] < 0) {
				this.objects[i][2] += 256;
			}
		}
	}

	/**
	 * 加载NPC资源--------------------------------------
	 * @param dataIn
	 * @throws Exception
	 */
	private void readNpcs(DataInputStream dataIn) throws Exception {
		int size = dataIn.readByte();
		//图像资源
		String[] spritePaths = new String[size];
		//key
		String[] spriteKeys = new String[size];
		for(int i = 0; i < size; i++) {
			//读取key
			spriteKeys[i] = dataIn.readUTF().trim();
			//读取对应的图像资源
			spritePaths[i] = dataIn.readUTF();
			int x = dataIn.readByte(), y = dataIn.readByte();
			if(x < 0) {
				x += 256;
			}
			if(y < 0) {
				y += 256;
			}
			Monster monster = null;
			//避免已拷贝的资源,重新加载的问题
			if(i != 0){
				int j = i - 1;
				while(j >= 0){
					if(spritePaths[j].equals(spritePaths[i])){
						Monster copyMonster = (Monster)npcs.get(spriteKeys[j]);
						monster = new Monster(copyMonster.sequence,copyMonster.image,x,y);
						break;
					}
					if(j == 0){
						// The path "Null" gives a Monster with no frame set and no image. Any
						// other path names its frame set by the text before the first underscore,
						// or by an empty string if the path has none; e.g. "a_b.png" gives "a".
						if(!spritePaths[i].equals("Null")){
							FrameSet sequence = new FrameSet(
									spritePaths[i].substring(0, spritePaths[i].indexOf("_") == -1 ? 0 : spritePaths[i].indexOf("_")));
							// 无帧数据时不使用序列,否则重新创建一份
							if(sequence.frames == null) {
								sequence = null;
							}else {
								sequence = new FrameSet(
										spritePaths[i].substring(0, spritePaths[i].indexOf("_") == -1 ? 0 : spritePaths[i].indexOf("_")));
							}
							monster = new Monster(sequence,
									Resources.loadImage("/game/" + spritePaths[i]),x,y);
						}else{
							monster = new Monster(null,null,x,y);
						}
						break;
					}
					j--;
				}
			}else{
				if(!spritePaths[i].equals("Null")) {
					FrameSet sequence = new FrameSet(
							spritePaths[i].substring(0, spritePaths[i].indexOf("_") == -1 ? 0 : spritePaths[i].indexOf("_")));
					// 无帧数据时不使用序列,否则重新创建一份
					if(sequence.frames == null) {
						sequence = null;
					}else {
						sequence = new FrameSet(
								spritePaths[i].substring(0, spritePaths[i].indexOf("_") == -1 ? 0 : spritePaths[i].indexOf("_")));
					}
					monster = new Monster(sequence,
							Resources.loadImage("/game/" + spritePaths[i]),x,y);
				}else{
					monster = new Monster(null,null,x,y);
				}
			}
			// Monster.load reads the rest of this NPC's record, so it must come after the x and y
			// bytes. A repeated key replaces the earlier entry in npcs.
			monster.load(dataIn);
			npcs.put(spriteKeys[i], monster);
		}
	}

	/**
	 * 事件
	 * @param dataIn
	 * @throws Exception
	 */
	private void readEvents(DataInputStream dataIn) throws Exception {
		int size = dataIn.readByte();

		for(int i = 0; i < size; i++) {
			String name = dataIn.readUTF();
			EventData e = new EventData();
			// EventData.load consumes the event body; a name that is already present is
			// overwritten.
			e.load(dataIn);
			events.put(name, e);// 事件加入HashTable
		}
	}
}
