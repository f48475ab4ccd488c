/*
 * Draws a small map panel that shows exits: a bordered black frame, a blinking hero icon and up to
 * six exit labels, each placed by scaling a map tile position into the frame's pixel size. setView
 * stores the frame rectangle, the hero tile, the map's size in tiles, the exit tiles and the icon
 * image. paint then draws them, but only while the public visible flag is set. GameState.mode,
 * read at paint time, decides how many exits show and whether the map is replaced by a hint
 * message. release drops the image, so setView must run again before the icon can be drawn.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ExitHint {

    /**
     * Frame rectangle in screen pixels; the rings drawn by drawFrame reach up to 5 pixels outside
     * it on every side.
     */
    private int x, y, width, height;

    /**
     * Hero tile column and row on the map, scaled into the frame to place the icon.
     */
    private int iconOffsetX, iconOffsetY;
    /**
     * Map size in tiles, used as the divisor in every scale call; a zero here makes scale throw
     * ArithmeticException once paint reaches a mode that draws the icon or labels.
     */
    private int iconTileX, iconTileY;

    // map positions of the exit labels
    private int exit1X, exit1Y, exit2X, exit2Y, exit3X, exit3Y,
            exit4X, exit4Y, exit5X, exit5Y, exit6X, exit6Y;
    /**
     * Sheet the hero icon is cut from; set by setView and cleared by release.
     */
    private Image image;

    /**
     * Read by paint on every call; nothing in this class sets it, so callers turn the panel on and
     * off.
     */
    public boolean visible;

    /**
     * Draws the frame and its labels while visible.
     */
    public final void paint(Graphics g) {
        if (visible) {
            drawFrame(g);
            drawLabel(g);
        }
    }

    /**
     * Draws the visual hint display: a layered border with accent colors,
     * filled with black.
     */
    private void drawFrame(Graphics g) {
        // Painted from the outside in, so each later rectangle lies inside the earlier ones. The
        // black fill comes before the light outline on the same rectangle, so the fill does not
        // paint over that outline.
        g.setColor(0x00_0000);
        g.drawRect(x - 5, y - 5,  width + 10, height + 10);
        g.setColor(0x9D8364);
        g.drawRect(x - 3, y - 3, width + 6, height + 6);
        g.setColor(0x00_0000);
        g.fillRect(x - 2, y - 2, width + 4, height + 4);
        g.setColor(0xD2B182);
        g.drawRect(x - 2, y - 2, width + 4, height + 4);
    }

    private void drawLabel(Graphics g) {
        // x0 and y0 are the top-left corner of the filled interior, and h4 is its height, so h4 -
        // 8 is the span the icon row is scaled over.
        int x0 = x - 2;
        int y0 = y - 2;
        int h4 = height + 4;
        // Mode 0 shows three exit labels; modes 1 and 10 to 13 show two, 7 shows six and 8 and 9
        // show one. Any other mode draws only the first hint message inside the frame, with no
        // icon and no labels.
        switch (GameState.mode) {
            case 0:
                // The icon is skipped on each tick that is a multiple of 8, so it blinks off for
                // one tick in eight.
                if (GameController.tickCounter % 8 != 0) {
                    // Example: with width 104, iconOffsetX 10 and iconTileX 50, scale(100, 10, 50)
                    // is 20, so the icon's x is x0 - 10 + 20, which is x + 8.
                    Drawing.drawFrame(g, image, 0, 20, 13,
                            x0 - 10 + ExitHint.scale(width - 4, iconOffsetX, iconTileX),
                            y0 - 6 + ExitHint.scale(h4 - 8, iconOffsetY, iconTileY));
                }
                // The labels use anchor 0, which MIDP treats as TOP | LEFT, so each string's
                // top-left corner sits at the computed point.
                g.setColor(0xFF_FFFF);
                g.setFont(Resources.font);
                // Each exit tile x and y is scaled over width - 4 pixels against the map's tile
                // counts and then placed 2 pixels inside x0, y0. Exits that setView was not given
                // sit at tile 0, 0.
                g.drawString("出口",
                        x0 + ExitHint.scale(width - 4, exit1X, iconTileX) + 2,
                        y0 + ExitHint.scale(width - 4, exit1Y, iconTileY) + 2,
                        0);
                g.drawString("出口",
                        x0 + ExitHint.scale(width - 4, exit2X, iconTileX) + 2,
                        y0 + ExitHint.scale(width - 4, exit2Y, iconTileY) + 2,
                        0);
                g.drawString("出口",
                        x0 + ExitHint.scale(width - 4, exit3X, iconTileX) + 2,
                        y0 + ExitHint.scale(width - 4, exit3Y, iconTileY) + 2,
                        0);
                break;
            case 1:
            case 10:
            case 11:
            case 12:
            case 13:
                if (GameController.tickCounter % 8 != 0) {
                    Drawing.drawFrame(g, image, 0, 20, 13,
                            x0 - 10 + ExitHint.scale(width - 4, iconOffsetX, iconTileX),
                            y0 - 6 + ExitHint.scale(h4 - 8, iconOffsetY, iconTileY));
                }
                g.setColor(0xFF_FFFF);
                g.setFont(Resources.font);
                g.drawString("出口",
                        x0 + ExitHint.scale(width - 4, exit1X, iconTileX) + 2,
                        y0 + ExitHint.scale(width - 4, exit1Y, iconTileY) + 2,
                        0);
                g.drawString("出口",
                        x0 + ExitHint.scale(width - 4, exit2X, iconTileX) + 2,
                        y0 + ExitHint.scale(width - 4, exit2Y, iconTileY) + 2,
                        0);
                break;
            case 7:
                if (GameController.tickCounter % 8 != 0) {
                    Drawing.drawFrame(g, image, 0, 20, 13,
                            x0 - 10 + ExitHint.scale(width - 4, iconOffsetX, iconTileX),
                            y0 - 6 + ExitHint.scale(h4 - 8, iconOffsetY, iconTileY));
                }
                g.setColor(0xFF_FFFF);
                g.setFont(Resources.font);
                g.drawString("出口",
                        x0 + ExitHint.scale(width - 4, exit1X, iconTileX) + 2,
                        y0 + ExitHint.scale(width - 4, exit1Y, iconTileY) + 2,
                        0);
                g.drawString("出口",
                        x0 + ExitHint.scale(width - 4, exit2X, iconTileX) + 2,
                        y0 + ExitHint.scale(width - 4, exit2Y, iconTileY) + 2,
                        0);
                g.drawString("出口",
                        x0 + ExitHint.scale(width - 4, exit3X, iconTileX) + 2,
                        y0 + ExitHint.scale(width - 4, exit3Y, iconTileY) + 2,
                        0);
                g.drawString("出口",
                        x0 + ExitHint.scale(width - 4, exit4X, iconTileX) + 2,
                        y0 + ExitHint.scale(width - 4, exit4Y, iconTileY) + 2,
                        0);
                g.drawString("出口",
                        x0 + ExitHint.scale(width - 4, exit5X, iconTileX) + 2,
                        y0 + ExitHint.scale(width - 4, exit5Y, iconTileY) + 2,
                        0);
                g.drawString("出口",
                        x0 + ExitHint.scale(width - 4, exit6X, iconTileX) + 2,
                        y0 + ExitHint.scale(width - 4, exit6Y, iconTileY) + 2,
                        0);
                break;
            case 8:
            case 9:
                if (GameController.tickCounter % 8 != 0) {
                    Drawing.drawFrame(g, image, 0, 20, 13,
                            x0 - 10 + ExitHint.scale(width - 4, iconOffsetX, iconTileX),
                            y0 - 6 + ExitHint.scale(h4 - 8, iconOffsetY, iconTileY));
                }
                g.setColor(0xFF_FFFF);
                g.setFont(Resources.font);
                g.drawString("出口",
                        x0 + ExitHint.scale(width - 4, exit1X, iconTileX) + 2,
                        y0 + ExitHint.scale(width - 4, exit1Y, iconTileY) + 2,
                        0);
                break;
            default:
                g.setColor(0xFF_FFFF);
                g.setFont(Resources.font);
                // Anchor 17 is Graphics.TOP | Graphics.HCENTER, so the message is centred on x +
                // 75 with its top at y + 75.
                g.drawString(GameResources.hintMessages[0],
                        x + 75, y + 75, 17);
        }
    }

    /**
     * Returns num * val / den, truncated toward zero; num * val is formed as an int and then
     * widened to long. For example, val 100, num 7 and den 30 give 700 / 30 = 23. A zero den
     * throws ArithmeticException.
     */
    private static int scale(int val, int num, int den) {
        return (int)(num * val * 1_000_000L / (den * 1_000_000L));
    }

    /**
     * Sets what paint shows: the frame at x, y, width by height; the hero icon, drawn from image,
     * at tile iconX, iconY of a map tilesX by tilesY tiles; the first six exits, rows that start
     * with the exit's tile x and y.
     */
    public final void setView(int x, int y, int width, int height, int iconX, int iconY,
            int tilesX, int tilesY, int[][] exits, Image image) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        iconOffsetX = iconX;
        iconOffsetY = iconY;
        iconTileX = tilesX;
        iconTileY = tilesY;
        // Unused slots stay 0, so with a null exits array or fewer than six rows the missing
        // labels land at tile 0, 0. Rows past the sixth are ignored, and every row that is read
        // needs at least two entries.
        int[] at = new int[12];
        for (int i = 0; exits != null && i < exits.length && i < 6; i++) {
            at[i * 2] = exits[i][0];
            at[i * 2 + 1] = exits[i][1];
        }
        exit1X = at[0];
        exit1Y = at[1];
        exit2X = at[2];
        exit2Y = at[3];
        exit3X = at[4];
        exit3Y = at[5];
        exit4X = at[6];
        exit4Y = at[7];
        exit5X = at[8];
        exit5Y = at[9];
        exit6X = at[10];
        exit6Y = at[11];
        this.image = image;
    }

    /**
     * Releases internal resources.
     */
    public final void release() {
        // After this, image is null, and drawLabel would pass null to Drawing.drawFrame, so visible
        // should be false before paint runs again.
        image = null;
        // System.gc only asks the VM to collect garbage; it may return before the image is freed,
        // or without freeing it.
        System.gc();
    }
}
