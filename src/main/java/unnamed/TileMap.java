package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// SKELETON: to be written (issue 5)
public final class TileMap {
	public TileMap(Image image, int cellWidth, int cellHeight) {
	}

	public final void setData(int[][] cells, int pixelWidth) {
	}

	public final void paint(Graphics g) {
	}
}
