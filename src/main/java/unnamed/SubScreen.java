package unnamed;

import javax.microedition.lcdui.Graphics;

// SKELETON: to be written (issue 5)
public final class SubScreen {
	public SubScreen(GameCanvas canvas, GameController game) {
	}

	public final void load() {
	}

	public final void paint(Graphics g) {
	}

	public final void update() {
	}

	public final void onKey(int keyCode) {
	}
}
