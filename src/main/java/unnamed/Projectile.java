package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A puff of dust behind the walking hero, in screen coordinates. Kind 1 to 8 picks the direction
 * it drifts in, clockwise from up; it lasts life updates.
 */
public final class Projectile extends Entity {
	private static final int[] DRIFT_X = { 0, 0, 1, 1, 1, 0, -1, -1, -1 };
	private static final int[] DRIFT_Y = { 0, -1, -1, 0, 1, 1, 1, 0, -1 };
	public int life = 0;
	private int x, y;
	private final int kind;

	public Projectile(int x, int y, int kind, int life) {
		this.x = x;
		this.y = y;
		this.kind = kind;
		this.life = life;
	}

	/** Drifts one pixel, a second one on even ticks, and uses up one update of life. */
	public final void update(int tick) {
		x += DRIFT_X[kind] * (1 + (tick & 1));
		y += DRIFT_Y[kind] * (1 + (tick & 1));
		life--;
	}

	public final void paint(Graphics g) {
		g.setClip(0, 0, ScreenSize.width, ScreenSize.height);
		g.setColor(0xB0A080);
		g.fillRect(x, y, 1 + (life >> 1), 1 + (life >> 1));
	}
}
