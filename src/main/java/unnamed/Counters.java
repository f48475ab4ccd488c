package unnamed;

import javax.microedition.lcdui.Graphics;

// SKELETON: to be written (issue 4)
public final class Counters {
	/** Progress counters and flags, saved with the game. */
	public static int[] counts = new int[200];
	public int stageIndex = 0;
	public int stageCount = 0;
	public boolean locked = false;

	public Counters(GameController game) {
	}

	public final void load() {
	}

	public final void paint(Graphics g) {
	}

	public final void onKey(int keyCode) {
	}

	public final void release() {
	}
}
