package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Drawing helpers of the HUD.
 */
public final class Gfx {
	/** Height of the scrolling banner strip. */
	public static final int bannerHeight = Resources.lineHeight + 4;

	public static int textWidth(String text) {
		return Resources.font.stringWidth(text);
	}

	public static void drawText(Graphics g, String text, int x, int y, int color) {
		g.setClip(0, 0, ScreenSize.width, ScreenSize.height);
		g.setFont(Resources.font);
		g.setColor(color);
		g.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
	}

	/** Draws value right-aligned so that its last digit ends at x; digits are w by h cells. */
	public static void drawDigits(Graphics g, Image strip, int w, int h, int x, int y, int value) {
		do {
			x -= w;
			Drawing.drawFrame(g, strip, value % 10, w, h, x, y);
			value /= 10;
		} while (value > 0);
	}

	/** Draws count cells of row row of the image, each w by h, side by side from x. */
	public static void drawBar(Graphics g, Image image, int row, int x, int y, int w, int h, int count) {
		for (int i = 0; i < count; i++) {
			Drawing.drawTile(g, image, i == 0 ? 0 : (i == count - 1 ? 2 : 1), row, w, h, x + i * w, y);
		}
	}
}
