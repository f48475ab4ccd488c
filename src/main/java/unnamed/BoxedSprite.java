/*
 * Holds an entity's integer position and box size. setPosition places it and resets the previous
 * and start points to the same spot, while move shifts only the current point. The size setters
 * reject negative values, and the constructor goes through them.
 */
package unnamed;

public abstract class BoxedSprite extends Entity {
	public int posX = 0;
	public int posY = 0;
	public int prevX = 0;
	public int prevY = 0;
	public int startX = 0;
	public int startY = 0;
	public int width = 0;
	public int height = 0;
	public boolean visible = true;

	public BoxedSprite(int width, int height) {
		setWidth(width);
		setHeight(height);
	}

	public final void setPosition(int x, int y) {
		posX = x;
		posY = y;
		prevX = x;
		prevY = y;
		startX = x;
		startY = y;
	}

	public final void move(int deltaX, int deltaY) {
		posX += deltaX;
		posY += deltaY;
	}

	public final void setWidth(int width) {
		if (width < 0) {
			throw new IllegalArgumentException();
		}

		this.width = width;
	}

	public final void setHeight(int height) {
		if (height < 0) {
			throw new IllegalArgumentException();
		}

		this.height = height;
	}
}
