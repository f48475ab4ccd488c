/*
 * Checks saving and loading across two save slots, each kept in a record store named
 * SaveWriter.STORE plus its index. The helpers walk the menus by key: openTab and save step the
 * in-game tab bar and slot prompt, menuKey waits out the main menu's key delay, and settle runs
 * frames until a requested screen takes over. Slots are read back through MapScreen's records,
 * slotScenes and slotLevels, where records[slot][0] of -1 marks an empty slot and records[slot][3]
 * holds the year saved. GameState, Player and Counters are static, so each test sets what it
 * relies on first.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Calendar;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

/**
 * Saving from the in-game menu, loading in game and from the main menu's continue entry, all
 * through GameController, MapScreen and SaveMenuScreen as the canvas drives them.
 */
public class SaveLoadTest {
	/** A new game over empty save slots. */
	private static GameController newGame() throws Exception {
		Emulator.start();
		for (int i = 0; i < 2; i++) {
			try {
				// A missing store throws, which is ignored, so both slots start empty either way.
				RecordStore.deleteRecordStore(SaveWriter.STORE + i);
			} catch (Exception e) {
			}
		}
		// Cleared so screen 4 starts a new game rather than a loaded one.
		GameState.loaded = false;
		return startGame();
	}

	private static GameController startGame() throws Exception {
		return (GameController) Emulator.show(4);
	}

	/** Opens tab 1 (save) or 2 (load) of the in-game menu with the left soft key in play. */
	private static void openTab(int tab) {
		Emulator.press(-6);
		assertEquals(2, GameController.screenState);
		// From the first tab each right press moves one tab on; fire opens the one reached.
		for (int i = 0; i < tab; i++) {
			Emulator.press(-4);
		}
		Emulator.press(-5);
	}

	/** Saves into slot from the menu and returns to play. */
	private static void save(int slot) {
		openTab(1);
		if (slot == 1) {
			// Down moves the slot cursor from 0 to 1.
			Emulator.press(-2);
		}
		Emulator.press(-5);
		// The slot prompt steps through states 11, 14 and 2, then the right soft key returns to
		// play.
		assertEquals(11, MapScreen.state);
		Emulator.press(-5);
		assertEquals(14, MapScreen.state);
		Emulator.press(-5);
		assertEquals(2, MapScreen.state);
		Emulator.press(-7);
		assertEquals(0, GameController.screenState);
	}

	/** Walks into stage 0, the one shipped stage that allows saving. */
	private static void enterStage0(GameController game) {
		// Stage 0 allows saving only while counter 108 is 0, as the refusing test shows with it at
		// 1.
		Counters.counts[108] = 0;
		GameState.stage = 0;
		game.startStage(0);
		for (int i = 0; i < 100 && GameController.screenState != 0; i++) {
			Emulator.frames(1);
		}
		assertEquals(0, GameState.currentStage);
	}

	/** Runs frames until the screen asked for has taken over. */
	private static BaseScreen settle() {
		// nextScreen stays set until the canvas switches, so null means the switch is done; 400
		// frames bound the wait.
		for (int i = 0; i < 400 && GameCanvas.nextScreen != null; i++) {
			Emulator.frames(1);
		}
		return GameCanvas.currentScreen;
	}

	private static StageInfo mission(int mission) {
		return (StageInfo) GameController.missionLoader.missionInfos.get(Integer.toString(mission));
	}

	/** Presses a key on the main menu after its key delay. */
	private static void menuKey(int key) {
		Emulator.frames(4);
		Emulator.press(key);
	}

	@Test
	public void saveFillsTheChosenSlotAndANewGameShowsIt() throws Exception {
		GameController game = newGame();
		assertEquals(-1, game.mapScreen.records[0][0]);
		assertEquals(-1, game.mapScreen.records[1][0]);
		GameState.stage = 5;
		Player.level = 3;
		save(1);
		int[] time = game.mapScreen.records[1];
		assertEquals(Calendar.getInstance().get(Calendar.YEAR), time[3]);
		assertEquals(5, game.mapScreen.slotScenes[1]);
		assertEquals(3, game.mapScreen.slotLevels[1]);
		assertEquals(-1, game.mapScreen.records[0][0]);

		// the save tab reopens on slot 0, and confirming writes slot 0
		GameState.stage = 6;
		save(0);
		assertEquals(6, game.mapScreen.slotScenes[0]);
		assertNotEquals(-1, game.mapScreen.records[0][0]);
		assertEquals(5, game.mapScreen.slotScenes[1]);
		// saving a slot again overwrites it
		GameState.stage = 8;
		save(0);

		// A new controller reads the slots back from the stores, so scenes, levels and the time
		// array come out as last saved.
		GameController next = startGame();
		assertNotSame(game, next);
		assertEquals(8, next.mapScreen.slotScenes[0]);
		assertEquals(5, next.mapScreen.slotScenes[1]);
		assertEquals(3, next.mapScreen.slotLevels[1]);
		assertArrayEquals(time, next.mapScreen.records[1]);
	}

	@Test
	public void refusingStagesSayNoAndAnyKeyGoesBack() throws Exception {
		GameController game = newGame();
		int[] stages = { 13, 18, 33, 36, 39, 40, 0, 7 };
		for (int i = 0; i < stages.length; i++) {
			GameState.stage = stages[i];
			// The first six stages refuse with counter 108 at 0; stages 0 and 7 refuse with it at
			// 1.
			Counters.counts[108] = i < 6 ? 0 : 1;
			openTab(1);
			Emulator.press(-5);
			assertEquals(11, MapScreen.state);
			// Any key on the refusal leaves for state 2 without saving.
			Emulator.press(-1);
			assertEquals("stage " + stages[i], 2, MapScreen.state);
			assertFalse(game.mapScreen.saving);
			Emulator.press(-7);
		}
		assertEquals(-1, game.mapScreen.records[0][0]);
		// No stats record exists after all eight refusals.
		assertNull(new ArchiveLoader().readStats());
	}

	@Test
	public void loadInGameRestoresEverySavedField() throws Exception {
		GameController game = newGame();
		enterStage0(game);
		// Copied before any change, to compare with what the load restores.
		int[] state = game.battleScreen.savedState.clone();
		Player.level = 4;
		Player.experience = 260;
		Player.gold = 777;
		Player.maxHp = 180;
		Player.hp = 150;
		Player.maxMp = 50;
		Player.mp = 20;
		Player.maxEnergy = 120;
		Player.energy = 77;
		Player.speed = 6;
		Player.luck = 9;
		for (int i = 0; i < 10; i++) {
			Player.stats[i] = 10 + i;
		}
		// Three equipped item ids and -1 in the fourth slot.
		int[] equipped = { 11, 21, 31, -1 };
		System.arraycopy(equipped, 0, Player.statusCounters, 0, 4);
		// Attack and defense are derived here and kept to compare after the load.
		Player.recalcStats();
		int attack = Player.attack, defense = Player.defense;
		int[] stats = Player.stats.clone();
		game.mapScreen.saveScreen.setCell(12, 3);
		game.mapScreen.saveScreen.setCell(70, 1);
		int[] bag = game.mapScreen.saveScreen.payload.clone();
		Counters.counts[EventData.ITEM_GIVEN] = 1;
		Counters.counts[150] = 7;
		int[] counts = Counters.counts.clone();
		assertTrue(GameController.missionLoader.missionCount >= 2);
		mission(1).state = 2;
		mission(2).state = 1;
		save(0);
		// Cleared after saving, so only the load can bring back 2 and 1.
		mission(1).state = 0;
		mission(2).state = 0;

		// play on: everything changes before the load
		GameState.stage = 39;
		Player.resetStats();
		Player.init();
		// Fresh arrays, so equal contents after the load can only come from the save.
		Counters.counts = new int[200];
		game.mapScreen.saveScreen.payload = new int[bag.length];

		openTab(2);
		assertEquals(3, MapScreen.state);
		// slot 1 is empty: nothing happens
		Emulator.press(-2);
		Emulator.press(-5);
		assertEquals(3, MapScreen.state);
		assertSame(game, GameCanvas.currentScreen);
		assertNull(GameCanvas.nextScreen);
		// Up returns to slot 0, where fire loads and a new controller takes over.
		Emulator.press(-1);
		Emulator.press(-5);
		GameController loaded = (GameController) settle();
		assertNotSame(game, loaded);

		assertEquals(0, GameState.stage);
		assertArrayEquals(state, loaded.battleScreen.savedState);
		assertEquals(4, Player.level);
		// At level 4 the threshold is levelExp[3], one index below the level.
		assertEquals(Player.levelExp[3], Player.nextLevelExp);
		assertEquals(260, Player.experience);
		assertEquals(777, Player.gold);
		assertEquals(180, Player.maxHp);
		assertEquals(150, Player.hp);
		assertEquals(50, Player.maxMp);
		assertEquals(20, Player.mp);
		assertEquals(120, Player.maxEnergy);
		assertEquals(77, Player.energy);
		assertEquals(6, Player.speed);
		assertEquals(9, Player.luck);
		assertEquals(attack, Player.attack);
		assertEquals(defense, Player.defense);
		assertArrayEquals(stats, Player.stats);
		for (int i = 0; i < 4; i++) {
			assertEquals(equipped[i], Player.statusCounters[i]);
		}
		assertArrayEquals(bag, loaded.mapScreen.saveScreen.payload);
		assertArrayEquals(counts, Counters.counts);
		assertEquals(2, mission(1).state);
		assertEquals(1, mission(2).state);
		assertEquals(Calendar.getInstance().get(Calendar.YEAR), loaded.mapScreen.records[0][3]);
		assertEquals(4, loaded.mapScreen.slotLevels[0]);
		assertEquals(-1, loaded.mapScreen.records[1][0]);

		// the loaded game has started; a new game is new again
		assertFalse(GameState.loaded);
		startGame();
		assertEquals(39, GameState.stage);
		assertEquals(1, Player.level);
		assertEquals(0, Player.gold);
	}

	@Test
	public void continueShowsBothSlotsAndStartsOnlyAFilledOne() throws Exception {
		enterStage0(newGame());
		save(1);
		GameState.selectedSlot = 0;
		SaveMenuScreen menu = (SaveMenuScreen) Emulator.show(3);
		((int[]) Emulator.get(menu, "slotScenes"))[1] = 9;
		// slotScenes[1] was set to 9 so its return to 0, the stage saved, shows the slots are read
		// again when continue opens; down then fire choose continue, state 5.
		menuKey(-2);
		menuKey(-5);
		assertEquals(5, Emulator.get(menu, "screenState"));
		int[][] slots = (int[][]) Emulator.get(menu, "archiveSlots");
		assertEquals(-1, slots[0][0]);
		assertEquals(Calendar.getInstance().get(Calendar.YEAR), slots[1][3]);
		assertEquals(0, ((int[]) Emulator.get(menu, "slotScenes"))[1]);

		// the empty slot goes back to the menu
		menuKey(-5);
		assertEquals(6, Emulator.get(menu, "screenState"));
		assertFalse(GameState.loaded);

		// Continue again, down to slot 1 and fire: GameState.loaded is set, and is cleared once
		// the game has started.
		menuKey(-5);
		menuKey(-2);
		menuKey(-5);
		assertTrue(GameState.loaded);
		assertTrue(settle() instanceof GameController);
		assertEquals(0, GameState.stage);
		assertFalse(GameState.loaded);
	}
}
