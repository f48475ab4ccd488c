package unnamed;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.util.Vector;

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

	/** What PlayScene does on the left soft key. */
	private void openTabBar() {
		MapScreen.state = 0;
		GameController.screenState = 2;
	}

	/** The screen as the game paints it now. */
	private Image paint() {
		Image image = Image.createImage(240, 320);
		game.paint(image.getGraphics());
		return image;
	}

	/** Pixels of the given colour (or, for -1, any but black) in a box. */
	static int count(Image image, int x, int y, int w, int h, int rgb) {
		int[] px = new int[w * h];
		image.getRGB(px, 0, w, x, y, w, h);
		int n = 0;
		for (int p : px) {
			n += (rgb < 0 ? (p & 0xFFFFFF) != 0 : (p & 0xFFFFFF) == rgb) ? 1 : 0;
		}
		return n;
	}

	@Test
	public void tabBarChoosesOpensAndReturnsToPlay() {
		openTabBar();
		Emulator.press(-3);
		assertEquals(5, game.mapScreen.subState);
		Emulator.press(-4);
		Emulator.press(-4);
		assertEquals(1, game.mapScreen.subState);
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
		game.mapScreen.reloadList();
		MapScreen.state = 10;
		GameController.screenState = 2;
		Emulator.press(-4);
		Vector second = new Vector();
		Resources.wrapText(second, GameResources.controlHelp[GameResources.controlHelp.length - 2], ScreenSize.width - 20, 0);
		assertEquals(second, game.mapScreen.items);
		Emulator.press(-7);
		assertEquals(0, GameController.screenState);
		assertNull(game.mapScreen.items);
	}

	@Test
	public void mapViewShowsHeroAndExitsOrNoMap() throws Exception {
		PlayScene play = game.battleScreen;
		play.grid = new Grid("/test/map.bin");
		play.hero = new AnimatedSprite(null, null, 16, 16);
		play.scene = new SceneLoader();
		play.scene.objects = new int[][] { { 3, 4, 1 }, { 25, 2, 2 }, { 10, 18, 3 } };
		Grid.originX = Grid.originY = Grid.stepY = 0;
		Grid.stepX = 10;
		play.hero.setPosition(5 * 16, 10 * 16);
		GameState.mode = 0;
		openTabBar();
		Emulator.press(-3);
		Emulator.press(-3);
		Emulator.press(-3);
		Emulator.press(-5);
		assertEquals(4, MapScreen.state);
		// Frame 150x150 at 45, 85; the hero at tile 15 of 30, 10 of 20: icon at 43-10+73, 83-6+73.
		GameController.tickCounter = 1;
		Image shown = paint();
		assertEquals(20 * 13, count(shown, 106, 150, 20, 13, ICON));
		assertTrue(count(shown, 43 + 14 + 2, 83 + 29 + 2, 24, 16, -1) > 0);
		GameController.tickCounter = 8;
		assertEquals(0, count(paint(), 106, 150, 20, 13, ICON));
		Emulator.press(-7);
		assertEquals(0, MapScreen.state);
		GameState.mode = 39;
		Emulator.press(-5);
		GameController.tickCounter = 1;
		shown = paint();
		assertEquals(0, count(shown, 45, 85, 150, 150, ICON));
		assertTrue(count(shown, 100, 160, 40, 16, -1) > 0);
	}

	@Test
	public void inventoryEquipsAndHeals() {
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
		game.mapScreen.saveScreen.setCell(71, 2);
		Player.hp = 10;
		Emulator.press(-6);
		Emulator.press(-4);
		Emulator.press(-5);
		assertEquals(60, Player.hp);
		assertEquals(1, game.mapScreen.saveScreen.payload[71]);
		Emulator.press(-7);
		assertEquals(0, MapScreen.state);
		assertEquals(2, GameController.screenState);
	}

	@Test
	public void keyOneHealsWithTheFirstHealingItem() {
		SaveScreen bag = game.mapScreen.saveScreen;
		assertFalse(bag.useHealing());
		bag.setCell(74, 1);
		bag.setCell(72, 1);
		Player.hp = 10;
		assertTrue(bag.useHealing());
		assertEquals(Player.maxHp, Player.hp);
		assertEquals(0, bag.payload[72]);
		assertEquals(1, bag.payload[74]);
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
