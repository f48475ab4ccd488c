/*
 * Draws one cell of a grid-cut sprite sheet and tests box overlap against other sprites and
 * against a tile map. setImageGrid cuts the image into equal cells numbered row by row and stores
 * each cell's pixel offset in cellX and cellY. frameIndices maps each frame position to a cell
 * number, and frame is the current position in it. paint clips to one cell and shifts the whole
 * image so that cell lands at posX, posY, while bounds holds a left, top, right, bottom box
 * relative to that position for findTile and both collision tests. frameIndices must be built, by
 * the constructor's grid path, setImageGrid or setSequence, before any frame call or paint.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AnimatedSprite extends BoxedSprite {

    public Image image;                                                                                 // Image of the sprite
    public FrameSet sequence = null;                                                                    // Every animation frame of the whole animation
    /**
     * Selects which entry of sequence.sequences setSequence takes its frame count from.
     */
    public int sequenceIndex = 0;                                                                       // The current sequence
    public int cellCount = 0;                                                                                            // Number of cells in the image
    /**
     * Indexed by cell number, not by frame position, and sized to cellCount by setImageGrid.
     */
    public int[] cellX;                                                                                 // Integer array to hold each cell's X and Y position in the image
    public int[] cellY;
    public int cellWidth;                                                                                      // Width and height of each cell
    public int cellHeight;
    /**
     * When true, setImageGrid keeps frameIndices instead of resetting it to every cell in sheet
     * order.
     */
    private boolean hasCustomSequence;                                                                            // If there is a predefined sequence
    /**
     * Position within frameIndices, not a cell number; the drawn cell is frameIndices[frame].
     */
    public int frame;
    public int[] frameIndices;                                                                          // Index of each frame
    /**
     * Collision box as left, top, right, bottom offsets from posX, posY; the constructor sets it
     * to the whole cell.
     */
    public int[] bounds = null;
    public int delay = 12;
    /* Default Sequence*/
    public static int[] defaultIndices = new int[]{0};
    public static int[][] directionFrames = new int[][]{                                                // Indices for directional animations
            {0, 0, 1, 1, 0, 0, 2, 2},
            {3, 3, 4, 4, 3, 3, 5, 5},
            {6, 6, 7, 7, 6, 6, 8, 8},
            {9, 9, 10, 10, 9, 9, 11, 11},
    };
    public static int[] pingPongFrames = new int[]{0, 1, 2, 3, 3, 2, 1, 0};                              // Indices for ping-pong animations
    public static int[] sequenceFrames = new int[]{0, 1, 0, 2, 1, 2, 1, 2, 3, 3, 3, 3, 3, 4, 5, 6};
    /**
     * Holds the rows of directionFrames with rows 0 and 1 swapped and rows 2 and 3 swapped.
     */
    public static int[][] altDirectionFrames = {{3, 3, 4, 4, 3, 3, 5, 5}, {0, 0, 1, 1, 0, 0, 2, 2}, {9, 9, 10, 10, 9, 9, 11, 11}, {6, 6, 7, 7, 6, 6, 8, 8}};
    public static int[][] chaseFrames = {{0, 1, 0, 2}, {4, 5, 4, 6}, {8, 9, 8, 10}, {12, 13, 12, 14}};
    public static int[][] offsetsB = {{1, 2, 3, 2}, {6, 7, 8, 7}, {11, 12, 13, 12}, {16, 17, 18, 17}};

    /**
     * Afterwards paint, the frame calls, findTile and the collision tests dereference the nulled
     * fields, so the sprite must not be used again.
     */
    public final void release() {
        image = null;
        cellX = null;
        cellY = null;
        frameIndices = null;
        bounds = null;
    }

    public AnimatedSprite(FrameSet sequence, Image image, int width, int height) {
        super(width, height);
        // With a FrameSet no grid is cut here: frameIndices stays unset until setSequence or
        // setImageGrid, and cellX and cellY until setImageGrid.
        if (sequence != null) {
            this.image = image;
            this.sequence = sequence;
        } else {
            if (image != null) {
                // The sheet must divide evenly so setImageGrid fills exactly cellCount entries; a
                // 96x64 image with 32x32 cells passes and gives 6 cells, while a 100-pixel-wide
                // one throws.
                if (width < 1 || height < 1 || (image.getWidth() % width != 0) || (image.getHeight() % height != 0)) {
                    throw new IllegalArgumentException();
                }
                setImageGrid(image, width, height, false);
            }
        }
        bounds = new int[]{0, 0, width, height};
    }

    public final void setFrame(int newFrame) {
        // frame indexes frameIndices, which a custom sequence can make shorter than the sheet; a
        // frame outside it falls back to the first.
        if (newFrame < 0 || newFrame >= frameIndices.length) {
            frame = 0;
        } else {
            frame = newFrame;
        }
    }

    public final int getFrameCount() {
        return frameIndices.length;
    }

    public final void nextFrame() {
        // Wraps to the start: with four frames, frame 3 advances to 0.
        frame = (frame + 1) % frameIndices.length;
    }

    public final int getRow() {
        // Turns the cell's pixel offset into a sheet row: cellY 64 with cellHeight 32 gives row 2.
        return cellY[frameIndices[frame]] / cellHeight;
    }

    public void paint(Graphics g) {
        if (g == null) {
            throw new NullPointerException();
        }
        if (visible) {
            // The clip stays set on g after return, so later drawing by the caller is confined to
            // this cell unless it resets the clip.
            g.setClip(posX, posY, cellWidth, cellHeight);
            // Shifting by the cell's offset puts that cell at posX, posY: a cell at (32, 64) draws
            // the image at posX - 32, posY - 64.
            g.drawImage(image, posX - cellX[frameIndices[frame]], posY - cellY[frameIndices[frame]], Graphics.TOP | Graphics.LEFT);
        }
    }

    public final void setSequence(int[] indices, int newSequence) {
        // With a FrameSet the indices argument is ignored and frameIndices becomes 0 to n-1, n
        // being the length of the chosen sequence.
        if (sequence != null) {
            sequenceIndex = newSequence;
            hasCustomSequence = true;
            cellCount = sequence.sequences[sequenceIndex].length;
            frameIndices = new int[cellCount];
            for (int i = 0; i < cellCount; i++) {
                frameIndices[i] = i;
            }
            frame = 0;
        } else {
            // Null restores every cell in sheet order and clears the custom flag.
            if (indices == null) {
                frame = 0;
                hasCustomSequence = false;
                frameIndices = new int[cellCount];
                for (int i = 0; i < cellCount; i++) {
                    frameIndices[i] = i;
                }

            } else {
                // An empty array, or any index outside the current cell count, is rejected before
                // anything changes, so a bad call leaves the old sequence in place.
                if (indices.length < 1) {
                    throw new IllegalArgumentException();
                }
                for (int i = 0; i < indices.length; i++) {
                    if (indices[i] < 0 || indices[i] >= cellCount) {
                        throw new ArrayIndexOutOfBoundsException();
                    }
                }
                hasCustomSequence = true;
                frameIndices = new int[indices.length];
                // Copied, so later edits to the caller's array do not alter playback.
                System.arraycopy(indices, 0, frameIndices, 0, indices.length);
                frame = 0;
            }
        }
    }

    public final void setBounds(int x, int y, int width, int height) {
        bounds[0] = x;
        bounds[1] = y;
        // Stores edges, not size: setBounds(4, 2, 10, 20) gives {4, 2, 14, 22}.
        bounds[2] = x + width;
        bounds[3] = y + height;
    }

    public final int findTile(short[][] tilemap, int mapTileW, int mapTileH, int emptyTile, int offsetX, int offsetY) {
        // Scans, row by row, every tile the bounds box touches after shifting it by the offsets,
        // returning the first tile not equal to emptyTile, or 0 if none. Edges are included, so
        // with 16-pixel tiles, posX 40 and bounds 0 to 16 it checks columns 2 and 3. The box must
        // stay inside tilemap or indexing throws.
        for (int y = (posY + offsetY + bounds[1]) / mapTileH, mY = (posY + offsetY + bounds[3]) / mapTileH, mX = (posX + offsetX + bounds[2]) / mapTileW; y <= mY; y++) {
            for (int x = (posX + offsetX + bounds[0]) / mapTileW; x <= mX; x++) {
                if (tilemap[y][x] != emptyTile) {
                    return tilemap[y][x];
                }
            }
        }
        return 0;
    }

    public final boolean collidesWith(AnimatedSprite obj) {
        if (obj.visible && visible) {
            int aLeft = posX + bounds[0], aRight = posX + bounds[2], aTop = posY + bounds[1], aBottom = posY + bounds[3];
            // The other sprite's box is stretched 10 pixels above and 10 below before testing.
            int bLeft = obj.posX + obj.bounds[0], bRight = obj.posX + obj.bounds[2], bTop = obj.posY + obj.bounds[1] - 10, bBottom = obj.posY + obj.bounds[3] + 10;
            return overlaps(aLeft, aTop, aRight, aBottom, bLeft, bTop, bRight, bBottom);
        }
        return false;
    }

    public final boolean collidesWithOffset(AnimatedSprite obj, int objectOffsetX, int objectOffsetY) {
        if (obj.visible && visible) {
            // This sprite's box is moved 24 pixels right, the other one by the given offsets.
            int aLeft = posX + (bounds[0] + 24), aRight = posX + (bounds[2] + 24), aTop = posY + bounds[1],
                    aBottom = posY + bounds[3];
            int bLeft = obj.posX + objectOffsetX + obj.bounds[0], bRight = obj.posX + objectOffsetX + obj.bounds[2],
                    bTop = obj.posY + objectOffsetY + obj.bounds[1], bBottom = obj.posY + objectOffsetY + obj.bounds[3];
            return overlaps(aLeft, aTop, aRight, aBottom, bLeft, bTop, bRight, bBottom);
        }
        return false;
    }

    public final void setImageGrid(Image image, int gridWidth, int gridHeight, boolean hasData) {
        int imageWidth = image.getWidth();
        int imageHeight = image.getHeight();
        int columnCount = imageWidth / gridWidth;
        int rowCount = imageHeight / gridHeight;
        this.image = image;
        cellWidth = gridWidth;
        cellHeight = gridHeight;
        cellCount = columnCount * rowCount;
        cellX = new int[cellCount];
        cellY = new int[cellCount];
        // With hasData true the current frame is kept across a sheet change.
        if (!hasData) {
            frame = 0;
        }
        int index = 0;
        // A custom sequence survives a sheet change, so its indices must still be below the new
        // cellCount.
        if (!hasCustomSequence) {
            frameIndices = new int[cellCount];
        }
        // Rows outer and columns inner number cells left to right then down: with three columns,
        // cell 4 sits at column 1, row 1.
        for (int i = 0; i < imageHeight; i += cellHeight) {
            for (int j = 0; j < imageWidth; j += cellWidth) {
                cellX[index] = j;
                cellY[index] = i;
                if (!hasCustomSequence) {
                    frameIndices[index] = index;
                }
                index++;
            }
        }
    }

    private static boolean overlaps(int aLeft, int aTop, int aRight, int aBottom, int bLeft, int bTop, int bRight, int bBottom) {
        // Strict comparisons: boxes that only share an edge, such as one ending at 50 and the
        // other starting at 50, do not overlap.
        return bLeft < aRight && bTop < aBottom && bRight > aLeft && bBottom > aTop;
    }
}
