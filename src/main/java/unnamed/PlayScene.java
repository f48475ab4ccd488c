package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The play scene of one stage: its map, its people and monsters from the scene file, the hero
 * walking and bumping into enemies, and the exits to other stages. The hero is kept in screen
 * coordinates; its map position is heroX, heroY, and the view (Grid's statics) follows it up to the
 * map's edges.
 */
public final class PlayScene {
	public static int timeLeft = 0;
	/** Direction key held by the player (-1 up, -2 down, -3 left, -4 right), 0 for none. */
	public static int moveCmd = 0;
	/** 0 playing, 5 the hero is down. */
	public static int state = 0;
	public static int globalTick = 0;
	public static boolean frozen = false;
	public static int frozenTimer = 0;
	/** The shared animation of monster kinds 11 to 14: on, its frame advanced, the frame. */
	public static boolean kind11Playing, kind12Playing, kind13Playing, kind14Playing;
	public static boolean kind11Advanced, kind12Advanced, kind13Advanced, kind14Advanced;
	public static int kind11Frame, kind12Frame, kind13Frame, kind14Frame;
	/** Keeps a chasing monster's pose. */
	public static boolean holdPose;

	public AnimatedSprite hero = null;
	public Grid grid = null;
	public SceneLoader scene = null;
	/** Hero map x, map y and direction; a loaded game starts from here. */
	public int[] savedState = new int[7];
	/** Frames since the hero went down. */
	public int waitCounter = 0;
	private final GameController game;
	private int heroX, heroY;
	/** 0 up, 1 down, 2 left, 3 right. */
	private int direction = 1;
	private Monster[] monsters = null;

	public PlayScene(GameController game, GameCanvas canvas) {
		this.game = game;
	}

	/**
	 * Loads the stage GameState.stage in one call (GameController's load takes the first answer):
	 * the scene and map, then the hero at the exit that leads back to the stage left, or at the
	 * saved place of a loaded game.
	 */
	public final boolean init() {
		try {
			scene = new SceneLoader();
			scene.load("/scene/" + GameState.stage + ".bin");
			grid = new Grid("/map/" + GameState.stage + ".bin");
		} catch (Exception e) {
			throw new IllegalStateException("stage " + GameState.stage + ": " + e);
		}
		Vector list = new Vector();
		for (Enumeration e = scene.npcs.elements(); e.hasMoreElements();) {
			list.addElement(e.nextElement());
		}
		monsters = new Monster[list.size()];
		list.copyInto(monsters);
		hero = new AnimatedSprite(null, Resources.loadImage("/game/hero.png"), 24, 32);
		hero.setBounds(4, 18, 15, 13);
		if (GameState.loaded) {
			heroX = savedState[0];
			heroY = savedState[1];
			direction = savedState[2];
			GameState.loaded = false;
		} else {
			placeAtEntry(GameState.currentStage);
		}
		hero.setSequence(AnimatedSprite.directionFrames[direction], direction);
		GameState.mode = GameState.stage;
		GameState.currentStage = GameState.stage;
		if (game.hud.popups == null) {
			game.hud.popups = new Tile[5];
		}
		if (GameController.missionLoader != null) {
			GameController.missionLoader.showCues(scene);
		}
		state = 0;
		moveCmd = 0;
		follow();
		return true;
	}

	/**
	 * Puts the hero one tile inside the exit that leads to the stage left, or at the middle of the
	 * map's walkable tiles when no exit leads there.
	 */
	private void placeAtEntry(int from) {
		int[][] exits = scene.objects == null ? new int[0][] : scene.objects;
		for (int i = 0; i < exits.length; i++) {
			if (exits[i][2] == from) {
				int x = exits[i][0], y = exits[i][1];
				x += x <= 1 ? 1 : x >= grid.tiles[0].length - 2 ? -1 : 0;
				y += y <= 1 ? 1 : y >= grid.tiles.length - 2 ? -1 : 0;
				if (x == exits[i][0] && y == exits[i][1]) {
					y++;
				}
				setHeroTile(x, y);
				return;
			}
		}
		int rows = grid.tiles.length, cols = grid.tiles[0].length;
		for (int d = 0; d < rows + cols; d++) {
			for (int y = Math.max(0, rows / 2 - d); y <= Math.min(rows - 1, rows / 2 + d); y++) {
				for (int x = Math.max(0, cols / 2 - d); x <= Math.min(cols - 1, cols / 2 + d); x++) {
					if (grid.tiles[y][x] == 0 && exitAt(x, y) < 0) {
						setHeroTile(x, y);
						return;
					}
				}
			}
		}
	}

	/** Places the hero's feet on tile x, y. */
	private void setHeroTile(int x, int y) {
		heroX = x * Grid.tileSize - hero.bounds[0];
		heroY = y * Grid.tileSize - hero.bounds[1];
	}

	/** Index of the exit on tile x, y, or -1. */
	private int exitAt(int x, int y) {
		for (int i = 0; scene.objects != null && i < scene.objects.length; i++) {
			if (scene.objects[i][0] == x && scene.objects[i][1] == y) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Moves the view so the hero stays in the middle, but not past the map's edges, and puts the
	 * hero at its place on the screen.
	 */
	private void follow() {
		int viewX = clamp(heroX + 12 - ScreenSize.centerX, grid.tiles[0].length * Grid.tileSize - ScreenSize.width);
		int viewY = clamp(heroY + 16 - ScreenSize.centerY, grid.tiles.length * Grid.tileSize - ScreenSize.height);
		Grid.stepX = viewX / Grid.tileSize;
		Grid.originX = viewX % Grid.tileSize;
		Grid.stepY = viewY / Grid.tileSize;
		Grid.originY = viewY % Grid.tileSize;
		hero.posX = heroX - viewX;
		hero.posY = heroY - viewY;
		savedState[0] = heroX;
		savedState[1] = heroY;
		savedState[2] = direction;
	}

	private static int clamp(int value, int max) {
		return value > max ? Math.max(max, 0) : Math.max(value, 0);
	}

	private static int viewX() {
		return Grid.originX + Grid.stepX * Grid.tileSize;
	}

	private static int viewY() {
		return Grid.originY + Grid.stepY * Grid.tileSize;
	}

	public final void update() {
		if (++globalTick > 100000) {
			globalTick = 0;
		}
		game.hud.update();
		game.updateSprites();
		for (int i = 0; i < monsters.length; i++) {
			Monster m = monsters[i];
			if (m.defeated) {
				m.visible = m.animFrame < 4;
			} else if (m.kind >= 100) {
				m.update(grid, hero);
			} else {
				m.wander(grid);
			}
		}
		if (state == 5) {
			if (++waitCounter > 30) {
				onRetry();
			}
			return;
		}
		if (moveCmd != 0) {
			walk();
		}
	}

	/**
	 * Takes one step in the held direction unless a wall is in the way, trails dust, fights the
	 * enemies it runs into and takes the exit it steps on.
	 */
	private void walk() {
		int dx = moveCmd == -3 ? -Player.speed : moveCmd == -4 ? Player.speed : 0;
		int dy = moveCmd == -1 ? -Player.speed : moveCmd == -2 ? Player.speed : 0;
		if (hero.findTile(grid.tiles, Grid.tileSize, Grid.tileSize, 0, heroX + dx - hero.posX, heroY + dy - hero.posY) == 0) {
			heroX += dx;
			heroY += dy;
		}
		hero.nextFrame();
		follow();
		if (globalTick % 4 == 0) {
			game.spawnDust(hero.posX + 10, hero.posY + 30);
		}
		for (int i = 0; i < monsters.length; i++) {
			Monster m = monsters[i];
			// collidesWithOffset moves the hero's box 24 pixels right; the offset takes that back
			// and raises the enemy's box by its height less a tile, to where Monster.paint draws it.
			if (m.combatStats != null && !m.defeated && m.flashTimer < 0
					&& hero.collidesWithOffset(m, 24 - viewX(), Grid.tileSize - m.height - viewY())) {
				bump(m);
			}
		}
		int exit = exitAt((heroX + hero.bounds[0] + 7) / Grid.tileSize, (heroY + hero.bounds[1] + 6) / Grid.tileSize);
		if (exit >= 0 && state == 0) {
			GameState.stage = scene.objects[exit][2];
			game.startStage(0);
		}
	}

	/**
	 * The hero runs into an enemy, at most once while its hit flash runs (Monster.paint counts it
	 * down): it loses attack less half its range of health, at least 1; met
	 * head-on it strikes back for its damage less the hero's defense, at least 1. A defeated enemy
	 * pays its gold and experience.
	 */
	public final void bump(Monster m) {
		m.combatStats.health -= Math.max(1, Player.attack - m.combatStats.range / 2);
		m.flashTimer = 0;
		if (m.dirIndex == (direction ^ 1)) {
			int hurt = Math.max(1, m.combatStats.damage - Player.defense);
			Player.hp = Math.max(0, Player.hp - hurt);
			Player.hpTrail += hurt * 4;
			game.hud.hitFlash = true;
			game.hud.spawningPopups = true;
			if (Player.hp == 0) {
				state = 5;
				waitCounter = 0;
			}
		}
		if (m.combatStats.health <= 0) {
			m.combatStats.health = 0;
			m.defeated = true;
			Player.addGold(m.combatStats.cooldown);
			Player.addExperience(Player.experienceFor(m.combatStats.speed, Player.rate, m.combatStats.size));
			Player.score += m.combatStats.cooldown;
			game.hud.gainAmount = Player.dropCount;
			game.hud.gainTicks = 1;
			if (GameController.missionLoader != null) {
				GameController.missionLoader.countDefeat(m.kind);
			}
		}
	}

	public final void render(Graphics g) {
		int vx = viewX(), vy = viewY();
		g.setClip(0, 0, ScreenSize.width, ScreenSize.height);
		g.setColor(0);
		g.fillRect(0, 0, ScreenSize.width, ScreenSize.height);
		for (int y = vy / Grid.tileSize; y < grid.tiles.length && y * Grid.tileSize < vy + ScreenSize.height; y++) {
			for (int x = vx / Grid.tileSize; x < grid.tiles[y].length && x * Grid.tileSize < vx + ScreenSize.width; x++) {
				g.setColor(exitAt(x, y) >= 0 ? 0xC8B070 : grid.tiles[y][x] == 0 ? 0x4C7A3A : 0x5A4632);
				g.fillRect(x * Grid.tileSize - vx, y * Grid.tileSize - vy, Grid.tileSize, Grid.tileSize);
			}
		}
		g.translate(-vx, -vy);
		for (int i = 0; i < monsters.length; i++) {
			monsters[i].paint(g);
		}
		g.translate(vx, vy);
		g.setClip(0, 0, ScreenSize.width, ScreenSize.height);
		hero.paint(g);
		g.setClip(0, 0, ScreenSize.width, ScreenSize.height);
		game.paintSprites(g);
		game.hud.paintHitFlash(g, globalTick);
		game.hud.paintHud(g);
	}

	public final void onKey(int keyCode) {
		int key = Input.mapKey(keyCode);
		if (state != 0) {
			return;
		}
		switch (key) {
			case -1:
			case -2:
			case -3:
			case -4:
				moveCmd = key;
				direction = key == -1 ? 0 : key == -2 ? 1 : key == -3 ? 2 : 3;
				hero.setSequence(AnimatedSprite.directionFrames[direction], direction);
				return;
			case -5:
				talk();
				return;
			case -6:
				moveCmd = 0;
				MapScreen.state = 0;
				GameController.screenState = 2;
				return;
			case -7:
				moveCmd = 0;
				game.mapScreen.reloadList();
				MapScreen.state = 10;
				GameController.screenState = 2;
				return;
			case Canvas.KEY_NUM1:
				if (!game.mapScreen.saveScreen.useHealing()) {
					game.hud.setTooltipIndex(1);
				}
				return;
			default:
				return;
		}
	}

	/** Opens the dialog of the person within reach, if it has one. */
	private void talk() {
		for (int i = 0; i < monsters.length; i++) {
			Monster m = monsters[i];
			if (m.kind < 100 && m.visible && Math.abs(m.posX + 16 - (heroX + 12)) < 40 && Math.abs(m.posY - (heroY + 16)) < 40
					&& DialogScreen.hasDialog(m)) {
				moveCmd = 0;
				game.dialogScreen = new DialogScreen(game, m);
				GameController.screenState = 3;
				return;
			}
		}
	}

	public final void onKeyUp(int keyCode) {
		if (Input.mapKey(keyCode) == moveCmd) {
			moveCmd = 0;
		}
	}

	public final void release() {
		if (scene != null) {
			scene.clear();
		}
		if (hero != null) {
			hero.release();
		}
		monsters = new Monster[0];
		game.clearSprites();
	}

	/** Back to play from the in-game menu, standing still. */
	public final void resume() {
		moveCmd = 0;
	}

	/** Clears the stage animation flags and timers the scene's monsters share. */
	public final void resetLevel() {
		kind11Playing = kind12Playing = kind13Playing = kind14Playing = holdPose = frozen = false;
		kind11Advanced = kind12Advanced = kind13Advanced = kind14Advanced = false;
		kind11Frame = kind12Frame = kind13Frame = kind14Frame = frozenTimer = 0;
	}

	/** Reads the stage's map again in the running scene. */
	public final boolean reloadMap() {
		try {
			grid = new Grid("/map/" + GameState.stage + ".bin");
		} catch (Exception e) {
			throw new IllegalStateException("stage " + GameState.stage + ": " + e);
		}
		return true;
	}

	/** Starts the stage again with a full hp bar. */
	public final void onRetry() {
		Player.restore(0);
		Player.hpTrail = 0;
		state = 0;
		waitCounter = 0;
		GameState.currentStage = GameState.stage;
		game.startStage(0);
	}
}
