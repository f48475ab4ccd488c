/*
 * Runs an in-game menu as a state machine driven by the static state field, which paint, update
 * and onKey all switch on. State 0 shows a six-tab bar whose selection is selectedTab; confirming a
 * tab moves to state 1, 2, 3, 4, 5 or 6, and helpers for those panels return to state 0 through
 * resetSelection. States 2, 11 and 14 form the save flow: pick a slot, confirm it, then update
 * calls saveRecord to write the snapshot through SaveWriter. State 3 picks a slot to load, and
 * state 10 pages through help text built by reloadList.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MapScreen {
    public ListScroller menu;
    /**
     * Lines of help text shown in state 10; rebuilt by reloadList and set to null when the list is
     * left.
     */
    public Vector items;
    /**
     * Help tab shown in state 10, kept in the range 0..2 by handleListKey, choosing which
     * controlHelp entries reloadList adds.
     */
    private int tabIndex;
    private int listX;
    private int listY;
    private int listWidth;
    private int listHeight;
    /**
     * Lines that fit in one list page: initList divides the list height by the font size.
     */
    private int rowsPerPage;
    /**
     * Number of list pages, as returned by Resources.pageCount in reloadList; page wraps
     * below this value on tabs 0..2.
     */
    private int pageCount;
    /**
     * Current page of the help list, passed to menu.draw; reloadList resets it to 0.
     */
    private int page;
    /**
     * Frame counter advanced once per update and wrapped back to 0 after passing 100000.
     */
    public int tickCount;
    public TileMap grid;
    /**
     * 13 rows of 11 cells handed to TileMap.setData for tab 5; the nonzero cells form a rectangle
     * whose corners, edges and inside carry different values. cellMapB is the same kind of frame,
     * wider and placed higher.
     */
    public int[][] cellMapA;
    public int[][] cellMapB;
    public SubScreen subScreen;
    public GameCanvas host;
    public GameController game;
    private Counters missionLog;
    public SaveScreen saveScreen;
    /**
     * Static, so every instance and every caller that writes MapScreen.state shares one current
     * panel; 0 is the tab bar.
     */
    public static int state;
    /**
     * Selected tab on the state 0 bar, 0..5; handleMainKey opens the panel at selectedTab + 1, and
     * refreshGrid picks the frame layout from it.
     */
    public int selectedTab;
    /**
     * Highlighted row of the open panel: 0..1 for save and load slots, 0..2 in the state 6
     * options.
     */
    public int cursor;
    public Image[] images;
    public int[][] records;
    /**
     * Scene id stored per slot at confirm time; drawRecordEntries uses it to index
     * GameResources.locationNames.
     */
    public int[] slotScenes;
    /**
     * Player.level copied per slot when a save is confirmed in handleConfirmKey.
     */
    public int[] slotLevels;
    public Calendar calendar;
    public Date date;
    /**
     * True from the save confirmation until saveRecord has written the slot; it gates the write,
     * the progress message and the key handling in state 14.
     */
    public boolean saving;
    /**
     * Slot that saveRecord writes, moved in step with cursor by handleSaveKey.
     */
    public int recordIndex;

    /**
     * Wires this menu to the canvas and controller, then loads its images and resets to state 0
     * before building the save and sub screens. SaveScreen receives this instance, so it is
     * constructed only after every field above has been assigned.
     */
    public MapScreen(GameCanvas canvas, GameController game) {
        this.menu = null;
        this.items = null;
        this.tabIndex = 0;
        this.listX = 0;
        this.listY = 0;
        this.listWidth = 0;
        this.listHeight = 0;
        this.rowsPerPage = 0;
        this.pageCount = 1;
        this.page = 0;
        this.tickCount = 0;
        this.grid = null;
        this.cellMapA = new int[][] { { 0,  0,  0,  0,  0,  0,  0,  0, 0, 0, 0 },
                                      { 0,  0,  0,  0,  0,  0,  0,  0, 0, 0, 0 },
                                      { 0,  0,  0,  0,  0,  0,  0,  0, 0, 0, 0 },
                                      { 0,  0,  1,  2,  2,  2,  2,  2, 3, 0, 0 },
                                      { 0,  0,  4,  5,  5,  5,  5,  5, 6, 0, 0 },
                                      { 0,  0,  4,  5,  5,  5,  5,  5, 6, 0, 0 },
                                      { 0,  0,  4,  5,  5,  5,  5,  5, 6, 0, 0 },
                                      { 0,  0,  4,  5,  5,  5,  5,  5, 6, 0, 0 },
                                      { 0,  0,  4,  5,  5,  5,  5,  5, 6, 0, 0 },
                                      { 0,  0,  4,  5,  5,  5,  5,  5, 6, 0, 0 },
                                      { 0,  0,  7,  8,  8,  8,  8,  8, 9, 0, 0 },
                                      { 0,  0,  0,  0,  0,  0,  0,  0, 0, 0, 0 },
                                      { 0,  0,  0,  0,  0,  0,  0,  0, 0, 0, 0 } };
        this.cellMapB = new int[][] { { 0,  0,  0,  0,  0,  0,  0,  0, 0, 0, 0 },
                                      { 0,  0,  0,  0,  0,  0,  0,  0, 0, 0, 0 },
                                      { 0,  1,  2,  2,  2,  2,  2,  2, 2, 3, 0 },
                                      { 0,  4,  5,  5,  5,  5,  5,  5, 5, 6, 0 },
                                      { 0,  4,  5,  5,  5,  5,  5,  5, 5, 6, 0 },
                                      { 0,  4,  5,  5,  5,  5,  5,  5, 5, 6, 0 },
                                      { 0,  4,  5,  5,  5,  5,  5,  5, 5, 6, 0 },
                                      { 0,  4,  5,  5,  5,  5,  5,  5, 5, 6, 0 },
                                      { 0,  7,  8,  8,  8,  8,  8,  8, 8, 9, 0 },
                                      { 0,  0,  0,  0,  0,  0,  0,  0, 0, 0, 0 },
                                      { 0,  0,  0,  0,  0,  0,  0,  0, 0, 0, 0 },
                                      { 0,  0,  0,  0,  0,  0,  0,  0, 0, 0, 0 },
                                      { 0,  0,  0,  0,  0,  0,  0,  0, 0, 0, 0 } };
        this.subScreen = null;
        this.host = null;
        this.game = null;
        this.missionLog = null;
        this.saveScreen = null;
        this.selectedTab = 0;
        this.cursor = 0;
        this.images = null;
        // Two save slots of six values: hour, minute, second, year, month and day of the last
        // save. A -1 in element 0 marks an empty slot, which the drawing and load code test for.
        this.records = new int[][] { { -1, -1, -1, -1, -1, -1 }, { -1, -1, -1, -1, -1, -1 } };
        this.slotScenes = new int[] { 0, 0 };
        this.slotLevels = new int[] { 0, 0 };
        this.calendar = null;
        this.saving = false;
        this.recordIndex = 0;
        final byte[][] frameRows = new byte[13][];
        final int rowIndex0 = 0;
        final byte[] row0 = new byte[11];
        row0[0] = 0;
        row0[1] = 0;
        row0[2] = 0;
        row0[3] = 0;
        row0[4] = 0;
        row0[5] = 0;
        row0[6] = 0;
        row0[7] = 0;
        frameRows[rowIndex0] = row0;
        final int rowIndex1 = 1;
        final byte[] row1 = new byte[11];
        row1[0] = 0;
        row1[1] = 0;
        row1[2] = 0;
        row1[3] = 0;
        row1[4] = 0;
        row1[5] = 0;
        row1[6] = 0;
        row1[7] = 0;
        frameRows[rowIndex1] = row1;
        final int rowIndex2 = 2;
        final byte[] row2 = new byte[11];
        row2[0] = 22;
        row2[1] = 23;
        row2[2] = 23;
        row2[3] = 23;
        row2[4] = 23;
        row2[5] = 23;
        row2[6] = 23;
        row2[7] = 23;
        row2[8] = 23;
        row2[9] = 23;
        row2[10] = 24;
        frameRows[rowIndex2] = row2;
        final int rowIndex3 = 3;
        final byte[] row3 = new byte[11];
        row3[0] = 22;
        row3[1] = 23;
        row3[2] = 23;
        row3[3] = 23;
        row3[4] = 23;
        row3[5] = 23;
        row3[6] = 23;
        row3[7] = 23;
        row3[8] = 23;
        row3[9] = 23;
        row3[10] = 24;
        frameRows[rowIndex3] = row3;
        final int rowIndex4 = 4;
        final byte[] row4 = new byte[11];
        row4[0] = 22;
        row4[1] = 23;
        row4[2] = 23;
        row4[3] = 23;
        row4[4] = 23;
        row4[5] = 23;
        row4[6] = 23;
        row4[7] = 23;
        row4[8] = 23;
        row4[9] = 23;
        row4[10] = 24;
        frameRows[rowIndex4] = row4;
        final int rowIndex5 = 5;
        final byte[] row5 = new byte[11];
        row5[0] = 1;
        row5[1] = 2;
        row5[2] = 2;
        row5[3] = 2;
        row5[4] = 2;
        row5[5] = 2;
        row5[6] = 2;
        row5[7] = 2;
        row5[8] = 2;
        row5[9] = 2;
        row5[10] = 3;
        frameRows[rowIndex5] = row5;
        final int rowIndex6 = 6;
        final byte[] row6 = new byte[11];
        row6[0] = 22;
        row6[1] = 23;
        row6[2] = 23;
        row6[3] = 23;
        row6[4] = 23;
        row6[5] = 23;
        row6[6] = 23;
        row6[7] = 23;
        row6[8] = 23;
        row6[9] = 23;
        row6[10] = 24;
        frameRows[rowIndex6] = row6;
        final int rowIndex7 = 7;
        final byte[] row7 = new byte[11];
        row7[0] = 8;
        row7[1] = 9;
        row7[2] = 9;
        row7[3] = 9;
        row7[4] = 9;
        row7[5] = 9;
        row7[6] = 9;
        row7[7] = 9;
        row7[8] = 9;
        row7[9] = 9;
        row7[10] = 10;
        frameRows[rowIndex7] = row7;
        final int rowIndex8 = 8;
        final byte[] row8 = new byte[11];
        row8[0] = 22;
        row8[1] = 23;
        row8[2] = 23;
        row8[3] = 23;
        row8[4] = 23;
        row8[5] = 23;
        row8[6] = 23;
        row8[7] = 23;
        row8[8] = 23;
        row8[9] = 23;
        row8[10] = 24;
        frameRows[rowIndex8] = row8;
        final int rowIndex9 = 9;
        final byte[] row9 = new byte[11];
        row9[0] = 15;
        row9[1] = 16;
        row9[2] = 16;
        row9[3] = 16;
        row9[4] = 16;
        row9[5] = 16;
        row9[6] = 16;
        row9[7] = 16;
        row9[8] = 16;
        row9[9] = 16;
        row9[10] = 17;
        frameRows[rowIndex9] = row9;
        final int rowIndex10 = 10;
        final byte[] row10 = new byte[11];
        row10[0] = 22;
        row10[1] = 23;
        row10[2] = 23;
        row10[3] = 23;
        row10[4] = 23;
        row10[5] = 23;
        row10[6] = 23;
        row10[7] = 23;
        row10[8] = 23;
        row10[9] = 23;
        row10[10] = 24;
        frameRows[rowIndex10] = row10;
        final int rowIndex11 = 11;
        final byte[] row11 = new byte[11];
        row11[0] = 22;
        row11[1] = 23;
        row11[2] = 23;
        row11[3] = 23;
        row11[4] = 23;
        row11[5] = 23;
        row11[6] = 23;
        row11[7] = 23;
        row11[8] = 23;
        row11[9] = 23;
        row11[10] = 24;
        frameRows[rowIndex11] = row11;
        final int rowIndex12 = 12;
        final byte[] row12 = new byte[11];
        row12[0] = 29;
        row12[1] = 30;
        row12[2] = 30;
        row12[3] = 30;
        row12[4] = 30;
        row12[5] = 30;
        row12[6] = 30;
        row12[7] = 30;
        row12[8] = 30;
        row12[9] = 30;
        row12[10] = 31;
        frameRows[rowIndex12] = row12;
        this.host = canvas;
        this.game = game;
        // Fills images before anything paints; paint and the tab bar index images[0], [1] and [4],
        // and refreshGrid uses images[2].
        this.loadImages();
        System.gc();
        this.resetState();
        this.saveScreen = new SaveScreen(this, canvas, this.game);
        this.subScreen = new SubScreen(canvas, this.game);
        this.menu = new ListScroller();
    }

    /**
     * Puts the static state and the tab selection back to the tab bar.
     */
    private void resetState() {
        MapScreen.state = 0;
        this.selectedTab = 0;
    }

    /**
     * Loads the five images this menu indexes by position: 0 is the tab strip, 1 the tab icons, 2
     * the tiles for TileMap, 3 is not read here, and 4 the option labels drawn in state 6.
     */
    private void loadImages() {
        this.images = null;
        this.images = new Image[5];
        this.images[0] = Resources.loadImage("/ui/8.png");
        this.images[1] = Resources.loadImage("/ui/9.png");
        this.images[2] = Resources.loadImage("/ui/6.png");
        this.images[3] = Resources.loadImage("/ui/21.png");
        this.images[4] = Resources.loadImage("/ui/word.png");
    }

    /**
     * Draws the slot picker over the frame grid: a 134x38 highlight bar for the cursor row, a
     * caption anchored bottom-right, and the stored time and date of
     * each filled slot.
     */
    private void drawSaveLabel(final Graphics graphics) {
        graphics.setColor(1986327);
        // Slot rows are 38 px tall starting at centerY - 67, so cursor 1 moves the bar to centerY
        // - 29.
        graphics.fillRect(ScreenSize.centerX - 67, ScreenSize.centerY - 67 + this.cursor * 38, 134, 38);
        graphics.setColor(14858596);
        // Only the load panel with both slots empty gets the first caption; the load panel
        // otherwise gets the second, and every other caller gets the third.
        if (MapScreen.state == 3 && this.records[0][0] == -1 && this.records[1][0] == -1) {
            graphics.drawString("\u65e0\u5b58\u6863\u8bb0\u5f55", ScreenSize.centerX + 67, ScreenSize.centerY + 34, Graphics.BOTTOM | Graphics.RIGHT);
        }
        else if (MapScreen.state == 3) {
            graphics.drawString("\u8bfb\u53d6\u754c\u9762", ScreenSize.centerX + 67, ScreenSize.centerY + 34, Graphics.BOTTOM | Graphics.RIGHT);
        }
        else {
            graphics.drawString("\u50a8\u5b58\u754c\u9762", ScreenSize.centerX + 67, ScreenSize.centerY + 34, Graphics.BOTTOM | Graphics.RIGHT);
        }
        // Drawn after the highlight bar so the digits stay visible on the selected row.
        this.drawRecordEntries(graphics);
    }

    /**
     * Draws each slot whose first field is not -1 with digit strips from hud.images[7]. Fields 0..2
     * form the time, separated by frame 11, and fields 3..5 form the date, separated by frame 10.
     */
    private void drawRecordEntries(final Graphics graphics) {
        if (this.records[0][0] != -1) {
            // Slot 0 sits at centerY - 37 and slot 1 at centerY, matching the 38 px rows of the
            // highlight bar.
            Resources.drawDigits(graphics, this.game.hud.images[7], ScreenSize.centerX - 60, ScreenSize.centerY - 37, 5, 8, Resources.digitCount(22), this.records[0][0], 1);
            Drawing.drawFrame(graphics, this.game.hud.images[7], 11, 5, 8, ScreenSize.centerX - 60 + 11, ScreenSize.centerY - 37);
            Resources.drawDigits(graphics, this.game.hud.images[7], ScreenSize.centerX - 60 + 17, ScreenSize.centerY - 37, 5, 8, Resources.digitCount(22), this.records[0][1], 1);
            Drawing.drawFrame(graphics, this.game.hud.images[7], 11, 5, 8, ScreenSize.centerX - 60 + 29, ScreenSize.centerY - 37);
            Resources.drawDigits(graphics, this.game.hud.images[7], ScreenSize.centerX - 60 + 35, ScreenSize.centerY - 37, 5, 8, Resources.digitCount(22), this.records[0][2], 1);
            // The year uses digitCount(4444), giving it a wider strip than the two-digit fields,
            // so the date separator is placed 24 px to the right.
            Resources.drawDigits(graphics, this.game.hud.images[7], ScreenSize.centerX + 8, ScreenSize.centerY - 37, 5, 8, Resources.digitCount(4444), this.records[0][3], 1);
            Drawing.drawFrame(graphics, this.game.hud.images[7], 10, 5, 8, ScreenSize.centerX + 8 + 24, ScreenSize.centerY - 37);
            Resources.drawDigits(graphics, this.game.hud.images[7], ScreenSize.centerX + 8 + 29, ScreenSize.centerY - 37, 5, 8, Resources.digitCount(22), this.records[0][4], 1);
            Drawing.drawFrame(graphics, this.game.hud.images[7], 10, 5, 8, ScreenSize.centerX + 8 + 40, ScreenSize.centerY - 37);
            Resources.drawDigits(graphics, this.game.hud.images[7], ScreenSize.centerX + 8 + 46, ScreenSize.centerY - 37, 5, 8, Resources.digitCount(22), this.records[0][5], 1);
            graphics.setColor(14858596);
            // The slot's scene name is centred at the top edge of its row.
            graphics.drawString(GameResources.locationNames[this.slotScenes[0]], ScreenSize.centerX, ScreenSize.centerY - 67, Graphics.TOP | Graphics.HCENTER);
        }
        if (this.records[1][0] != -1) {
            Resources.drawDigits(graphics, this.game.hud.images[7], ScreenSize.centerX - 60, ScreenSize.centerY, 5, 8, Resources.digitCount(22), this.records[1][0], 1);
            Drawing.drawFrame(graphics, this.game.hud.images[7], 11, 5, 8, ScreenSize.centerX - 60 + 11, ScreenSize.centerY);
            Resources.drawDigits(graphics, this.game.hud.images[7], ScreenSize.centerX - 60 + 17, ScreenSize.centerY, 5, 8, Resources.digitCount(22), this.records[1][1], 1);
            Drawing.drawFrame(graphics, this.game.hud.images[7], 11, 5, 8, ScreenSize.centerX - 60 + 29, ScreenSize.centerY);
            Resources.drawDigits(graphics, this.game.hud.images[7], ScreenSize.centerX - 60 + 35, ScreenSize.centerY, 5, 8, Resources.digitCount(22), this.records[1][2], 1);
            Resources.drawDigits(graphics, this.game.hud.images[7], ScreenSize.centerX + 8, ScreenSize.centerY, 5, 8, Resources.digitCount(4444), this.records[1][3], 1);
            Drawing.drawFrame(graphics, this.game.hud.images[7], 10, 5, 8, ScreenSize.centerX + 8 + 24, ScreenSize.centerY);
            Resources.drawDigits(graphics, this.game.hud.images[7], ScreenSize.centerX + 8 + 29, ScreenSize.centerY, 5, 8, Resources.digitCount(22), this.records[1][4], 1);
            Drawing.drawFrame(graphics, this.game.hud.images[7], 10, 5, 8, ScreenSize.centerX + 8 + 40, ScreenSize.centerY);
            Resources.drawDigits(graphics, this.game.hud.images[7], ScreenSize.centerX + 8 + 46, ScreenSize.centerY, 5, 8, Resources.digitCount(22), this.records[1][5], 1);
            graphics.setColor(14858596);
            graphics.drawString(GameResources.locationNames[this.slotScenes[1]], ScreenSize.centerX, ScreenSize.centerY - 67 + 38, Graphics.TOP | Graphics.HCENTER);
        }
    }

    /**
     * Paints the open panel, then the HUD and the soft-key icons. Every panel branch skips drawing
     * while its helper object is null, so states can be entered before their screens exist without
     * failing here.
     */
    public final void paint(final Graphics graphics) {
        switch (MapScreen.state) {
            case 1: {
                if (this.missionLog != null) {
                    this.missionLog.paint(graphics);
                    break;
                }
                break;
            }
            case 2:
            case 3: {
                if (this.grid != null) {
                    this.grid.paint(graphics);
                    this.drawSaveLabel(graphics);
                    break;
                }
                break;
            }
            case 4: {
                if (this.subScreen != null) {
                    this.subScreen.paint(graphics);
                    break;
                }
                break;
            }
            case 5: {
                if (this.saveScreen != null) {
                    this.saveScreen.paint(graphics);
                    break;
                }
                break;
            }
            case 6: {
                if (this.grid != null) {
                    this.grid.paint(graphics);
                    Drawing.drawTile(graphics, this.images[4], (this.cursor == 0) ? 1 : 0, 0, 47, 11, ScreenSize.centerX - 25, ScreenSize.centerY - 30);
                    Drawing.drawTile(graphics, this.images[4], (this.cursor == 1) ? 1 : 0, GameState.soundOn ? 2 : 3, 47, 11, ScreenSize.centerX - 25, ScreenSize.centerY - 5);
                    Drawing.drawTile(graphics, this.images[4], (this.cursor == 2) ? 1 : 0, 5, 47, 11, ScreenSize.centerX - 25, ScreenSize.centerY + 20);
                    break;
                }
                break;
            }
            case 10: {
                graphics.setColor(0);
                graphics.fillRect(0, 0, ScreenSize.width, ScreenSize.height);
                if (this.items != null) {
                    this.menu.draw(graphics, this.tabIndex, this.items, this.listX, this.listY, this.listWidth, this.rowsPerPage, this.page);
                    break;
                }
                break;
            }
            case 11: {
                if (this.grid != null) {
                    this.grid.paint(graphics);
                    this.drawSaveLabel(graphics);
                }
                // These scenes, plus scenes 0 and 7 when flag 108 is 1, refuse saving;
                // handleConfirmKey tests the same condition, so the message and the key handling
                // stay in agreement.
                if (GameState.stage == 13 || GameState.stage == 18 || GameState.stage == 33 || GameState.stage == 36 || GameState.stage == 39 || GameState.stage == 40 || ((GameState.stage == 0 || GameState.stage == 7) && Resources.flag(108) == 1)) {
                    Resources.drawMessage(graphics, "\u6b64\u573a\u666f\u4e0d\u80fd\u5b58\u6863", ScreenSize.centerX, ScreenSize.centerY, 13874758, 16777134, 0, 14858596, 0, 0);
                    break;
                }
                Resources.drawMessage(graphics, "\u662f\u5426\u66f4\u65b0\u5b58\u6863", ScreenSize.centerX, ScreenSize.centerY, 13874758, 16777134, 0, 14858596, 0, 0);
                break;
            }
            case 14: {
                if (this.grid != null) {
                    this.grid.paint(graphics);
                    this.drawSaveLabel(graphics);
                    // Shows the progress message while saveRecord has not yet run, and the
                    // finished message after it clears saving.
                    if (this.saving) {
                        Resources.drawMessage(graphics, "\u66f4\u65b0\u4e2d...", ScreenSize.centerX, ScreenSize.centerY, 13874758, 16777134, 0, 14858596, 0, 0);
                        break;
                    }
                    Resources.drawMessage(graphics, "\u5b58\u6863\u6210\u529f", ScreenSize.centerX, ScreenSize.centerY, 13874758, 16777134, 0, 14858596, 0, 0);
                    break;
                }
                break;
            }
        }
        // State 10 fills the whole screen with black, so the HUD is drawn in every other state
        // only.
        if (MapScreen.state != 10) {
            this.game.hud.paintHud(graphics);
        }
        if (MapScreen.state == 0) {
            this.drawPageBar(graphics);
        }
        else if (MapScreen.state != 5 && MapScreen.state != 4) {
            // Left soft-key icon: state 1 shows frame 6 when the chosen mission has a count and
            // more than one mission is logged, and frame 2 when it is open with a zero count. The
            // help list shows frame 6 only when it has more than one page, and the save prompt
            // always shows frame 2.
            if (MapScreen.state == 1) {
                graphics.setColor(-1);
                graphics.setFont(Resources.font);
                if (Counters.counts[this.missionLog.countIndex] > 0 && this.missionLog.missionCount > 1) {
                    Drawing.drawFrame(graphics, this.game.hud.images[9], 6, 29, 15, 0, ScreenSize.height - 15);
                }
                else if (this.missionLog.missionOpen && Counters.counts[this.missionLog.countIndex] == 0) {
                    Drawing.drawFrame(graphics, this.game.hud.images[9], 2, 29, 15, 0, ScreenSize.height - 15);
                }
            }
            else if (MapScreen.state == 10) {
                if (this.pageCount > 1) {
                    Drawing.drawFrame(graphics, this.game.hud.images[9], 6, 29, 15, 0, ScreenSize.height - 15);
                }
            }
            else if (MapScreen.state == 11) {
                Drawing.drawFrame(graphics, this.game.hud.images[9], 2, 29, 15, 0, ScreenSize.height - 15);
            }
        }
        // The right soft-key icon, frame 4, is drawn in every state, last so nothing covers it.
        Drawing.drawFrame(graphics, this.game.hud.images[9], 4, 29, 15, ScreenSize.width - 29, ScreenSize.height - 15);
    }

    private void drawPageBar(final Graphics graphics) {
        this.drawTabIcons(graphics);
        this.drawBottomIcons(graphics);
    }

    /**
     * Builds the tab strip from one image: each of six passes draws images[0] shifted by 28 px and
     * clips to a single cell, so about the same columns of the image repeat six times. The clip
     * widths differ per cell (31, 28, 29, 28+1 shift, 31) to close the seams.
     */
    private void drawTabIcons(final Graphics graphics) {
        final int baseX = ScreenSize.centerX - 85;
        final int baseY = ScreenSize.height - 29;
        for (int i = 0; i < 6; ++i) {
            if (i == 0) {
                graphics.setClip(baseX - 3, baseY, 31, 29);
                graphics.drawImage(this.images[0], baseX + i * 28 - 3, baseY, Graphics.TOP | Graphics.LEFT);
            }
            else if (i == 5) {
                graphics.setClip(baseX + i * 28, baseY, 31, 29);
                graphics.drawImage(this.images[0], baseX + i * 28 - 3, baseY, Graphics.TOP | Graphics.LEFT);
            }
            else if (i > 2) {
                graphics.setClip(baseX + 1 + i * 28, baseY, 28, 29);
                graphics.drawImage(this.images[0], baseX + 1 + i * 28 - 3, baseY, Graphics.TOP | Graphics.LEFT);
            }
            else if (i == 2) {
                graphics.setClip(baseX + i * 28, baseY, 29, 29);
                graphics.drawImage(this.images[0], baseX + i * 28 - 3, baseY, Graphics.TOP | Graphics.LEFT);
            }
            else {
                graphics.setClip(baseX + i * 28, baseY, 28, 29);
                graphics.drawImage(this.images[0], baseX + i * 28 - 3, baseY, Graphics.TOP | Graphics.LEFT);
            }
        }
        // setClip persists on the Graphics, so it is restored to the full screen or later drawing
        // such as the HUD would be cut off.
        graphics.setClip(0, 0, ScreenSize.width, ScreenSize.height);
    }

    /**
     * Draws the six tab icons as frames of images[1], with a filled rectangle behind the one equal
     * to selectedTab.
     */
    private void drawBottomIcons(final Graphics graphics) {
        final int rowY = ScreenSize.height - 20;
        for (int i = 0; i < 6; ++i) {
            if (i == this.selectedTab) {
                graphics.setColor(11731207);
                if (i < 3) {
                    graphics.fillRect(ScreenSize.centerX - 82 + i * 28, rowY, 23, 11);
                }
                else if (i == 5) {
                    graphics.fillRect(ScreenSize.centerX - 82 + i * 28, rowY, 23, 11);
                }
                else {
                    // Tabs 3 and 4 sit one pixel further right, matching the +1 shift of their
                    // cells in drawTabIcons.
                    graphics.fillRect(ScreenSize.centerX - 81 + i * 28, rowY, 23, 11);
                }
            }
            if (i < 3) {
                Drawing.drawFrame(graphics, this.images[1], i, 23, 11, ScreenSize.centerX - 82 + i * 28, rowY);
            }
            else if (i == 5) {
                Drawing.drawFrame(graphics, this.images[1], i, 23, 11, ScreenSize.centerX - 82 + i * 28, rowY);
            }
            else {
                Drawing.drawFrame(graphics, this.images[1], i, 23, 11, ScreenSize.centerX - 81 + i * 28, rowY);
            }
        }
    }

    /**
     * Per-frame logic: only the sub screen, the save screen, the help list and the save write have
     * work to do. The other states rely on key events alone.
     */
    public final void update() {
        switch (MapScreen.state) {
            case 0: {
                if (MapScreen.state == 0) {
                    break;
                }
                break;
            }
            case 1: {
                if (this.missionLog != null) {
                    break;
                }
                break;
            }
            case 4: {
                if (this.subScreen != null) {
                    this.subScreen.update();
                    break;
                }
                break;
            }
            case 5: {
                if (this.saveScreen != null) {
                    this.saveScreen.update();
                    break;
                }
                break;
            }
            case 3: {
                if (this.missionLog != null) {
                    break;
                }
                break;
            }
            case 14: {
                // saveRecord returns at once unless saving is set, so the slot is written on the
                // first tick after confirmation and not again.
                this.saveRecord();
                break;
            }
            case 10: {
                this.menu.update();
                break;
            }
        }
        ++this.tickCount;
        if (this.tickCount > 100000) {
            this.tickCount = 0;
        }
    }

    /**
     * Routes a key to the handler of the current state. State 14 ignores keys while the write is
     * pending, then any key returns to the slot panel.
     */
    public final void onKey(final int keyCode) {
        switch (MapScreen.state) {
            case 0: {
                this.handleMainKey(keyCode);
                break;
            }
            case 1: {
                if (this.missionLog != null) {
                    this.missionLog.onKey(keyCode);
                    break;
                }
                break;
            }
            case 14: {
                if (!this.saving) {
                    MapScreen.state = 2;
                    break;
                }
                break;
            }
            case 5: {
                this.saveScreen.onKey(keyCode);
                break;
            }
            case 10: {
                this.handleListKey(keyCode);
                break;
            }
            case 4: {
                if (this.subScreen != null) {
                    this.subScreen.onKey(keyCode);
                    break;
                }
                break;
            }
            case 6: {
                this.handleOptionsKey(keyCode);
                break;
            }
            case 11: {
                this.handleConfirmKey(keyCode);
                break;
            }
            case 3: {
                this.handleLoadKey(keyCode);
                break;
            }
            case 2: {
                this.handleSaveKey(keyCode);
                break;
            }
        }
    }

    /**
     * Keys for the help list. -7 leaves to the game and drops the list. -5/-6 step the page, -4/-3
     * switch tabs and rebuild the list.
     */
    private void handleListKey(final int keyCode) {
        switch (Input.mapKey(keyCode)) {
            case -7: {
                this.tabIndex = 0;
                this.page = 0;
                this.pageCount = 1;
                this.resetSelection();
                GameController.screenState = 0;
                MapScreen.state = 0;
                this.items = null;
                System.gc();
                break;
            }
            case -6:
            case -5: {
                // The page wraps to 0 after the last page; for example, with pageCount 3 it goes
                // 0, 1, 2, 0.
                if (this.tabIndex <= 2) {
                    this.page = (++this.page > this.pageCount - 1) ? 0 : this.page;
                }
                else if (this.tabIndex == 3) {
                    this.page = ((++this.page > 2) ? 0 : this.page);
                }
                break;
            }
            case -4: {
                // The tab cycles 0, 1, 2, 0; the list is rebuilt so items and page counts match
                // the new tab.
                this.tabIndex = ((++this.tabIndex > 2) ? 0 : this.tabIndex);
                if (this.tabIndex == 3) {
                    this.tabIndex = 2;
                }
                if (this.tabIndex <= 2) {
                    this.reloadList();
                }
                break;
            }
            case -3: {
                // Stepping left from tab 0 gives -1, which is set to 3 and then clamped to 2, so
                // the tab wraps to the last one.
                this.tabIndex = ((--this.tabIndex < 0) ? 3 : this.tabIndex);
                if (this.tabIndex == 3) {
                    this.tabIndex = 2;
                }
                if (this.tabIndex <= 2) {
                    this.reloadList();
                }
                break;
            }
        }
    }

    /**
     * Sets the list geometry from the screen and font size; only mode 0 also computes lines per
     * page.
     */
    private void initList(final int mode) {
        this.listX = 10;
        // The list starts two text lines plus 7 px down; for example, lineHeight 12 gives 31.
        this.listY = Resources.lineHeight * 2 + 7;
        this.listWidth = ScreenSize.width - 20;
        this.listHeight = ScreenSize.height - 14 - Resources.lineHeight * 3;
        if (mode == 0) {
            // For example, a height of 208 with lineHeight 12 gives listHeight = 208 - 14 - 36 = 158,
            // so rowsPerPage = 158 / 12 = 13 lines.
            this.rowsPerPage = divide(this.listHeight, Resources.lineHeight);
        }
    }

    private static int divide(final int a, final int b) {
        return a / b;
    }

    /**
     * Rebuilds the help lines for tabIndex: tab 0 gets every controlHelp entry except the last
     * two, tab 1 the second to last, and tab 2 the last. It then resets the page and recomputes
     * the number of pages.
     */
    public final void reloadList() {
        this.items = null;
        System.gc();
        this.items = new Vector();
        this.initList(0);
        switch (this.tabIndex) {
            case 0: {
                for (int i = 0; i < GameResources.controlHelp.length - 2; ++i) {
                    Resources.wrapText(this.items, GameResources.controlHelp[i], this.listWidth, 0);
                }
                break;
            }
            case 1: {
                Resources.wrapText(this.items, GameResources.controlHelp[GameResources.controlHelp.length - 2], this.listWidth, 0);
                break;
            }
            case 2: {
                Resources.wrapText(this.items, GameResources.controlHelp[GameResources.controlHelp.length - 1], this.listWidth, 0);
                break;
            }
        }
        this.page = 0;
        // Must follow initList, since rowsPerPage, the lines per page, is set there.
        this.pageCount = Resources.pageCount(this.items.size(), this.rowsPerPage);
    }

    /**
     * Keys for the load panel: back to the game, load the highlighted slot, or move the cursor
     * between the two slots with wraparound.
     */
    private void handleLoadKey(final int keyCode) {
        switch (Input.mapKey(keyCode)) {
            case -7: {
                this.resetSelection();
                GameController.screenState = 0;
                MapScreen.state = 0;
                break;
            }
            case -5: {
                this.confirmSelection();
                break;
            }
            case -4:
            case -2: {
                this.cursor = ((++this.cursor > 1) ? 0 : this.cursor);
                break;
            }
            case -3:
            case -1: {
                this.cursor = ((--this.cursor < 0) ? 1 : this.cursor);
                break;
            }
        }
    }

    /**
     * Loads only a filled slot under the cursor: an empty slot or a mismatch returns without any
     * change. On success it records the slot in GameState and asks the canvas for state 4.
     */
    private void confirmSelection() {
        int slot;
        if (this.records[0][0] != -1 && this.cursor == 0) {
            slot = 0;
        }
        else {
            if (this.records[1][0] == -1 || this.cursor != 1) {
                return;
            }
            slot = 1;
        }
        GameState.selectedSlot = slot;
        GameState.loaded = true;
        this.host.setScreen(4);
    }

    /**
     * Confirm prompt for saving, comparing raw key codes. On an allowed scene, -5/-6 stores the
     * scene and level for the cursor slot, sets saving and enters state 14, -7 goes back to the
     * slot panel, and other keys are ignored.
     */
    private void handleConfirmKey(final int keyCode) {
        int nextState;
        if (!(GameState.stage == 13 || GameState.stage == 18 || GameState.stage == 33 || GameState.stage == 36 || GameState.stage == 39 || GameState.stage == 40 || ((GameState.stage == 0 || GameState.stage == 7) && Resources.flag(108) == 1))) {
            if (keyCode != -6 && keyCode != -5) {
                if (keyCode != -7) {
                    return;
                }
                nextState = 2;
            }
            else {
                // Setting saving before the switch to state 14 is what lets the next update
                // perform the write.
                this.saving = true;
                this.slotScenes[this.cursor] = GameState.stage;
                this.slotLevels[this.cursor] = Player.level;
                nextState = 14;
            }
        }
        else {
            // saving is not allowed here, so any key leaves the prompt
            nextState = 2;
        }
        MapScreen.state = nextState;
    }

    /**
     * Options panel keys. Confirm on row 1 toggles music and starts or stops bgm, and on row 2
     * asks the canvas for state 3. -7 and confirm on row 0 break out to the reset at the end,
     * returning to the tab bar.
     */
    private void handleOptionsKey(final int keyCode) {
        switch (Input.mapKey(keyCode)) {
            case -7: {
                break;
            }
            case -6:
            case -5: {
                if (this.cursor == 0) {
                    break;
                }
                if (this.cursor == 1) {
                    GameState.soundOn = !GameState.soundOn;
                    // A device without MIDI has no player (GameState.musicMuted).
                    if (GameState.bgm == null) {
                        return;
                    }
                    if (GameState.soundOn) {
                        GameState.bgm.play();
                        return;
                    }
                    GameState.bgm.stop();
                    return;
                }
                this.host.setScreen(3);
                return;
            }
            case -4:
            case -2: {
                // The three rows wrap: 2 steps to 0 and 0 steps back to 2.
                this.cursor = ((++this.cursor > 2) ? 0 : this.cursor);
                return;
            }
            case -3:
            case -1: {
                this.cursor = ((--this.cursor < 0) ? 2 : this.cursor);
                return;
            }
            default: {
                return;
            }
        }
        // Reached only through the breaks above; every other path returns early.
        this.resetSelection();
        MapScreen.state = 0;
    }

    /**
     * Save-slot panel keys: back to the game, open the confirm prompt in state 11, or move between
     * the two slots. cursor drives the highlight and recordIndex is the slot saveRecord writes.
     */
    private void handleSaveKey(final int keyCode) {
        switch (Input.mapKey(keyCode)) {
            case -7: {
                this.resetSelection();
                GameController.screenState = 0;
                MapScreen.state = 0;
                break;
            }
            case -6:
            case -5: {
                MapScreen.state = 11;
                break;
            }
            case -4:
            case -2: {
                this.cursor = ((++this.cursor > 1) ? 0 : this.cursor);
                this.recordIndex = ((++this.recordIndex > 1) ? 0 : this.recordIndex);
                break;
            }
            case -3:
            case -1: {
                this.cursor = ((--this.cursor < 0) ? 1 : this.cursor);
                this.recordIndex = ((--this.recordIndex < 0) ? 1 : this.recordIndex);
                break;
            }
        }
    }

    /**
     * Clears the controller tick counter, both menu selections and the slot saveRecord writes, so
     * the tab bar reopens on tab 0 and the save panel on slot 0.
     */
    private void resetSelection() {
        GameController.tickCounter = 0;
        this.cursor = 0;
        this.recordIndex = 0;
        this.selectedTab = 0;
    }

    /**
     * Builds a new TileMap from images[2] with 16x16 cells. Tabs 1 and 2 get the wider cellMapB
     * frame, tab 5 gets cellMapA, and tab 0 gets no data.
     */
    private void refreshGrid() {
        this.grid = null;
        System.gc();
        this.grid = new TileMap(this.images[2], 16, 16);
        switch (this.selectedTab) {
            case 0: {
                break;
            }
            case 1: {
                this.grid.setData(this.cellMapB, 176);
                break;
            }
            case 2: {
                this.grid.setData(this.cellMapB, 176);
                break;
            }
            case 5: {
                this.grid.setData(this.cellMapA, 176);
                break;
            }
        }
    }

    /**
     * Tab bar keys, compared as raw key codes. -7 closes the menu and resumes the battle screen,
     * -4/-3 cycle the six tabs, and -5/-6 open the selected one.
     */
    private void handleMainKey(final int keyCode) {
        switch (keyCode) {
            case -7: {
                MapScreen.state = 0;
                this.selectedTab = 0;
                this.game.battleScreen.resume();
                GameController.screenState = 0;
                break;
            }
            case -4: {
                this.selectedTab = ((++this.selectedTab > 5) ? 0 : this.selectedTab);
                break;
            }
            case -3: {
                this.selectedTab = ((--this.selectedTab < 0) ? 5 : this.selectedTab);
                break;
            }
            case -5:
            case -6: {
                // Cases are numbered from 1, so selectedTab 0 opens case 1.
                switch (this.selectedTab + 1) {
                    case 1: {
                        System.gc();
                        // The Counters screen is created and loaded once, then reused on later
                        // visits until releaseScreens drops it.
                        if (this.missionLog == null) {
                            (this.missionLog = new Counters(this.game)).load();
                        }
                        MapScreen.state = 1;
                        break;
                    }
                    case 2: {
                        this.refreshGrid();
                        MapScreen.state = 2;
                        break;
                    }
                    case 3: {
                        this.refreshGrid();
                        MapScreen.state = 3;
                        break;
                    }
                    case 4: {
                        System.gc();
                        this.subScreen.load();
                        MapScreen.state = 4;
                        break;
                    }
                    case 5: {
                        this.saveScreen.load();
                        MapScreen.state = 5;
                        break;
                    }
                    case 6: {
                        this.refreshGrid();
                        MapScreen.state = 6;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Drops the image references so the VM can reclaim them, then releases the save and load
     * screens.
     */
    public final void releaseImages() {
        if (this.images != null) {
            for (int i = 0; i < this.images.length; ++i) {
                if (this.images[i] != null) {
                    this.images[i] = null;
                }
            }
            this.images = null;
        }
        System.gc();
        this.releaseScreens();
    }

    /**
     * Calls release on the load and save screens and nulls them; opening those tabs again requires
     * new objects.
     */
    private final void releaseScreens() {
        if (this.missionLog != null) {
            this.missionLog.release();
            this.missionLog = null;
        }
        if (this.saveScreen != null) {
            this.saveScreen.release();
            this.saveScreen = null;
        }
        System.gc();
    }

    /**
     * Writes one save slot. It stamps the time and date into records[recordIndex], then hands
     * SaveWriter the slot, a header of the scene and seven savedState values, the save screen payload,
     * a 6x6 grid of player stats, and the mission states with the counters. It then commits and
     * clears saving. saveScreen must still exist, since its payload is read.
     */
    private void saveRecord() {
        if (this.saving) {
            this.calendar = null;
            this.date = null;
            System.gc();
            this.calendar = Calendar.getInstance();
            this.date = new Date();
            // The time is read from the instance getInstance set to the current time.
            this.records[this.recordIndex][0] = this.calendar.get(Calendar.HOUR_OF_DAY);
            this.records[this.recordIndex][1] = this.calendar.get(Calendar.MINUTE);
            this.records[this.recordIndex][2] = this.calendar.get(Calendar.SECOND);
            this.calendar.setTime(this.date);
            this.records[this.recordIndex][3] = this.calendar.get(Calendar.YEAR);
            // MONTH counts from 0, so 1 is added; for example, March is read as 2 and stored as 3.
            this.records[this.recordIndex][4] = this.calendar.get(Calendar.MONTH) + 1;
            this.records[this.recordIndex][5] = this.calendar.get(Calendar.DAY_OF_MONTH);
            final SaveWriter writer = new SaveWriter();
            writer.setSlot(this.recordIndex);
            writer.setHeader(new int[] { GameState.stage, this.game.battleScreen.savedState[0], this.game.battleScreen.savedState[1], this.game.battleScreen.savedState[2], this.game.battleScreen.savedState[3], this.game.battleScreen.savedState[4], this.game.battleScreen.savedState[5], this.game.battleScreen.savedState[6] });
            writer.setPayload(this.saveScreen.payload);
            // Row 2 of this grid repeats the timestamp just stored, so the saved file carries the
            // same time the slot panel shows.
            writer.setRecords(new int[][] { { Player.attack, Player.experience, Player.gold, Player.level, Player.maxHp, Player.maxMp }, { Player.hp, Player.mp, Player.stats[0], Player.stats[1], Player.stats[2], Player.stats[3] }, { this.records[this.recordIndex][0], this.records[this.recordIndex][1], this.records[this.recordIndex][2], this.records[this.recordIndex][3], this.records[this.recordIndex][4], this.records[this.recordIndex][5] }, { Player.statusCounters[0], Player.statusCounters[1], Player.statusCounters[2], Player.stats[4], Player.stats[5], Player.stats[6] }, { Player.speed, Player.energy, Player.statusCounters[3], Player.defense, Player.maxEnergy, GameState.stage }, { Player.luck, Player.stats[7], Player.stats[8], Player.stats[9], 0, 0 } });
            final int[] missionStates = new int[GameController.missionLoader.missionCount];
            for (int i = 0; i < missionStates.length; ++i) {
                // Missions are looked up by their 1-based number as a string key, so mission i is
                // stored at index i - 1.
                missionStates[i] = ((StageInfo)GameController.missionLoader.missionInfos.get(Integer.toString(i + 1))).state;
            }
            writer.setScores(missionStates, Counters.counts);
            writer.commit();
            // Clearing the flag stops later ticks from writing again and switches the painted
            // message to done.
            this.saving = false;
        }
    }
}
