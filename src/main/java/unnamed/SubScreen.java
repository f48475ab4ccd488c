package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The map view of the in-game menu (MapScreen state 4): an ExitHint frame over the play scene
 * with the hero's place and the stage's exits; ExitHint shows a message instead on a stage
 * without a map.
 */
public final class SubScreen {
	/** Side of the square frame; ExitHint scales both label coordinates by the width. */
	private static final int SIDE = 150;
	private GameController game;
	private ExitHint hint = null;

	public SubScreen(GameCanvas canvas, GameController game) {
		this.game = game;
	}

	/**
	 * Makes the hint, centred, with the hero icon of the menu's images, and fills it.
	 */
	public final void load() {
		hint = new ExitHint();
		hint.visible = true;
		update();
	}

	public final void paint(Graphics g) {
		if (hint != null) {
			hint.paint(g);
		}
	}

	/**
	 * Copies the play scene into the hint: the map's size in tiles, the hero's tile (the one under
	 * the middle of his box, from his map position) and the exits.
	 */
	public final void update() {
		if (hint == null) {
			return;
		}
		PlayScene play = game.battleScreen;
		short[][] tiles = play.grid.tiles;
		int[] box = play.hero.bounds;
		int heroX = play.hero.posX + (box[0] + box[2]) / 2 + Grid.originX + Grid.stepX * Grid.tileSize;
		int heroY = play.hero.posY + (box[1] + box[3]) / 2 + Grid.originY + Grid.stepY * Grid.tileSize;
		hint.setView(ScreenSize.centerX - SIDE / 2, ScreenSize.centerY - SIDE / 2, SIDE, SIDE,
				heroX / Grid.tileSize, heroY / Grid.tileSize, tiles[0].length, tiles.length,
				play.scene.objects, game.mapScreen.images[3]);
	}

	/**
	 * The right soft key goes back to the tab bar.
	 */
	public final void onKey(int keyCode) {
		if (keyCode == -7) {
			MapScreen.state = 0;
		}
	}
}
