/*
 * Plays new games on stage 39 through the canvas: walking and the view, healing, enemies,
 * experience and levels, the hero's defeat, and exits between stages with their music. Keys and
 * frames go through the Emulator helper, and results are read from the static fields of Player,
 * GameState and Grid, so each test begins with its own new game.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class PlayTest {
	private GameController game;

	private void newGame() throws Exception {
		game = Emulator.newGame();
	}

	/**
	 * Each held frame moves the hero once, as the walks of 4 and 20 frames below show through
	 * Player.speed.
	 */
	private void hold(int key, int frames) {
		Emulator.canvas.keyPressed(key);
		Emulator.frames(frames);
		Emulator.canvas.keyReleased(key);
		Emulator.frames(1);
	}

	private Monster npc(String key) {
		return Emulator.npc(game, key);
	}

	/**
	 * A stage of another group plays its own track: a new player, the old one released; none
	 * without MIDI. (Which track is not seen: the five files are the same silent bytes.)
	 */
	private static void assertNewMusic(MidiPlayer before) {
		// Without MIDI no player is made at all.
		if (GameState.musicMuted) {
			assertNull(GameState.bgm);
			return;
		}
		assertNotSame(before, GameState.bgm);
		assertEquals(javax.microedition.media.Player.STARTED, GameState.bgm.player.getState());
		// The old player has been released, its player field cleared, unless there was none.
		assertTrue(before == null || before.player == null);
	}

	@Test
	public void storyHandsOverToTheGame() throws Exception {
		SaveMenuScreen menu = (SaveMenuScreen) Emulator.show(3);
		// The main menu ignores keys for four ticks, so frames run before fire on its first entry.
		Emulator.frames(4);
		Emulator.press(-5);
		assertEquals("the loading screen shows the story line", 1, GameState.state);
		IntroScreen story = (IntroScreen) Emulator.show(7);
		Emulator.frames(14);
		// offsetX is read twice, 4 frames apart, and must shrink.
		int cloud = (Integer) Emulator.get(story, "offsetX");
		Emulator.frames(4);
		assertTrue("the cloud drifts", (Integer) Emulator.get(story, "offsetX") < cloud);
		// 235, 315 is the bottom-right corner of the 240x320 screen.
		Emulator.canvas.pointerPressed(235, 315);
		assertTrue("a tap on the skip corner loads the game", GameCanvas.nextScreen instanceof GameController);
	}

	@Test
	public void newGameWalksWithinWallsAndTheViewFollows() throws Exception {
		newGame();
		assertEquals(39, GameState.stage);
		assertEquals(1, Player.level);
		assertEquals(1, game.mapScreen.saveScreen.payload[10]);
		assertEquals(1, game.mapScreen.saveScreen.payload[30]);
		int x = game.battleScreen.savedState[0];
		// 54 is Canvas.KEY_NUM6; four frames move the hero 4 times speed.
		hold(54, 4);
		assertEquals("key 6 walks right", x + 4 * Player.speed, game.battleScreen.savedState[0]);
		assertNotNull("dust trails the hero", game.sprites.head);
		hold(-3, 80);
		AnimatedSprite hero = game.battleScreen.hero;
		// Eighty frames left reach the wall: the hero's left edge, savedState x plus bounds[0],
		// rests at one tile width, the wall tile's right edge.
		assertEquals("the left wall stops the hero", Grid.tileSize, game.battleScreen.savedState[0] + hero.bounds[0]);
		assertEquals("at the map's edge the view stops", 0, Grid.originX + Grid.stepX);
		int y = game.battleScreen.savedState[1];
		hold(-2, 20);
		assertEquals(y + 20 * Player.speed, game.battleScreen.savedState[1]);
		// The view's top in map pixels; the hero's posY is his map y less this, so he is drawn
		// relative to the view.
		int viewY = Grid.originY + Grid.stepY * Grid.tileSize;
		assertTrue("the view follows the hero down", viewY > 0);
		assertEquals(game.battleScreen.savedState[1] - viewY, hero.posY);
		// a frame past the eight-step walk, though not past the sheet, falls back to the first
		hero.setFrame(9);
		assertEquals(0, hero.frame);
		Emulator.frames(1);
	}

	@Test
	public void standingStillHeals() throws Exception {
		newGame();
		Player.hp = Player.maxHp - 5;
		// One frame of movement, then 1.1 s of wall-clock time; the next frame heals exactly one
		// point, from maxHp - 5 to maxHp - 4.
		hold(-1, 1);
		Thread.sleep(1100);
		Emulator.frames(1);
		assertEquals(Player.maxHp - 4, Player.hp);
	}

	@Test
	public void peopleWanderAndEnemiesChase() throws Exception {
		newGame();
		Monster person = npc("n39a"), enemy = npc("e39a");
		int px = person.posX, py = person.posY;
		int[] hero = game.battleScreen.savedState;
		// Put 80 pixels right of the hero on his row, the enemy has moved left after 10 frames.
		enemy.setPosition(hero[0] + 80, hero[1]);
		Emulator.frames(10);
		assertTrue("the villager wanders", person.posX != px || person.posY != py);
		assertTrue("the enemy comes at the hero", enemy.posX < hero[0] + 80);
	}

	@Test
	public void bumpingFightsAndDefeatPaysAndLevelsUp() throws Exception {
		newGame();
		Monster a = npc("e39a"), b = npc("e39b");
		Emulator.walk(game, a, 0, () -> Player.hp < Player.maxHp);
		assertTrue("head-on a bump hurts the hero", game.hud.hitFlash);
		// The bump also costs at least one of the two enemies health.
		assertTrue("and the enemy", a.combatStats.health + b.combatStats.health < a.combatStats.maxHealth + b.combatStats.maxHealth);
		// Level 2 takes 30 experience: this stage's two enemies pay 20, the third is a stage and a fight away.
		Player.experience = Player.levelExp[0] - 20;
		Emulator.equip();
		Emulator.walk(game, a, 0, () -> a.defeated);
		Emulator.walk(game, b, 0, () -> b.defeated);
		// The gold each defeated enemy pays is its combatStats.cooldown, and the HUD shows the
		// total gained.
		assertEquals(a.combatStats.cooldown + b.combatStats.cooldown, Player.gold);
		assertEquals(Player.gold, game.hud.gainAmount);
		assertEquals("enough experience raises the level", 2, Player.level);
		// At level 2 the next threshold is levelExp[1], one index below the level.
		assertEquals(Player.levelExp[1], Player.nextLevelExp);
	}

	@Test
	public void heroDownRestartsTheStageWithFullHp() throws Exception {
		newGame();
		Player.hp = 1;
		// With 1 hp one bump downs the hero and sets PlayScene.state 5; 35 frames later the stage
		// reloads (screen state 1), and 30 more return to play with full hp.
		Emulator.walk(game, npc("e39b"), 0, () -> PlayScene.state == 5);
		assertEquals(5, PlayScene.state);
		Emulator.frames(35);
		assertEquals(1, GameController.screenState);
		Emulator.frames(30);
		assertEquals(0, GameController.screenState);
		assertEquals(Player.maxHp, Player.hp);
		assertEquals(0, PlayScene.state);
	}

	@Test
	public void exitLoadsTheNextStageAndItsMusic() throws Exception {
		newGame();
		MidiPlayer before = GameState.bgm;
		for (int i = 0; i < 80 && GameController.screenState == 0; i++) {
			hold(-1, 1);
		}
		assertEquals("the exit starts loading stage 0", 1, GameController.screenState);
		assertEquals(0, GameState.stage);
		Emulator.frames(30);
		assertEquals(0, GameController.screenState);
		assertNewMusic(before);
		before = GameState.bgm;
		assertEquals(0, GameState.currentStage);
		// Arriving from 39, the hero's top edge sits two tiles down, inside the exit that leads
		// back.
		assertEquals("the hero stands inside the exit back to 39", 2 * Grid.tileSize,
				game.battleScreen.savedState[1] + game.battleScreen.hero.bounds[1]);
		// A few frames first, then up to five steps north take that exit.
		Emulator.frames(5);
		for (int i = 0; i < 5 && GameController.screenState == 0; i++) {
			hold(-1, 1);
		}
		Emulator.frames(30);
		assertEquals(39, GameState.stage);
		assertNewMusic(before);
	}

	@Test
	public void experienceRules() {
		Player.init();
		Player.level = 1;
		// At level 1 the rate applies in full: 10 at 150 percent is 15.
		assertEquals("rate in percent", 15, Player.experienceFor(10, 150, 2));
		Player.level = 4;
		// With the hero at 4 above a monster at 2, 10 at 100 percent comes out as 5; the next case
		// shows the floor of 1.
		assertEquals("cut where the hero is above the monster", 5, Player.experienceFor(10, 100, 2));
		assertEquals("at least one", 1, Player.experienceFor(1, 100, 1));
		GameController.items = new ItemCatalog();
		Player.resetStats();
		// levelExp[1] at level 1 passes two thresholds at once, and the level-up refills hp.
		Player.addExperience(Player.levelExp[1]);
		assertEquals("two levels at once", 3, Player.level);
		assertEquals(Player.maxHp, Player.hp);
	}
}
