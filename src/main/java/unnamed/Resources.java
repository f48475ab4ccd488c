package unnamed;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Shared helpers: images, random numbers, text layout and number drawing.
 */
public final class Resources {
	public static final Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
	public static final int lineHeight = font.getHeight() + 2;
	/** Gap between a text block and the edge it is placed against. */
	public static final int lineSpacing = 4;
	private static final Random random = new Random();

	/** Loads an image from the game's resources; null when the file is missing. */
	public static Image loadImage(String path) {
		try {
			return Image.createImage(path);
		} catch (Exception e) {
			return null;
		}
	}

	/** A random number from min to max, both included. */
	public static int randomInt(int min, int max) {
		return min + Math.abs(random.nextInt() % (max - min + 1));
	}

	/** Whether x, y lies in the rectangle from left, top to right, bottom, edges included. */
	public static boolean inRect(int x, int y, int left, int top, int right, int bottom) {
		return x >= left && x <= right && y >= top && y <= bottom;
	}

	/** Pages of rowsPerPage rows needed for count rows, at least one. */
	public static int pageCount(int count, int rowsPerPage) {
		return count <= rowsPerPage ? 1 : (count + rowsPerPage - 1) / rowsPerPage;
	}

	public static int flag(int index) {
		return Counters.counts[index];
	}

	/** Number of decimal digits in value: 22 gives 2, 4444 gives 4. */
	public static int digitCount(int value) {
		int count = 1;
		while ((value /= 10) != 0) {
			count++;
		}
		return count;
	}

	/**
	 * Breaks text into lines no wider than width and adds them to lines; the first line is indented
	 * by indent pixels.
	 */
	public static void wrapText(Vector lines, String text, int width, int indent) {
		int start = 0;
		int lineWidth = indent;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			int w = font.charWidth(c);
			if (c == '\n' || (lineWidth + w > width && i > start)) {
				lines.addElement(text.substring(start, i));
				start = c == '\n' ? i + 1 : i;
				lineWidth = c == '\n' ? 0 : w;
			} else {
				lineWidth += w;
			}
		}
		if (start < text.length()) {
			lines.addElement(text.substring(start));
		}
	}

	/** Draws text wrapped to width, one line every lineStep pixels from y. */
	public static void drawText(Graphics g, String text, int x, int y, int width, int lineStep) {
		Vector lines = new Vector();
		wrapText(lines, text, width, 0);
		g.setFont(font);
		for (int i = 0; i < lines.size(); i++) {
			g.drawString((String) lines.elementAt(i), x, y + i * lineStep, Graphics.TOP | Graphics.LEFT);
		}
	}

	/** Draws page page of lines, rowsPerPage lines of it, in color from x, y. */
	public static void drawLines(Graphics g, Vector lines, int x, int y, int rowsPerPage, int page, int anchor, int color) {
		g.setFont(font);
		g.setColor(color);
		for (int i = page * rowsPerPage, row = 0; i < lines.size() && row < rowsPerPage; i++, row++) {
			g.drawString((String) lines.elementAt(i), x, y + row * lineHeight, anchor | Graphics.TOP | Graphics.LEFT);
		}
	}

	/**
	 * Draws a message box centred on x, y: outer border, fill, text, inner border, with the text
	 * moved by offsetX, offsetY.
	 */
	public static void drawMessage(Graphics g, String text, int x, int y, int borderColor, int fillColor, int textColor,
			int innerColor, int offsetX, int offsetY) {
		int w = font.stringWidth(text) + 12;
		int h = lineHeight + 8;
		int left = x - (w >> 1);
		int top = y - (h >> 1);
		g.setClip(0, 0, ScreenSize.width, ScreenSize.height);
		g.setColor(fillColor);
		g.fillRect(left, top, w, h);
		g.setColor(borderColor);
		g.drawRect(left, top, w, h);
		g.setColor(innerColor);
		g.drawRect(left + 2, top + 2, w - 4, h - 4);
		g.setColor(textColor);
		g.setFont(font);
		g.drawString(text, x + offsetX, top + 4 + offsetY, Graphics.TOP | Graphics.HCENTER);
	}

	/**
	 * Draws value with digits digits, zero padded, from x to the right; each digit is a w by h cell
	 * of the strip image, followed by gap pixels.
	 */
	public static void drawDigits(Graphics g, Image strip, int x, int y, int w, int h, int digits, int value, int gap) {
		for (int i = digits - 1; i >= 0; i--, value /= 10) {
			Drawing.drawFrame(g, strip, value % 10, w, h, x + i * (w + gap), y);
		}
	}
}
