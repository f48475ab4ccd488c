package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * One screen of the game as GameCanvas drives it: init is called once a frame until it reports
 * ready, then tick and paint run every frame and keys arrive through onKey and onKeyRelease.
 */
public abstract class BaseScreen {
	public GameCanvas canvas = null;
	/** Load step for init, advanced by each screen itself. */
	public int step = 0;

	/** Runs one load step; true once the screen is ready. */
	public abstract boolean init();

	public abstract void paint(Graphics g);

	public abstract void tick();

	public abstract void onKey(int keyCode);

	public abstract void onKeyRelease(int keyCode);

	public abstract void onPointerPressed(int x, int y);

	public abstract void release();
}
