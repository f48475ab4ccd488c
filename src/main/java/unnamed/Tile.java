package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A rising particle of the Hud's hit popups and sparks. It is live (state 1) for life updates,
 * rising speed pixels and drifting drift pixels sideways each update, swaying by up to sway
 * pixels; its own colour is white at shade percent.
 */
public final class Tile {
	public int state = 1;
	private int x, y, age;
	private final int size, speed, sway, shade, life, drift;

	public Tile(int size, int speed, int x, int y, int sway, int shade, int life, int drift) {
		this.size = size;
		this.speed = speed;
		this.x = x;
		this.y = y;
		this.sway = sway;
		this.shade = shade;
		this.life = life;
		this.drift = drift;
	}

	public Tile(int size, int speed, int x, int y, int sway, int shade, int life) {
		this(size, speed, x, y, sway, shade, life, 0);
	}

	public final void update() {
		y -= speed;
		x += drift;
		if (++age >= life) {
			state = 0;
		}
	}

	public final void paint(Graphics g) {
		int c = 255 * Math.min(shade, 100) / 100;
		paintTinted(g, c << 16 | c << 8 | c);
	}

	public final void paintTinted(Graphics g, int color) {
		g.setColor(color);
		g.fillRect(x + (age % 3 - 1) * sway / 4, y, size, size);
	}
}
