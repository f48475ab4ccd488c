package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * An NPC's dialog over the play scene (GameController screen state 3), one page at a time. Fire or
 * the left soft key turns the page; after the last page play resumes and the event the NPC's
 * eventNames[0] names runs.
 */
public final class DialogScreen {
	private GameController game = null;
	private Monster npc = null;
	private String[] pages = null;
	private int page = 0;
	/** Lines of the current page wrapped to the box. */
	private Vector lines = new Vector();
	/** Frames shown, for the blinking page-turn mark. */
	private int tick = 0;

	public DialogScreen(GameController game, Monster npc) {
		this.game = game;
		this.npc = npc;
		pages = (String[])DialogLoader.dialogs.get(npc.dialogIds[0]);
		Resources.wrapText(lines, pages[0], ScreenSize.width - 20, 0);
	}

	/** Whether fire next to this NPC opens a dialog. */
	public static boolean hasDialog(Monster npc) {
		if(npc.dialogIds == null || npc.dialogIds.length == 0) {
			return false;
		}
		String[] pages = (String[])DialogLoader.dialogs.get(npc.dialogIds[0]);
		return pages != null && pages.length > 0;
	}

	public final void update() {
		if(++tick > 100000) {
			tick = 0;
		}
	}

	/** The play scene, then a box of the page's lines at the bottom. */
	public final void paint(Graphics g) {
		game.battleScreen.render(g);
		int h = 4 * Resources.lineHeight + 10;
		int y = ScreenSize.height - h - 4;
		g.setClip(0, 0, ScreenSize.width, ScreenSize.height);
		g.setColor(0x330033);
		g.fillRect(4, y, ScreenSize.width - 8, h);
		g.setColor(0xFFFF66);
		g.drawRect(4, y, ScreenSize.width - 9, h - 1);
		Resources.drawLines(g, lines, 10, y + 5, 4, 0, 0, 0xFFFFFF);
		if(tick % 10 > 2) {
			g.setColor(0xFFFF66);
			g.fillTriangle(ScreenSize.width - 18, y + h - 10, ScreenSize.width - 10, y + h - 10, ScreenSize.width - 14, y + h - 5);
		}
	}

	/** Fire or the left soft key turns the page; the last page ends the dialog. */
	public final void onKey(int keyCode) {
		int key = Input.mapKey(keyCode);
		if(key != -5 && key != -6) {
			return;
		}
		if(++page < pages.length) {
			lines.removeAllElements();
			Resources.wrapText(lines, pages[page], ScreenSize.width - 20, 0);
			return;
		}
		GameController.screenState = 0;
		game.dialogScreen = null;
		EventData event = npc.eventNames == null || npc.eventNames.length == 0 ? null
				: (EventData)game.battleScreen.scene.events.get(npc.eventNames[0]);
		if(event != null) {
			event.run(game);
		}
	}
}
