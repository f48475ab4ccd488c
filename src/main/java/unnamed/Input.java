package unnamed;

import javax.microedition.lcdui.Canvas;

/**
 * Maps number keys onto the direction and fire codes.
 */
public final class Input {
	/** 2/8/4/6/5 become -1/-2/-3/-4/-5; other codes pass through. */
	public static int mapKey(int keyCode) {
		switch (keyCode) {
			case Canvas.KEY_NUM2:
				return -1;
			case Canvas.KEY_NUM8:
				return -2;
			case Canvas.KEY_NUM4:
				return -3;
			case Canvas.KEY_NUM6:
				return -4;
			case Canvas.KEY_NUM5:
				return -5;
			default:
				return keyCode;
		}
	}
}
