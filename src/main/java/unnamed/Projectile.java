package unnamed;

import javax.microedition.lcdui.Graphics;

// SKELETON: to be written (issue 3)
public final class Projectile extends Entity {
	public int life = 0;

	public Projectile(int x, int y, int kind, int life) {
		this.life = life;
	}

	public final void update(int tick) {
	}

	public final void paint(Graphics g) {
	}
}
