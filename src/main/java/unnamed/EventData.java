package unnamed;

import java.io.DataInputStream;

/**
 * An event of a scene's EventB section, run when the dialog of an NPC whose labelsB names it ends.
 */
public final class EventData {
	/** Action that takes mission value. */
	public static final int TAKE_MISSION = 1;
	public int action = 0;
	public int value = 0;

	/** Reads the bytes action and value that follow the event's name. */
	public final void load(DataInputStream in) throws Exception {
		action = in.readByte();
		value = in.readByte();
	}

	/**
	 * Runs the event in the play scene: a mission newly taken scrolls the banner and clears the
	 * scene's cue for it.
	 */
	public final void run(GameController game) {
		if(action == TAKE_MISSION && GameController.missionLoader.take(value)) {
			game.hud.bannerVisible = true;
			game.hud.bannerX = ScreenSize.width;
			GameController.missionLoader.showCues(game.battleScreen.scene);
		}
	}
}
