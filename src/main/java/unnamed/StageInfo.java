package unnamed;

import java.io.DataInputStream;

/**
 * One mission of /script/mission.bin: its state, what the mission log shows of it, and its goal,
 * a number of enemies of kinds firstKind..lastKind to defeat once it is taken.
 */
public final class StageInfo {
	/** 0 not taken, 1 taken, 2 done. */
	public int state = 0;
	/** Name and description shown in the mission log. */
	public String title = null;
	public String text = null;
	/** Index of Counters.counts that counts the defeats while the mission is taken. */
	public int slot = 0;
	public int firstKind = 0;
	public int lastKind = 0;
	/** Defeats needed. */
	public int goal = 0;

	/**
	 * Reads one record: UTF title, UTF text, then unsigned bytes slot, firstKind, lastKind and
	 * goal.
	 */
	public final void load(DataInputStream in) throws Exception {
		title = in.readUTF();
		text = in.readUTF();
		slot = in.readUnsignedByte();
		firstKind = in.readUnsignedByte();
		lastKind = in.readUnsignedByte();
		goal = in.readUnsignedByte();
	}
}
