package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The inventory and equipment panel of the in-game menu (MapScreen state 5). Owned items sit in
 * grids of 20-pixel cells, row ItemCatalog.getItemCategory and column getSlotIndex: page 0 the
 * equipment (ids 10..48, 5 rows of 6), page 1 the rest (ids 70..122, 4 rows of 8). Items of one
 * kind share a cell, which shows the lowest owned id. Fire equips or uses the item under the
 * cursor, the left soft key turns the page and the right soft key goes back to the tab bar.
 */
public final class SaveScreen {
	/** Owned count by item id. */
	public int[] payload = new int[123];
	/** Hp healed by consumables 70..74; 75 refills hp. */
	private static final int[] HEALS = { 20, 50, 100, 180, 300 };
	private static final int[] ROWS = { 5, 4 };
	private static final int[] COLUMNS = { 6, 8 };
	private static final int CELL = 20;
	/** Item id shown in each cell by page, row and column; -1 for an empty cell. */
	private int[][][] cells = new int[2][5][8];
	private GameController game;
	/** 16x16 item icons: column the slot, row the category, page 1 from row 5. */
	private Image icons = null;
	private int page = 0;
	private int row = 0;
	private int column = 0;
	/** Frame count that blinks the cursor. */
	private int tick = 0;

	public SaveScreen(MapScreen mapScreen, GameCanvas canvas, GameController game) {
		this.game = game;
		refresh();
	}

	public final void setCell(int id, int count) {
		payload[id] = count;
		refresh();
	}

	/** Uses a healing item from the bag, the first owned of 70..75; false when there is none. */
	public final boolean useHealing() {
		for (int id = 70; id <= 75; id++) {
			if (payload[id] > 0) {
				use(id);
				return true;
			}
		}
		return false;
	}

	/** Rebuilds the cells from payload. */
	public final void refresh() {
		for (int p = 0; p < 2; p++) {
			for (int r = 0; r < 5; r++) {
				for (int c = 0; c < 8; c++) {
					cells[p][r][c] = -1;
				}
			}
		}
		for (int id = payload.length - 1; id >= 0; id--) {
			int slot = ItemCatalog.getSlotIndex(id);
			if (payload[id] > 0 && slot >= 0) {
				cells[id <= ItemCatalog.rangeBounds[7] ? 0 : 1][ItemCatalog.getItemCategory(id)][slot] = id;
			}
		}
	}

	/** Opens on the first cell of the equipment page. */
	public final void load() {
		icons = Resources.loadImage("/ui/items.png");
		page = 0;
		row = 0;
		column = 0;
		refresh();
	}

	/**
	 * Draws the grid with the cursor, the icons, a mark on equipped items and the counts of the
	 * rest, then the name and description of the item under the cursor.
	 */
	public final void paint(Graphics g) {
		int left = ScreenSize.centerX - COLUMNS[page] * CELL / 2;
		int top = 8;
		g.setClip(0, 0, ScreenSize.width, ScreenSize.height);
		g.setColor(0x1E1A14);
		g.fillRect(0, 0, ScreenSize.width, ScreenSize.height);
		for (int r = 0; r < ROWS[page]; r++) {
			for (int c = 0; c < COLUMNS[page]; c++) {
				int x = left + c * CELL;
				int y = top + r * CELL;
				int id = cells[page][r][c];
				if (r == row && c == column && tick % 8 < 6) {
					g.setColor(0xB30107);
					g.fillRect(x, y, CELL, CELL);
				}
				g.setColor(0x9D8364);
				g.drawRect(x, y, CELL, CELL);
				if (id < 0) {
					continue;
				}
				Drawing.drawTile(g, icons, c, page * 5 + r, 16, 16, x + 2, y + 2);
				if (page == 1) {
					Gfx.drawDigits(g, game.hud.images[5], 6, 7, x + CELL - 1, y + CELL - 8, payload[id]);
				} else if (Player.statusCounters[id / 10 - 1] == id) {
					g.setColor(0xFFFF66);
					g.drawRect(x + 1, y + 1, CELL - 2, CELL - 2);
				}
			}
		}
		int id = cells[page][row][column];
		if (id >= 0) {
			int y = top + ROWS[page] * CELL + 8;
			Gfx.drawText(g, GameController.items.getItemName(id), 10, y, 0xFFFF66);
			g.setColor(0xFFFFFF);
			Resources.drawText(g, GameController.items.getItemDescription(id), 10, y + Resources.lineHeight, ScreenSize.width - 20, Resources.lineHeight);
		}
	}

	public final void update() {
		if (++tick > 100000) {
			tick = 0;
		}
	}

	public final void onKey(int keyCode) {
		switch (Input.mapKey(keyCode)) {
			case -7:
				MapScreen.state = 0;
				break;
			case -6:
				page = 1 - page;
				row = 0;
				column = 0;
				break;
			case -5:
				choose(cells[page][row][column]);
				break;
			case -1:
				row = (row + ROWS[page] - 1) % ROWS[page];
				break;
			case -2:
				row = (row + 1) % ROWS[page];
				break;
			case -3:
				column = (column + COLUMNS[page] - 1) % COLUMNS[page];
				break;
			case -4:
				column = (column + 1) % COLUMNS[page];
				break;
		}
	}

	public final void release() {
		icons = null;
	}

	/**
	 * Equips a weapon, armour, shield or accessory (10..48, in Player.statusCounters[id / 10 - 1])
	 * and recalculates attack and defense, or uses a consumable (70..78); other ids do nothing.
	 */
	private void choose(int id) {
		if (id >= ItemCatalog.rangeBounds[0] && id <= ItemCatalog.rangeBounds[7]) {
			Player.statusCounters[id / 10 - 1] = id;
			Player.recalcStats();
		} else if (id >= ItemCatalog.rangeBounds[8] && id <= ItemCatalog.rangeBounds[9]) {
			use(id);
		}
	}

	/**
	 * Takes one item id of 70..78 from the bag: 70..74 heal, 75 refills hp, and the seeds raise max
	 * hp by 5 (76), base attack (77) or base defense (78) by 1 for good, told by hints 24..26.
	 */
	private void use(int id) {
		if (id < 75) {
			Player.heal(HEALS[id - 70]);
		} else if (id == 75) {
			Player.restore(0);
		} else {
			if (id == 76) {
				Player.maxHp += 5;
			} else {
				Player.stats[id - 77]++;
				Player.recalcStats();
			}
			// Tooltip events 25..27 show hints 24..26.
			game.hud.setTooltipIndex(id - 51);
		}
		payload[id]--;
		refresh();
	}
}
