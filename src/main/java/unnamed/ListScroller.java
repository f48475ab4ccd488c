package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A paged list of text lines under a topic title, with a blinking page number.
 */
public final class ListScroller {
	private int tick = 0;

	/**
	 * Draws page page of lines, rowsPerPage rows from y, under the title of help topic mode.
	 */
	public final void draw(Graphics g, int mode, Vector lines, int x, int y, int width, int rowsPerPage, int page) {
		g.setClip(0, 0, ScreenSize.width, ScreenSize.height);
		g.setFont(Resources.font);
		g.setColor(0x1E4F17);
		g.fillRect(7, 7, ScreenSize.width - 14, Resources.lineHeight);
		g.setColor(0xCCCCCC);
		g.drawString(GameResources.helpTopics[mode], ScreenSize.centerX, 7, Graphics.TOP | Graphics.HCENTER);
		Resources.drawLines(g, lines, x, y, rowsPerPage, page, 0, 0xFFFFFF);
		int pages = Resources.pageCount(lines.size(), rowsPerPage);
		if (pages > 1 && tick % 10 > 2) {
			g.setColor(0xCCCCCC);
			g.drawString((page + 1) + "/" + pages, ScreenSize.centerX, ScreenSize.height - 2, Graphics.BOTTOM | Graphics.HCENTER);
		}
	}

	public final void update() {
		if (++tick > 100000) {
			tick = 0;
		}
	}
}
