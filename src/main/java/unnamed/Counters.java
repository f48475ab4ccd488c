package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The mission log, tab 1 of the in-game menu (MapScreen state 1): the taken missions with their
 * state, up and down choose one, whose text is shown below the list; the right soft key returns to
 * the tab bar. MapScreen's left soft-key icon reads countIndex, missionCount and missionOpen. Also
 * holds the saved progress counters and flags.
 */
public final class Counters {
	/** Progress counters and flags, saved with the game. */
	public static int[] counts = new int[200];
	/** The counts index of the chosen mission's defeats; 0 with an empty log. */
	public int countIndex = 0;
	/** Missions in the log. */
	public int missionCount = 0;
	/** Whether the chosen mission is still open (taken, goal not reached). */
	public boolean missionOpen = false;
	/** The taken missions (StageInfo) in mission order. */
	private Vector taken = null;
	private int cursor = 0;

	/** The log of the game's missions, GameController.missionLoader. */
	public Counters(GameController game) {
		taken = new Vector();
	}

	/** Opens the log on its first entry. */
	public final void load() {
		cursor = 0;
		refresh();
	}

	/** Rebuilds the list from the missions' current state, as missions are taken between visits. */
	private void refresh() {
		taken.removeAllElements();
		ScriptLoader missions = GameController.missionLoader;
		for(int i = 1; missions != null && i <= missions.missionCount; i++) {
			StageInfo info = (StageInfo)missions.missionInfos.get(Integer.toString(i));
			if(info.state > 0) {
				taken.addElement(info);
			}
		}
		missionCount = taken.size();
		if(cursor >= missionCount) {
			cursor = missionCount - 1;
		}
		if(cursor < 0) {
			cursor = 0;
		}
		StageInfo info = missionCount > 0 ? (StageInfo)taken.elementAt(cursor) : null;
		countIndex = info != null ? info.slot : 0;
		missionOpen = info != null && info.state == 1;
	}

	/** The list with each mission's defeats against its goal, then the chosen mission's text. */
	public final void paint(Graphics g) {
		refresh();
		g.setClip(0, 0, ScreenSize.width, ScreenSize.height);
		g.setColor(0x1E4F17);
		g.fillRect(10, 40, ScreenSize.width - 20, ScreenSize.height - 90);
		g.setFont(Resources.font);
		g.setColor(0xE2BA64);
		if(missionCount == 0) {
			g.drawString("暂无任务", ScreenSize.centerX, ScreenSize.centerY, Graphics.TOP | Graphics.HCENTER);
			return;
		}
		int y = 45;
		for(int i = 0; i < missionCount; i++, y += Resources.lineHeight) {
			StageInfo info = (StageInfo)taken.elementAt(i);
			if(i == cursor) {
				g.setColor(0x3E6F37);
				g.fillRect(12, y, ScreenSize.width - 24, Resources.lineHeight);
			}
			g.setColor(0xE2BA64);
			g.drawString(info.title, 16, y, Graphics.TOP | Graphics.LEFT);
			g.drawString(info.state == 2 ? "完成" : Math.min(counts[info.slot], info.goal) + "/" + info.goal,
					ScreenSize.width - 16, y, Graphics.TOP | Graphics.RIGHT);
		}
		g.setColor(0xFFFFFF);
		Resources.drawText(g, ((StageInfo)taken.elementAt(cursor)).text, 16, y + 6, ScreenSize.width - 32, Resources.lineHeight);
	}

	/** Up and down choose a mission; the right soft key returns to the tab bar. */
	public final void onKey(int keyCode) {
		refresh();
		switch(Input.mapKey(keyCode)) {
		case -1:
			cursor = cursor > 0 ? cursor - 1 : missionCount - 1;
			break;
		case -2:
			cursor = cursor < missionCount - 1 ? cursor + 1 : 0;
			break;
		case -7:
			MapScreen.state = 0;
			break;
		}
		refresh();
	}

	/** Drops the list; MapScreen makes a new log after this. */
	public final void release() {
		taken.removeAllElements();
		taken = null;
	}
}
