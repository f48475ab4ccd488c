package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws single cells of image strips and sheets. Each call clips to the cell and then opens the
 * clip to the whole screen again.
 */
public final class Drawing {
	/** Draws cell index of a sheet whose cells are w by h, counted row by row. */
	public static void drawFrame(Graphics g, Image image, int index, int w, int h, int x, int y) {
		drawFrame(g, image, index, image == null ? 1 : Math.max(1, image.getWidth() / w), w, h, x, y);
	}

	/** Draws cell index of a sheet with the given number of columns. */
	public static void drawFrame(Graphics g, Image image, int index, int columns, int w, int h, int x, int y) {
		drawTile(g, image, index % columns, index / columns, w, h, x, y);
	}

	/** Draws the cell at column col and row row of a sheet of w by h cells. */
	public static void drawTile(Graphics g, Image image, int col, int row, int w, int h, int x, int y) {
		if (image == null) {
			return;
		}
		g.setClip(x, y, w, h);
		g.drawImage(image, x - col * w, y - row * h, Graphics.TOP | Graphics.LEFT);
		g.setClip(0, 0, ScreenSize.width, ScreenSize.height);
	}
}
