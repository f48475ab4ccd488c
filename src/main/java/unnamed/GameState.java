package unnamed;

/**
 * Global game state shared by the screens.
 */
public final class GameState {
	/** What the loading screen shows: 0 the progress bar, 1 the story line. */
	public static int state = 0;
	/** Stage being played, also the stage a save records. */
	public static int stage = 0;
	/** Stage the play scene last loaded. */
	public static int currentStage = 0;
	/** Map mode of the loaded stage, read by ExitHint. */
	public static int mode = 0;
	public static int hudY = 0;
	public static int selectedSlot = 0;
	public static boolean soundOn = true;
	/** True where the device plays no MIDI: no music player is made. */
	public static boolean musicMuted = false;
	/** Set when a save slot is to be resumed; cleared once the loaded game has started. */
	public static boolean loaded = false;
	public static boolean introActive = false;
	public static boolean hardMode = false;
	public static MidiPlayer bgm = null;
}
