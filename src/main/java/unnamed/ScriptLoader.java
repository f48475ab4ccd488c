package unnamed;

import java.io.DataInputStream;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The missions of /script/mission.bin and their rules: an NPC whose missionIds names a mission not
 * yet taken shows the mission cue, an event takes the mission, and defeats of the mission's enemy
 * kinds count in Counters.counts until its goal is reached.
 */
public final class ScriptLoader {
	/** StageInfo by mission number as a string, "1".."missionCount". */
	public Hashtable missionInfos = new Hashtable();
	public int missionCount = 0;

	/**
	 * Counts a defeated enemy of the given kind for the taken missions; a mission whose count
	 * reaches its goal is done.
	 */
	public final void countDefeat(int kind) {
		for(int i = 1; i <= missionCount; i++) {
			StageInfo info = (StageInfo)missionInfos.get(Integer.toString(i));
			if(info.state == 1 && kind >= info.firstKind && kind <= info.lastKind
					&& ++Counters.counts[info.slot] >= info.goal) {
				info.state = 2;
			}
		}
	}

	/**
	 * Takes a mission not yet taken: its count starts at 0. False for a mission already taken or
	 * unknown.
	 */
	public final boolean take(int mission) {
		StageInfo info = (StageInfo)missionInfos.get(Integer.toString(mission));
		if(info == null || info.state != 0) {
			return false;
		}
		info.state = 1;
		Counters.counts[info.slot] = 0;
		return true;
	}

	/** Sets the mission cue on the scene's NPCs that give a mission not yet taken. */
	public final void showCues(SceneLoader scene) {
		for(Enumeration e = scene.npcs.elements(); e.hasMoreElements();) {
			Monster npc = (Monster)e.nextElement();
			StageInfo info = npc.missionIds == null || npc.missionIds.length == 0 ? null
					: (StageInfo)missionInfos.get(npc.missionIds[0]);
			npc.showHint = info != null && info.state == 0;
		}
	}

	/**
	 * Reads the missions: UTF "MissionB", a byte count N, then N StageInfo records, numbered 1..N.
	 */
	public final void load(String path) throws Exception {
		DataInputStream in = new DataInputStream(ScriptLoader.class.getResourceAsStream(path));
		if(!in.readUTF().equals("MissionB")) {
			throw new IllegalStateException("mission file error");
		}
		int count = in.readUnsignedByte();
		for(int i = 1; i <= count; i++) {
			StageInfo info = new StageInfo();
			info.load(in);
			missionInfos.put(Integer.toString(i), info);
		}
		// Set last, so a file cut short leaves no mission counted that was not read.
		missionCount = count;
		in.close();
	}
}
