/*
 * Follows missions through the script loader: a villager's dialog takes one, moving its StageInfo
 * state from 0 to 1, and defeats of its kinds raise Counters.counts at its slot until the state
 * reaches 2. The loader refuses repeats, unknown ids and files that are not a mission script.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class MissionTest {
	static Counters log(GameController game) throws Exception {
		return (Counters)Emulator.get(game.mapScreen, "missionLog");
	}

	@Test
	public void finishingTheDialogTakesTheMissionAndDefeatsFinishIt() throws Exception {
		GameController game = Emulator.newGame();
		Monster npc = Emulator.npc(game, "n39a");
		Emulator.walkTo(game, "n39a");
		StageInfo mission = (StageInfo)GameController.missionLoader.missionInfos.get("1");
		assertTrue(npc.showHint);
		assertEquals(0, mission.state);
		// Three fire presses page through the dialog; the mission is taken once the last page
		// closes.
		Emulator.press(-5);
		Emulator.press(-5);
		Emulator.press(-5);
		assertEquals("the last page returns to play", 0, GameController.screenState);
		assertEquals(1, mission.state);
		assertFalse(npc.showHint);
		assertTrue(game.hud.bannerVisible);
		assertTrue(game.hud.bannerX < ScreenSize.width);

		Emulator.equip();
		Monster a = Emulator.npc(game, "e39a"), b = Emulator.npc(game, "e39b");
		// Each walk keeps bumping one enemy until it is defeated; the two defeats finish the
		// mission.
		Emulator.walk(game, a, 0, () -> a.defeated);
		Emulator.walk(game, b, 0, () -> b.defeated);
		assertEquals(2, mission.state);
		assertEquals(2, Counters.counts[mission.slot]);
	}

	@Test
	public void missionLogShowsTakenMissionsAndReturnsToTheTabBar() throws Exception {
		GameController game = Emulator.newGame();
		Emulator.press(-6);
		Emulator.press(-5);
		assertEquals(1, MapScreen.state);
		Counters log = log(game);
		assertEquals(0, log.missionCount);
		assertFalse(log.missionOpen);
		Emulator.press(-7);
		assertEquals(0, MapScreen.state);
		assertEquals(2, GameController.screenState);

		ScriptLoader missions = GameController.missionLoader;
		missions.take(1);
		missions.take(2);
		// Two taken missions give the log two entries; its cursor runs over 1 and 2 and wraps both
		// ways.
		missions.countDefeat(102);
		Emulator.press(-5);
		assertEquals(1, MapScreen.state);
		assertEquals(2, log.missionCount);
		assertEquals(1, log.countIndex);
		assertTrue(log.missionOpen);
		Emulator.press(-2);
		assertEquals(2, log.countIndex);
		assertFalse(log.missionOpen);
		Emulator.press(-2);
		assertEquals(1, log.countIndex);
		Emulator.press(-1);
		assertEquals(2, log.countIndex);
		Emulator.press(-7);
		assertEquals(0, MapScreen.state);
	}

	@Test
	public void missionsCountOnlyTheirKindsWhileTakenAndAreTakenOnce() throws Exception {
		ScriptLoader missions = new ScriptLoader();
		missions.load("/script/mission.bin");
		assertEquals(2, missions.missionCount);
		StageInfo one = (StageInfo)missions.missionInfos.get("1");
		// Counters.counts is static, so the slot is cleared before counting.
		Counters.counts[one.slot] = 0;
		missions.countDefeat(100);
		assertEquals(0, Counters.counts[one.slot]);
		assertTrue(missions.take(1));
		assertFalse(missions.take(1));
		assertFalse(missions.take(9));
		// 102 is not one of mission 1's kinds; 100 then 101 bring the count to 2 and the state to
		// 2, and a later 100 leaves the count at 2.
		missions.countDefeat(102);
		assertEquals(0, Counters.counts[one.slot]);
		missions.countDefeat(100);
		assertEquals(1, one.state);
		missions.countDefeat(101);
		assertEquals(2, one.state);
		missions.countDefeat(100);
		assertEquals(2, Counters.counts[one.slot]);
		assertFalse(missions.take(1));
	}

	@Test
	public void aWrongFileIsRefused() throws Exception {
		ScriptLoader missions = new ScriptLoader();
		try {
			// A scene file in place of the mission script raises IllegalStateException and leaves
			// missionCount at 0.
			missions.load("/scene/39.bin");
			fail();
		} catch(IllegalStateException e) {
			assertEquals(0, missions.missionCount);
		}
	}
}
