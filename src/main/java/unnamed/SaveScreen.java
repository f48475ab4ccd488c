package unnamed;

import javax.microedition.lcdui.Graphics;

// SKELETON: to be written (issue 5)
public final class SaveScreen {
	/** Owned count by item id. */
	public int[] payload = new int[123];

	public SaveScreen(MapScreen mapScreen, GameCanvas canvas, GameController game) {
	}

	public final void setCell(int id, int count) {
		payload[id] = count;
	}

	/** Uses a healing item from the bag; false when there is none. */
	public final boolean useHealing() {
		return false;
	}

	public final void refresh() {
	}

	public final void load() {
	}

	public final void paint(Graphics g) {
	}

	public final void update() {
	}

	public final void onKey(int keyCode) {
	}

	public final void release() {
	}
}
