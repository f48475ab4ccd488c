package unnamed;

import javax.microedition.lcdui.Graphics;

// SKELETON: to be written (issue 3)
public final class PlayScene {
	public static int timeLeft, moveCmd, state, globalTick, frozenTimer, timerA, timerB, counterD, counterE;
	public static boolean frozen, flagA, flagB, flagC, flagD, flagE, flagF, flagG, flagH, flagK;
	public AnimatedSprite hero = null;
	public Grid grid = null;
	public SceneLoader scene = null;
	public int[] savedState = new int[7];
	public int waitCounter = 0;

	public PlayScene(GameController game, GameCanvas canvas) {
	}

	public final boolean init() {
		return true;
	}

	public final void update() {
	}

	public final void render(Graphics g) {
	}

	public final void onKey(int keyCode) {
	}

	public final void onKeyUp(int keyCode) {
	}

	public final void release() {
	}

	public final void resume() {
	}

	public final void resetLevel() {
	}

	public final boolean reloadMap() {
		return true;
	}

	public final void onRetry() {
	}
}
