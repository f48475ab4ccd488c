package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A grid of image cells centred on the screen, as the menu panels draw their frames: each grid
 * value is the index of a cell of the image, counted row by row, and 0 leaves its place empty.
 */
public final class TileMap {
	private Image image;
	private int cellWidth;
	private int cellHeight;
	private int[][] cells = null;
	private int left;
	private int top;

	public TileMap(Image image, int cellWidth, int cellHeight) {
		this.image = image;
		this.cellWidth = cellWidth;
		this.cellHeight = cellHeight;
	}

	/**
	 * Sets the grid, rows of cell indexes, and centres it: pixelWidth wide, as tall as its rows.
	 */
	public final void setData(int[][] cells, int pixelWidth) {
		this.cells = cells;
		left = ScreenSize.centerX - (pixelWidth >> 1);
		top = ScreenSize.centerY - (cells.length * cellHeight >> 1);
	}

	/**
	 * Draws every nonzero cell; without data nothing is drawn.
	 */
	public final void paint(Graphics g) {
		if (cells == null) {
			return;
		}
		for (int row = 0; row < cells.length; row++) {
			for (int col = 0; col < cells[row].length; col++) {
				if (cells[row][col] != 0) {
					Drawing.drawFrame(g, image, cells[row][col], cellWidth, cellHeight, left + col * cellWidth, top + row * cellHeight);
				}
			}
		}
	}
}
