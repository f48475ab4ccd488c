package unnamed;

import javax.microedition.lcdui.Graphics;

// SKELETON: to be written (issue 4)
public final class DialogScreen {
	public DialogScreen(GameController game, Monster npc) {
	}

	/** Whether fire next to this NPC opens a dialog. */
	public static boolean hasDialog(Monster npc) {
		return false;
	}

	public final void update() {
	}

	public final void paint(Graphics g) {
	}

	public final void onKey(int keyCode) {
	}
}
