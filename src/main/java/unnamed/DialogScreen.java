package unnamed;

import javax.microedition.lcdui.Graphics;

// SKELETON: to be written (issue 4)
public final class DialogScreen {
	public final void update() {
	}

	public final void paint(Graphics g) {
	}

	public final void onKey(int keyCode) {
	}
}
