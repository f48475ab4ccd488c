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

	/** A new game on stage 39. */
	static GameController newGame() throws Exception {
		GameState.loaded = false;
		GameController game = (GameController) show(4);
		frames(1);
		org.junit.Assert.assertEquals(0, GameController.screenState);
		return game;
	}

	/** The person or enemy npcKey of the stage. */
	static Monster npc(GameController game, String npcKey) {
		return (Monster) game.battleScreen.scene.npcs.get(npcKey);
	}

	/** Presses and releases a key, a frame each. */
	static void press(int key) {
		canvas.keyPressed(key);
		frames(1);
		canvas.keyReleased(key);
		frames(1);
	}

	/** Equips the new game's weapon (item 10) and shield (item 30) in the inventory tab, back to play. */
	static void equip() {
		for (int key : new int[] { -6, -3, -3, -5, -5, -2, -2, -5, -7, -7 }) {
			press(key);
		}
	}

	/**
	 * Walks the hero, holding direction keys as a player does, until the person npcKey is within
	 * PlayScene.talk's reach (with room for a wanderer's step), then lets go.
	 */
	static void walkTo(GameController game, String npcKey) {
		walk(game, npc(game, npcKey), 24, () -> false);
	}

	/**
	 * Holds the key toward m, the longer way first, each frame until both ways are within reach or
	 * done holds (at most 600 frames), then lets go; reach 0 keeps walking at m. It keeps off exits.
	 */
	static void walk(GameController game, Monster m, int reach, java.util.function.BooleanSupplier done) {
		int held = 0;
		for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
			int dx = m.posX + 4 - game.battleScreen.savedState[0], dy = m.posY - 16 - game.battleScreen.savedState[1];
			int across = Math.abs(dx) >= reach ? (dx < 0 ? -3 : -4) : 0, down = Math.abs(dy) >= reach ? (dy < 0 ? -1 : -2) : 0;
			int key = across != 0 && (Math.abs(dx) >= Math.abs(dy) || down == 0) ? across : down;
			if (key != 0 && exitAhead(game, key)) {
				key = key == across ? down : across;
			}
			if (key != held) {
				if (held != 0) {
					canvas.keyReleased(held);
				}
				if (key != 0) {
					canvas.keyPressed(key);
				}
				held = key;
			}
			if (key == 0) {
				break;
			}
			frames(1);
		}
		if (held != 0) {
			canvas.keyReleased(held);
		}
		frames(1);
	}

	/** Whether two steps on key (one more runs before a release) put the hero's feet on an exit. */
	private static boolean exitAhead(GameController game, int key) {
		int step = 2 * Player.speed, box[] = game.battleScreen.hero.bounds;
		int x = (game.battleScreen.savedState[0] + (key == -3 ? -step : key == -4 ? step : 0) + box[0] + 7) / Grid.tileSize;
		int y = (game.battleScreen.savedState[1] + (key == -1 ? -step : key == -2 ? step : 0) + box[1] + 6) / Grid.tileSize;
		for (int[] exit : game.battleScreen.scene.objects) {
			if (exit[0] == x && exit[1] == y) {
				return true;
			}
		}
		return false;
	}

	/** Reads a field the class keeps private. */
	static Object get(Object o, String name) throws Exception {
		java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}
}
