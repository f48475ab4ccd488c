package unnamed;

import java.io.DataInputStream;

/**
 * An event of a scene's EventB section, run when the dialog of an NPC naming it in eventNames ends.
 */
public final class EventData {
	/** Action that takes mission value. */
	public static final int TAKE_MISSION = 1;
	/** Action that puts one item, id value, into the bag, once a game. */
	public static final int GIVE_ITEM = 2;
	/** Index of Counters.counts that no other code uses: 1 once GIVE_ITEM has given its item. */
	public static final int ITEM_GIVEN = 110;
	public int action = 0;
	public int value = 0;

	/** Reads the bytes action and value that follow the event's name. */
	public final void load(DataInputStream in) throws Exception {
		action = in.readByte();
		value = in.readByte();
	}

	/**
	 * Runs the event in the play scene: a mission newly taken scrolls the banner and clears the
	 * scene's cue for it; an item not given yet goes into the bag.
	 */
	public final void run(GameController game) {
		if(action == TAKE_MISSION && GameController.missionLoader.take(value)) {
			game.hud.bannerVisible = true;
			game.hud.bannerX = ScreenSize.width;
			GameController.missionLoader.showCues(game.battleScreen.scene);
		} else if(action == GIVE_ITEM && Resources.flag(ITEM_GIVEN) == 0) {
			Counters.counts[ITEM_GIVEN] = 1;
			SaveScreen bag = game.mapScreen.saveScreen;
			bag.setCell(value, bag.payload[value] + 1);
		}
	}
}
