package unnamed;

import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The frames and animation sequences of one sprite, read from /game/NAME.fs; frames stays null
 * where the sprite has no frame file. Layout: a byte frame count, then per frame six shorts
 * (source x, y, width, height in the image, and the x, y offset where it is drawn); a byte sequence
 * count, then per sequence a byte length and that many frame indices as bytes.
 */
public final class FrameSet {
	public int[][] frames = null;
	public int[][] sequences = null;

	public FrameSet(String name) {
		InputStream stream = FrameSet.class.getResourceAsStream("/game/" + name + ".fs");
		if (stream == null) {
			return;
		}
		try {
			DataInputStream in = new DataInputStream(stream);
			int[][] read = new int[in.readByte()][6];
			for (int i = 0; i < read.length; i++) {
				for (int j = 0; j < 6; j++) {
					read[i][j] = in.readShort();
				}
			}
			sequences = new int[in.readByte()][];
			for (int i = 0; i < sequences.length; i++) {
				sequences[i] = new int[in.readByte()];
				for (int j = 0; j < sequences[i].length; j++) {
					sequences[i][j] = in.readByte();
				}
			}
			in.close();
			frames = read;
		} catch (Exception e) {
			sequences = null;
		}
	}

	/** Draws frame frame of sequence sequence at x, y. */
	public final void draw(Graphics g, int x, int y, int sequence, int frame, Image image) {
		int[] f = frames[sequences[sequence][frame]];
		g.setClip(x + f[4], y + f[5], f[2], f[3]);
		g.drawImage(image, x + f[4] - f[0], y + f[5] - f[1], Graphics.TOP | Graphics.LEFT);
	}
}
