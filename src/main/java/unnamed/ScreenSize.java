package unnamed;

/**
 * Screen metrics, set by GameCanvas from the full-screen canvas size.
 */
public final class ScreenSize {
	public static int width = 240;
	public static int height = 320;
	public static int centerX = 120;
	public static int centerY = 160;
	/** Top of the story line on the loading screen. */
	public static int textY = 120;

	public static void set(int w, int h) {
		width = w;
		height = h;
		centerX = w >> 1;
		centerY = h >> 1;
		textY = h / 3;
	}
}
