package unnamed;

import static org.junit.Assert.*;

import java.util.Hashtable;

import javax.microedition.lcdui.Image;

import org.junit.Test;

/** The rules the menu rests on: where items sit, what equipping and using do, how the map scales. */
public class MenuRulesTest {
	/** Items of one kind (tablets, doll parts, mirror fragments) share a cell; no others do. */
	@Test
	public void eachKindOfItemHasItsOwnCellInItsPage() {
		Hashtable cells = new Hashtable();
		int placed = 0;
		for (int id = 0; id < 123; id++) {
			int slot = ItemCatalog.getSlotIndex(id);
			if (slot < 0) {
				continue;
			}
			int page = id <= 48 ? 0 : 1;
			int category = ItemCatalog.getItemCategory(id);
			assertTrue(id + "", category < (page == 0 ? 5 : 4) && slot < (page == 0 ? 6 : 8));
			Integer kind = id >= 92 && id <= 99 ? 92 : id >= 100 && id <= 105 ? 100 : id >= 115 && id <= 117 ? 115 : id;
			Object earlier = cells.put(page + "," + category + "," + slot, kind);
			assertTrue(id + "", earlier == null || earlier.equals(kind));
			placed++;
		}
		assertEquals(4 + 6 + 6 + 9 + 9 + 33, placed);
		assertEquals(-1, ItemCatalog.getSlotIndex(14));
		assertEquals(-1, ItemCatalog.getSlotIndex(79));
	}

	private static void keys(SaveScreen bag, int... keys) {
		for (int key : keys) {
			bag.onKey(key);
		}
	}

	@Test
	public void equippingReplacesItsSlotAndSeedsLastForGood() throws Exception {
		GameState.loaded = false;
		GameController game = (GameController) Emulator.show(4);
		SaveScreen bag = game.mapScreen.saveScreen;
		for (int id : new int[] { 20, 21, 45, 75, 76, 77, 78 }) {
			bag.setCell(id, 1);
		}
		bag.load();
		keys(bag, -2, -5, -4, -5);
		assertEquals(21, Player.statusCounters[1]);
		assertEquals(Player.stats[1] + 16, Player.defense);
		int attack = Player.attack;
		keys(bag, -2, -2, -4, -4, -4, -4, -5);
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
		for (int id = 75; id <= 78; id++) {
			assertEquals(0, bag.payload[id]);
		}
	}

	@Test
	public void exitHintScalesTilesOntoTheFrame() throws Exception {
		Emulator.start();
		Image icon = Resources.loadImage("/ui/21.png");
		ExitHint hint = new ExitHint();
		hint.visible = true;
		GameState.mode = 8;
		GameController.tickCounter = 1;
		// Frame 104 wide at 20, 20: tiles map onto 100 pixels from 18; the icon is drawn 10 left
		// and 6 up of its point.
		hint.setView(20, 20, 104, 104, 0, 0, 40, 10, new int[][] { { 20, 5, 1 } }, icon);
		Image shown = Image.createImage(240, 320);
		hint.paint(shown.getGraphics());
		assertEquals(260, MenuTest.count(shown, 8, 12, 20, 13, MenuTest.ICON));
		assertTrue(MenuTest.count(shown, 70, 70, 24, 16, -1) > 0);
		hint.setView(20, 20, 104, 104, 40, 10, 40, 10, null, icon);
		shown = Image.createImage(240, 320);
		hint.paint(shown.getGraphics());
		assertEquals(260, MenuTest.count(shown, 108, 112, 20, 13, MenuTest.ICON));
	}
}
