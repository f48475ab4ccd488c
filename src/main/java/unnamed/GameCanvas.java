package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The one full-screen canvas. Its thread ticks and repaints the current screen about 15 times a
 * second and hands it the keys pressed since the last frame.
 */
public final class GameCanvas extends Canvas implements Runnable {
	public static BaseScreen currentScreen = null;
	public static BaseScreen nextScreen = null;
	public static BaseScreen previousScreen = null;
	/** Key pressed since the last frame, 0 for none. */
	public static int pendingKey = 0;
	private int pendingRelease = 0;
	public volatile boolean running = true;
	private final GameMidlet midlet;

	public GameCanvas(GameMidlet midlet) {
		this.midlet = midlet;
		setFullScreenMode(true);
		ScreenSize.set(getWidth(), getHeight());
		MidiPlayer probe = new MidiPlayer("/sound/1.mid", 0, -1);
		GameState.musicMuted = probe.player == null;
		probe.release();
	}

	/**
	 * Shows the loading screen while screen id loads: 3 the main menu, 4 the game, 7 the story.
	 */
	public final synchronized void setScreen(int id) {
		previousScreen = currentScreen;
		nextScreen = id == 3 ? new SaveMenuScreen(this) : id == 4 ? new GameController(this) : new IntroScreen(this);
		IntroScreen2 splash = new IntroScreen2(this);
		splash.init();
		currentScreen = splash;
	}

	/**
	 * Runs one frame: tick, then the keys pressed since, so that what a key starts is painted
	 * before the next tick carries it on.
	 */
	public final synchronized void step() {
		currentScreen.tick();
		if (pendingKey != 0) {
			int key = pendingKey;
			pendingKey = 0;
			currentScreen.onKey(key);
		}
		if (pendingRelease != 0) {
			int key = pendingRelease;
			pendingRelease = 0;
			currentScreen.onKeyRelease(key);
		}
	}

	public final void run() {
		while (running) {
			long start = System.currentTimeMillis();
			step();
			repaint();
			serviceRepaints();
			long left = 66 - (System.currentTimeMillis() - start);
			try {
				Thread.sleep(left > 0 ? left : 1);
			} catch (InterruptedException e) {
			}
		}
	}

	protected final synchronized void paint(Graphics g) {
		g.setClip(0, 0, ScreenSize.width, ScreenSize.height);
		if (currentScreen != null) {
			currentScreen.paint(g);
		}
	}

	protected final synchronized void keyPressed(int keyCode) {
		pendingKey = keyCode;
	}

	protected final synchronized void keyReleased(int keyCode) {
		pendingRelease = keyCode;
	}

	protected final synchronized void pointerPressed(int x, int y) {
		currentScreen.onPointerPressed(x, y);
	}

	/** Ends the MIDlet. */
	public final void exit() {
		running = false;
		midlet.notifyDestroyed();
	}

	/** Opens the address the more-games prompt shows, then ends the game. */
	public final void goBack() {
		try {
			midlet.platformRequest("http://wap.games.example");
		} catch (Exception e) {
		}
		exit();
	}
}
