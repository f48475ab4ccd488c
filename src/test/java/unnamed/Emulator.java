package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Starts GameMidlet once in MicroEmulator's headless device, stops the canvas thread, and drives
 * frames by hand: tick, then keys, then paint, as the canvas thread does.
 */
final class Emulator {
	static GameCanvas canvas;
	private static Graphics graphics;

	static synchronized GameCanvas start() throws Exception {
		if (canvas == null) {
			org.microemu.app.Headless.main(new String[] { "--appclassloader", "system", "--resizableDevice", "240", "320",
					"unnamed.GameMidlet" });
			for (int i = 0; i < 200 && GameCanvas.currentScreen == null; i++) {
				Thread.sleep(20);
			}
			canvas = GameCanvas.currentScreen.canvas;
			canvas.running = false;
			Thread.sleep(200);
			graphics = Image.createImage(240, 320).getGraphics();
		}
		return canvas;
	}

	/** Runs n frames. */
	static void frames(int n) {
		for (int i = 0; i < n; i++) {
			canvas.step();
			canvas.paint(graphics);
		}
	}

	/** Loads screen id (3 menu, 4 game, 7 story) through the loading screen, as setScreen does. */
	static BaseScreen show(int id) throws Exception {
		start();
		canvas.setScreen(id);
		for (int i = 0; i < 400 && GameCanvas.currentScreen != GameCanvas.nextScreen && GameCanvas.nextScreen != null; i++) {
			frames(1);
		}
		return GameCanvas.currentScreen;
	}

	/** Presses and releases a key, a frame each. */
	static void press(int key) {
		canvas.keyPressed(key);
		frames(1);
		canvas.keyReleased(key);
		frames(1);
	}

	/** Reads a field the class keeps private. */
	static Object get(Object o, String name) throws Exception {
		java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}
}
