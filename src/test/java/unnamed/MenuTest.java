package unnamed;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

/**
 * The in-game menu as GameController drives it in a new game: the tab bar, the help list, the
 * map view, the inventory, healing on key 1 and the options.
 */
public class MenuTest {
	static final int ICON = 0xF03C3C;
	private GameController game;

	@Before
	public void newGame() throws Exception {
		GameState.loaded = false;
		game = (GameController) Emulator.show(4);
	}

	/** The left soft key in play. */
	private void openTabBar() {
		assertEquals(0, GameController.screenState);
		Emulator.press(-6);
		assertEquals(2, GameController.screenState);
	}

	/** The screen as the game paints it now. */
	private Image paint() {
		Image image = Image.createImage(240, 320);
		game.paint(image.getGraphics());
		return image;
	}

	/** Pixels of the given colour (or, for -1, any but black and the hero icon's) in a box. */
	static int count(Image image, int x, int y, int w, int h, int rgb) {
		int[] px = new int[w * h];
		image.getRGB(px, 0, w, x, y, w, h);
		int n = 0;
		for (int p : px) {
			p &= 0xFFFFFF;
			n += (rgb < 0 ? p != 0 && p != ICON : p == rgb) ? 1 : 0;
		}
		return n;
	}

	@Test
	public void tabBarChoosesOpensAndReturnsToPlay() {
		openTabBar();
		Emulator.press(-3);
		assertEquals(5, game.mapScreen.selectedTab);
		Emulator.press(-4);
		Emulator.press(-4);
		assertEquals(1, game.mapScreen.selectedTab);
		Emulator.press(-3);
		Emulator.press(-3);
		Emulator.press(-5);
		assertEquals(6, MapScreen.state);
		Emulator.press(-7);
		assertEquals(0, MapScreen.state);
		assertEquals(2, GameController.screenState);
		Emulator.press(-7);
		assertEquals(0, GameController.screenState);
	}

	@Test
	public void helpListTurnsTabsAndReturnsToPlay() {
		Emulator.press(-7);
		assertEquals(10, MapScreen.state);
		Emulator.press(-4);
		Vector second = new Vector();
		Resources.wrapText(second, GameResources.controlHelp[GameResources.controlHelp.length - 2], ScreenSize.width - 20, 0);
		assertEquals(second, game.mapScreen.items);
		Emulator.press(-7);
		assertEquals(0, GameController.screenState);
		assertNull(game.mapScreen.items);
	}

	/** Opens the fourth tab, the map view. */
	private void openMapView() {
		openTabBar();
		Emulator.press(-3);
		Emulator.press(-3);
		Emulator.press(-3);
		Emulator.press(-5);
		assertEquals(4, MapScreen.state);
		GameController.tickCounter = 1;
	}

	@Test
	public void mapViewShowsNoMapOn39AndHeroAndExitsOn0() {
		openMapView();
		// The frame is 150x150 at 45, 85; the message is centred at 120, 160.
		Image shown = paint();
		assertEquals(0, count(shown, 45, 85, 150, 150, ICON));
		assertTrue(count(shown, 100, 160, 40, 16, -1) > 0);
		Emulator.press(-7);
		assertEquals(0, MapScreen.state);
		Emulator.press(-7);
		GameState.stage = 0;
		game.startStage(0);
		for (int i = 0; i < 100 && GameController.screenState != 0; i++) {
			Emulator.frames(1);
		}
		openMapView();
		// Tiles of the 30x30 map scale onto 146 pixels from 43, 83; the hero's tile is the one
		// under the middle of his box, and the icon is drawn 10 left and 6 up of its point.
		int[] at = game.battleScreen.savedState;
		int[] box = game.battleScreen.hero.bounds;
		int x = 43 - 10 + (at[0] + (box[0] + box[2]) / 2) / 16 * 146 / 30;
		int y = 83 - 6 + (at[1] + (box[1] + box[3]) / 2) / 16 * 146 / 30;
		shown = paint();
		// An exit label drawn later may cover part of the icon.
		assertTrue(count(shown, x, y, 20, 13, ICON) > 20 * 13 / 2);
		int[][] exits = game.battleScreen.scene.objects;
		assertEquals(3, exits.length);
		for (int i = 0; i < exits.length; i++) {
			assertTrue(count(shown, 45 + exits[i][0] * 146 / 30, 85 + exits[i][1] * 146 / 30, 8, 12, -1) > 0);
		}
		GameController.tickCounter = 8;
		assertEquals(0, count(paint(), x, y, 20, 13, ICON));
	}

	/** Walks north into stage 0, to its villager, and talks with him to the end of his dialog. */
	private void talkToTheVillagerOf0() {
		for (int i = 0; i < 80 && GameController.screenState == 0; i++) {
			Emulator.press(-1);
		}
		for (int i = 0; i < 100 && GameController.screenState != 0; i++) {
			Emulator.frames(1);
		}
		assertEquals(0, GameState.stage);
		Emulator.walkTo(game, "n0b");
		Emulator.press(-5);
		assertEquals(3, GameController.screenState);
		Emulator.press(-5);
		assertEquals(0, GameController.screenState);
	}

	@Test
	public void inventoryEquipsAndHeals() {
		talkToTheVillagerOf0();
		openTabBar();
		Emulator.press(-3);
		Emulator.press(-3);
		Emulator.press(-5);
		assertEquals(5, MapScreen.state);
		Emulator.press(-5);
		assertEquals(10, Player.statusCounters[0]);
		assertEquals(Player.stats[0] + 10, Player.attack);
		Emulator.press(-2);
		Emulator.press(-2);
		Emulator.press(-5);
		assertEquals(30, Player.statusCounters[2]);
		assertEquals(Player.stats[1] + 6, Player.defense);
		Player.hp = 10;
		Emulator.press(-6);
		Emulator.press(-5);
		assertEquals("the villager's fruit heals 20", 30, Player.hp);
		assertEquals(0, game.mapScreen.saveScreen.payload[70]);
		Emulator.press(-7);
		assertEquals(0, MapScreen.state);
		assertEquals(2, GameController.screenState);
	}

	@Test
	public void keyOneEatsTheFruitTheVillagerGivesOnce() {
		SaveScreen bag = game.mapScreen.saveScreen;
		Emulator.press(Canvas.KEY_NUM1);
		assertTrue(game.hud.tooltipVisible);
		assertEquals("no healing item", 2, game.hud.tooltipIndex);
		talkToTheVillagerOf0();
		assertEquals(1, bag.payload[70]);
		Emulator.press(-5);
		Emulator.press(-5);
		assertEquals("talking again gives no second one", 1, bag.payload[70]);
		Player.hp = 10;
		Emulator.press(Canvas.KEY_NUM1);
		assertEquals(30, Player.hp);
		assertEquals(0, bag.payload[70]);
	}

	@Test
	public void optionsSwitchMusicAndGoBackToMenu() {
		final Vector calls = new Vector();
		GameState.bgm = new MidiPlayer("/none.mid", 0, -1);
		GameState.bgm.player = (javax.microedition.media.Player) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { javax.microedition.media.Player.class }, (p, m, a) -> {
					calls.addElement(m.getName());
					return null;
				});
		GameState.soundOn = true;
		openTabBar();
		Emulator.press(-3);
		Emulator.press(-5);
		// cellMapA: cell 1 at row 3, column 2 of a 176x208 grid centred on 120, 160; 0 is left empty.
		Image shown = paint();
		assertEquals(256, count(shown, 64, 104, 16, 16, 0x3C2D1E));
		assertEquals(0, count(shown, 32, 56, 16, 16, 0x3C2D1E));
		Emulator.press(-2);
		Emulator.press(-5);
		assertFalse(GameState.soundOn);
		Emulator.press(-5);
		assertTrue(GameState.soundOn);
		assertEquals("[stop, start]", calls.toString());
		GameState.bgm = null;
		Emulator.press(-5);
		assertFalse(GameState.soundOn);
		GameState.soundOn = true;
		Emulator.press(-1);
		Emulator.press(-5);
		assertEquals(0, MapScreen.state);
		assertEquals(2, GameController.screenState);
		Emulator.press(-3);
		Emulator.press(-5);
		Emulator.press(-1);
		Emulator.press(-5);
		for (int i = 0; i < 400 && !(GameCanvas.currentScreen instanceof SaveMenuScreen); i++) {
			Emulator.frames(1);
		}
		assertTrue(GameCanvas.currentScreen instanceof SaveMenuScreen);
	}
}
