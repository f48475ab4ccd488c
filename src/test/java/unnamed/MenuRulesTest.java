/*
 * Fills a new game's bag with one accessory and four single-use items, then keys through
 * SaveScreen.onKey to equip and use them, checking what each changes.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

/** Inventory rules beyond MenuTest's weapon and shield: an accessory, and the items used up. */
public class MenuRulesTest {
	private static void keys(SaveScreen bag, int... keys) {
		for (int key : keys) {
			bag.onKey(key);
		}
	}

	@Test
	public void accessoryKeepsAttackAndSeedsLastForGood() throws Exception {
		GameState.loaded = false;
		GameController game = (GameController) Emulator.show(4);
		SaveScreen bag = game.mapScreen.saveScreen;
		for (int id : new int[] { 45, 75, 76, 77, 78 }) {
			bag.setCell(id, 1);
		}
		bag.load();
		int attack = Player.attack;
		// These keys put item 45 in the fourth status slot, leaving attack as it was.
		keys(bag, -2, -2, -2, -3, -5);
		assertEquals(45, Player.statusCounters[3]);
		assertEquals(attack, Player.attack);
		Player.hp = 1;
		keys(bag, -6, -3, -3, -3, -5);
		assertEquals(Player.maxHp, Player.hp);
		int maxHp = Player.maxHp;
		keys(bag, -4, -5);
		assertEquals(maxHp + 5, Player.maxHp);
		assertEquals(24, game.hud.tooltipIndex);
		keys(bag, -4, -5);
		assertEquals(attack + 1, Player.attack);
		assertEquals(25, game.hud.tooltipIndex);
		int defense = Player.defense;
		keys(bag, -2, -4, -5);
		assertEquals(defense + 1, Player.defense);
		assertEquals(26, game.hud.tooltipIndex);
		// Each of 75 to 78 was held once and used once, so each count ends at 0.
		for (int id = 75; id <= 78; id++) {
			assertEquals(0, bag.payload[id]);
		}
	}
}
