package unnamed;

import java.io.DataInputStream;
import java.util.Hashtable;

/**
 * Reads the DialogB section of a scene: a byte count, then per dialog a byte id, a byte page count
 * and that many UTF pages. An NPC names its dialog by id in dialogIds[0].
 */
public final class DialogLoader {
	/** Pages of each dialog read so far, by id as a string; a later id replaces an earlier one. */
	public static Hashtable dialogs = new Hashtable();

	public static void read(DataInputStream in) throws Exception {
		int size = in.readByte();
		for(int i = 0; i < size; i++) {
			String id = Integer.toString(in.readByte());
			String[] pages = new String[in.readByte()];
			for(int j = 0; j < pages.length; j++) {
				pages[j] = in.readUTF();
			}
			dialogs.put(id, pages);
		}
	}
}
