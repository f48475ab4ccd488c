package unnamed;

import java.io.DataInputStream;

/**
 * A stage's collision map, one short a 16-pixel tile, 0 walkable. The statics hold the view: a map
 * x is a screen x + originX + stepX * tileSize, the same for y.
 */
public final class Grid {
	public static int tileSize = 16;
	public static int originX = 0;
	public static int originY = 0;
	public static int stepX = 0;
	public static int stepY = 0;
	public short[][] tiles = null;

	/**
	 * Reads a map file: a short row count, a short column count, then the tiles row by row as
	 * shorts.
	 */
	public Grid(String path) throws Exception {
		DataInputStream in = new DataInputStream(Grid.class.getResourceAsStream(path));
		tiles = new short[in.readShort()][in.readShort()];
		for (int y = 0; y < tiles.length; y++) {
			for (int x = 0; x < tiles[y].length; x++) {
				tiles[y][x] = in.readShort();
			}
		}
		in.close();
	}
}
