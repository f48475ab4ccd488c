package unnamed;

/**
 * A node of a SpriteList.
 */
public class Entity {
	public Entity next = null;
}
