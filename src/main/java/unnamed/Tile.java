package unnamed;

import javax.microedition.lcdui.Graphics;

// SKELETON: to be written (issue 3)
public final class Tile {
	public int state = 0;

	public Tile(int a, int b, int x, int y, int c, int d, int e, int f) {
	}

	public Tile(int a, int b, int x, int y, int c, int d, int e) {
	}

	public final void update() {
	}

	public final void paint(Graphics g) {
	}

	public final void paintTinted(Graphics g, int color) {
	}
}
