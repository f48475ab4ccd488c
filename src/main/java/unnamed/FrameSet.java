package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// SKELETON: to be written (issue 3)
public final class FrameSet {
	public int[][] frames = null;
	public int[][] sequences = null;

	public FrameSet(String name) {
	}

	public final void draw(Graphics g, int x, int y, int sequence, int frame, Image image) {
	}
}
