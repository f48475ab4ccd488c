/*
 * Runs the menu as a state machine keyed by screenState: 6 is the main menu, 5 the save-slot view,
 * 2 the sound toggle, 3 the paged help list, 7 the info list, 4 the quit prompt and 8 the
 * last-image page with yes/no keys. The canvas calls init repeatedly until it returns true; over
 * several steps this loads images, resets selection, restarts music and creates the scroller.
 * After that, tick advances the timers, onKey and onPointerPressed route mapped keys to the
 * current state's handler, and paint draws that state plus soft-key buttons. release drops the
 * list and images.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SaveMenuScreen extends BaseScreen {
	/**
	 * Set when the quit prompt is confirmed; in state 8 the right soft key exits the program only
	 * if this is true, otherwise it returns to the menu.
	 */
	private boolean confirmed = false;
	/**
	 * Animation counter driving the arrow wiggle and the page-button blink; it is reset when the
	 * slot or menu changes.
	 */
	public int frameTick = 0;
	/**
	 * Ticks since the last accepted key; onKey ignores keys until this reaches 4.
	 */
	private int inputTimer = 0;
	private Image archiveImage = null;
	private Image[] menuImages = null;
	private int screenState = 0;
	/**
	 * Main menu entry, 0 to 6, which is also the frame index into the word image strip.
	 */
	private int menuSelection = 0;
	/**
	 * Six numbers per save slot, drawn as digit groups; element 0 equal to -1 marks the slot as
	 * empty. loadArchive replaces a row with row 2 of the saved data.
	 */
	private int[][] archiveSlots = {
			{ -1, -1, -1, -1, -1, -1 },
			{ -1, -1, -1, -1, -1, -1 } };
	/**
	 * Per-slot index into GameResources.locationNames, drawn above each slot.
	 */
	private int[] slotScenes = { 0, 0 };
	private int[] slotLevels = { 0, 0 };
	private Vector listItems = null;
	/**
	 * Help page shown in state 3: 0 is the general help text, and 1 and 2 are the last two
	 * controlHelp entries.
	 */
	private int listMode = 0;
	/**
	 * Layout values from setupListLayout are passed to the scroller on each paint.
	 */
	private int listPadding = 0;
	private int listFirstY = 0;
	private int listWidth = 0;
	private int listAreaHeight = 0;
	private int visibleRows = 0;
	private int pageCount = 1;
	private int pageIndex = 0;
	private ListScroller scroller = null;
	private final String[] infoLines = {
			"版本：1.0",
			"公司名称：某某游戏工作室",
			"公司电话：000-00000000",
			"客服邮箱：support@mail.example"
	};

	public SaveMenuScreen(GameCanvas canvas) {
		this.canvas = canvas;
	}

	/**
	 * Draws the current state, then overlays the soft-key buttons on top.
	 */
	public final void paint(Graphics g) {
		switch (screenState) {
			case 2:
				drawInfoScreen(g);
				break;
			case 3:
				g.setColor(0);
				g.fillRect(0, 0, ScreenSize.width, ScreenSize.height);
				if (listItems != null) {
					scroller.draw(g, listMode, listItems, listPadding, listFirstY,
							listWidth, visibleRows, pageIndex);
				}
				break;
			case 4:
				g.setColor(0);
				g.setClip(0, 0, ScreenSize.width, ScreenSize.height);
				g.fillRect(0, 0, ScreenSize.width, ScreenSize.height);
				g.setColor(0xFFFFFF);
				g.drawString("是否退出", ScreenSize.centerX, ScreenSize.centerY - 1, Graphics.BOTTOM | Graphics.HCENTER);
				g.drawString("是", 0, ScreenSize.height, Graphics.BOTTOM | Graphics.LEFT);
				g.drawString("否", ScreenSize.width, ScreenSize.height, Graphics.BOTTOM | Graphics.RIGHT);
				break;
			case 5:
				fillBackground(g, 0);
				if (archiveImage != null) {
					drawSlots(g);
				}
				g.setColor(0xFFFFFF);
				// The highlight box is 40 pixels tall over slot 0; slot 1's box starts 40 pixels
				// lower.
				if (GameState.selectedSlot == 0) {
					g.drawRect(ScreenSize.centerX - 65, ScreenSize.centerY - 69, 131, 40);
				} else {
					g.drawRect(ScreenSize.centerX - 65, ScreenSize.centerY - 69 + 40, 131, 39);
				}
				break;
			case 6:
				drawMenuScreen(g);
				break;
			case 7:
				drawListScreen(g);
				break;
			case 8:
				g.setColor(0);
				g.setClip(0, 0, ScreenSize.width, ScreenSize.height);
				g.fillRect(0, 0, ScreenSize.width, ScreenSize.height);
				g.setColor(0xFFFFFF);
				g.drawImage(menuImages[4], ScreenSize.centerX, ScreenSize.centerY, Graphics.VCENTER | Graphics.HCENTER);
				g.drawString("更多精彩游戏", ScreenSize.centerX, ScreenSize.centerY - Resources.font.getHeight(), Graphics.BOTTOM | Graphics.HCENTER);
				g.drawString("尽在游戏频道", ScreenSize.centerX, ScreenSize.centerY - (Resources.font.getHeight() >> 1), Graphics.TOP | Graphics.HCENTER);
				g.drawString("wap.games.example", ScreenSize.centerX, ScreenSize.centerY + Resources.font.getHeight(), Graphics.TOP | Graphics.HCENTER);
				g.drawString("是", 0, ScreenSize.height, Graphics.BOTTOM | Graphics.LEFT);
				g.drawString("否", ScreenSize.width, ScreenSize.height, Graphics.BOTTOM | Graphics.RIGHT);
				break;
		}

		drawArrowButtons(g);
	}

	public final void tick() {
		switch (screenState) {
			case 3:
				// The scroller animates only while the help list is shown.
				scroller.update();
				break;
			default:
				break;
		}

		// Wraps so the counter never overflows; onKey only compares it against 4, so resetting
		// to 0 just delays the next key by a few frames.
		if (++inputTimer > 10000) {
			inputTimer = 0;
		}

		if (++frameTick > 1000000) {
			frameTick = 0;
		}
	}

	public final void onKey(int keyCode) {
		if (inputTimer < 4) {
			return;
		}

		// Each accepted key restarts the throttle, so the next key needs four more ticks.
		inputTimer = 0;
		keyCode = Input.mapKey(keyCode);

		switch (screenState) {
			case 2:
				handleSoundKey(keyCode);
				return;
			case 3:
				handleListKey(keyCode);
				return;
			case 4:
				// The right soft key (-7, "否") cancels back to the menu; the left soft key or fire
				// confirms and moves on to state 8.
				switch (keyCode) {
					case -7:
						screenState = 6;
						return;
					case -6:
					case -5:
						confirmed = true;
						screenState = 8;
						return;
					default:
						return;
				}
			case 5:
				switch (keyCode) {
					case -7:
						returnToMenu();
						return;
					case -6:
					case -5:
						// A load goes ahead only if the selected slot holds data. For example,
						// with slot 1 selected and archiveSlots[1][0] == -1, both clauses are
						// true, so the screen returns to the menu.
						if ((archiveSlots[0][0] == -1 || GameState.selectedSlot != 0)
								&& (archiveSlots[1][0] == -1 || GameState.selectedSlot != 1)) {
							returnToMenu();
							return;
						}

						// Marks the game as loaded from a save and hands control to canvas screen
						// 4.
						GameState.loaded = true;
						canvas.setScreen(4);
						return;
					case -4:
					case -2:
						// Down or right steps the slot forward and up or left steps it back,
						// wrapping between 0 and 1.
						GameState.selectedSlot = ++GameState.selectedSlot > 1 ? 0 : GameState.selectedSlot;
						frameTick = 0;
						return;
					case -3:
					case -1:
						GameState.selectedSlot = --GameState.selectedSlot < 0 ? 1 : GameState.selectedSlot;
						frameTick = 0;
						return;
					default:
						return;
				}
			case 6:
				switch (keyCode) {
					case -6:
					case -5:
						handleSelect();
						return;
					case -4:
					case -2:
						// Seven entries, 0 to 6, wrapping both ways; where the device plays no MIDI,
						// entry 2 (sound) is skipped in the direction of travel.
						menuSelection = ++menuSelection > 6 ? 0 : menuSelection;
						if (GameState.musicMuted && menuSelection == 2) {
							menuSelection = 3;
						}
						return;
					case -3:
					case -1:
						menuSelection = --menuSelection < 0 ? 6 : menuSelection;
						if (GameState.musicMuted && menuSelection == 2) {
							menuSelection = 1;
						}
						return;
					default:
						return;
				}
			case 7:
				handleBackKey(keyCode);
				return;
			case 8:
				// The left soft key calls canvas.goBack, and the right soft key either exits or
				// returns, depending on confirmed.
				switch (keyCode) {
					case -7:
						if (!confirmed) {
							screenState = 6;
							return;
						}
						canvas.exit();
						return;
					case -6:
						canvas.goBack();
						return;
					default:
						return;
				}
			default:
				break;
		}
	}

	/**
	 * Taps in the 44x25 corner areas act as the left and right soft keys, going through onKey so
	 * that the same throttle applies.
	 */
	public final void onPointerPressed(int x, int y) {
		if (Resources.inRect(x, y, 0, ScreenSize.height - 25, 44, ScreenSize.height)) {
			onKey(-6);
		} else if (Resources.inRect(x, y, ScreenSize.width - 44, ScreenSize.height - 25, ScreenSize.width, ScreenSize.height)) {
			onKey(-7);
		}
	}

	private final void drawMenuScreen(Graphics g) {
		fillBackground(g, 0);
		g.drawImage(menuImages[2], 0, 0, Graphics.TOP | Graphics.LEFT);
		// Picks frame menuSelection from the 74x21 word strip.
		Drawing.drawFrame(g, menuImages[0], menuSelection, 74, 21, ScreenSize.centerX - 37, ScreenSize.height - 30);
		// frameTick % 3 pushes each arrow outward by 0, 1 or 2 pixels, so the arrows wiggle.
		Drawing.drawFrame(g, menuImages[1], 0, 13, 13, ScreenSize.centerX - 55 - frameTick % 3, ScreenSize.height - 26);
		Drawing.drawFrame(g, menuImages[1], 1, 13, 13, ScreenSize.centerX + 42 + frameTick % 3, ScreenSize.height - 26);
	}

	private final void drawArrowButtons(Graphics g) {
		// States 6 and 8 and the quit prompt draw their own labels, so no button overlay is drawn
		// for them.
		if (screenState == 6 || screenState == 8) {
			return;
		}

		if (screenState == 5) {
			Drawing.drawFrame(g, menuImages[3], 2, 29, 15, 0, ScreenSize.height - 15);
		} else if (screenState == 3) {
			// blinking page button, shown only when there is more than one page
			if (listMode <= 2 ? (pageCount > 1 && (frameTick % 10) != 0) : (frameTick % 10) != 0) {
				Drawing.drawFrame(g, menuImages[3], 6, 29, 15, 0, ScreenSize.height - 15);
			}
		} else if (screenState == 4) {
			return;
		}

		// The right-hand back button, frame 4, is drawn for states 2, 3, 5 and 7.
		Drawing.drawFrame(g, menuImages[3], 4, 29, 15, ScreenSize.width - 29, ScreenSize.height - 15);
	}

	private final void drawInfoScreen(Graphics g) {
		drawHeader(g);
		g.drawString(GameResources.settingOptions[2], ScreenSize.centerX, 10, Graphics.TOP | Graphics.HCENTER);
		// The label is right-aligned 20 pixels left of centre; the on/off value starts 35 pixels
		// right of centre with anchor 20 (TOP | LEFT).
		g.drawString(GameResources.menuItems[1], ScreenSize.centerX - 20, ScreenSize.centerY, Graphics.TOP | Graphics.RIGHT);
		g.drawString(GameState.soundOn ? GameResources.settingOptions[0] : GameResources.settingOptions[1],
				ScreenSize.centerX + 35, ScreenSize.centerY, 20);
	}

	/**
	 * Element 0 is drawn as the title in the header bar. The other lines start one line height
	 * lower, at 20 + i * lineHeight, with no paging.
	 */
	private final void drawListScreen(Graphics g) {
		drawHeader(g);
		if (listItems != null) {
			String firstLine = (String) listItems.elementAt(0);
			g.drawString(firstLine, ScreenSize.centerX, 8, Graphics.TOP | Graphics.HCENTER);
			for (int i = 1; i < listItems.size(); ++i) {
				g.drawString((String) listItems.elementAt(i), ScreenSize.centerX, 20 + i * Resources.lineHeight, Graphics.TOP | Graphics.HCENTER);
			}
		}
	}

	/**
	 * Leaves the text colour and font set, so callers can draw text straight after.
	 */
	private final void drawHeader(Graphics g) {
		fillBackground(g, 0);
		g.setColor(0x1E4F17);
		g.fillRect(7, 7, ScreenSize.width - 14, Resources.lineHeight);
		g.setColor(0xCCCCCC);
		g.setFont(Resources.font);
	}

	/**
	 * Slot 0's digits are drawn at centerY - 37 and slot 1's at centerY, with each location name
	 * above its row. The bottom label depends on whether either slot holds data.
	 */
	private final void drawSlots(Graphics g) {
		g.setFont(Resources.font);
		if (archiveSlots[0][0] != -1) {
			Resources.drawDigits(g, archiveImage, ScreenSize.centerX - 60, ScreenSize.centerY - 37, 5, 8, Resources.digitCount(22), archiveSlots[0][0], 1);
			Drawing.drawFrame(g, archiveImage, 11, 5, 8, ScreenSize.centerX - 60 + 11, ScreenSize.centerY - 37);
			Resources.drawDigits(g, archiveImage, ScreenSize.centerX - 60 + 17, ScreenSize.centerY - 37, 5, 8, Resources.digitCount(22), archiveSlots[0][1], 1);
			Drawing.drawFrame(g, archiveImage, 11, 5, 8, ScreenSize.centerX - 60 + 29, ScreenSize.centerY - 37);
			Resources.drawDigits(g, archiveImage, ScreenSize.centerX - 60 + 35, ScreenSize.centerY - 37, 5, 8, Resources.digitCount(22), archiveSlots[0][2], 1);
			Resources.drawDigits(g, archiveImage, ScreenSize.centerX + 8, ScreenSize.centerY - 37, 5, 8, Resources.digitCount(4444), archiveSlots[0][3], 1);
			Drawing.drawFrame(g, archiveImage, 10, 5, 8, ScreenSize.centerX + 8 + 24, ScreenSize.centerY - 37);
			Resources.drawDigits(g, archiveImage, ScreenSize.centerX + 8 + 29, ScreenSize.centerY - 37, 5, 8, Resources.digitCount(22), archiveSlots[0][4], 1);
			Drawing.drawFrame(g, archiveImage, 10, 5, 8, ScreenSize.centerX + 8 + 40, ScreenSize.centerY - 37);
			Resources.drawDigits(g, archiveImage, ScreenSize.centerX + 8 + 46, ScreenSize.centerY - 37, 5, 8, Resources.digitCount(22), archiveSlots[0][5], 1);
			g.setColor(0xFFFFFF);
			g.drawString(GameResources.locationNames[slotScenes[0]], ScreenSize.centerX, ScreenSize.centerY - 67, Graphics.TOP | Graphics.HCENTER);
		}

		if (archiveSlots[1][0] != -1) {
			Resources.drawDigits(g, archiveImage, ScreenSize.centerX - 60, ScreenSize.centerY, 5, 8, Resources.digitCount(22), archiveSlots[1][0], 1);
			Drawing.drawFrame(g, archiveImage, 11, 5, 8, ScreenSize.centerX - 60 + 11, ScreenSize.centerY);
			Resources.drawDigits(g, archiveImage, ScreenSize.centerX - 60 + 17, ScreenSize.centerY, 5, 8, Resources.digitCount(22), archiveSlots[1][1], 1);
			Drawing.drawFrame(g, archiveImage, 11, 5, 8, ScreenSize.centerX - 60 + 29, ScreenSize.centerY);
			Resources.drawDigits(g, archiveImage, ScreenSize.centerX - 60 + 35, ScreenSize.centerY, 5, 8, Resources.digitCount(22), archiveSlots[1][2], 1);
			Resources.drawDigits(g, archiveImage, ScreenSize.centerX + 8, ScreenSize.centerY, 5, 8, Resources.digitCount(4444), archiveSlots[1][3], 1);
			Drawing.drawFrame(g, archiveImage, 10, 5, 8, ScreenSize.centerX + 8 + 24, ScreenSize.centerY);
			Resources.drawDigits(g, archiveImage, ScreenSize.centerX + 8 + 29, ScreenSize.centerY, 5, 8, Resources.digitCount(22), archiveSlots[1][4], 1);
			Drawing.drawFrame(g, archiveImage, 10, 5, 8, ScreenSize.centerX + 8 + 40, ScreenSize.centerY);
			Resources.drawDigits(g, archiveImage, ScreenSize.centerX + 8 + 46, ScreenSize.centerY, 5, 8, Resources.digitCount(22), archiveSlots[1][5], 1);
			g.setColor(0xFFFFFF);
			g.drawString(GameResources.locationNames[slotScenes[1]], ScreenSize.centerX, ScreenSize.centerY - 67 + 38, Graphics.TOP | Graphics.HCENTER);
		}

		g.setColor(0xFFFFFF);
		// The label ends 67 pixels right of centre.
		g.drawString(archiveSlots[0][0] != -1 || archiveSlots[1][0] != -1 ? "读取界面" : "无存档记录", ScreenSize.centerX + 67, ScreenSize.centerY + 34, Graphics.BOTTOM | Graphics.RIGHT);
	}

	private static void fillBackground(Graphics g, int color) {
		g.setColor(color);
		g.fillRect(0, 0, ScreenSize.width, ScreenSize.height);
	}

	/**
	 * Entries 3 and 4 rebuild the list before switching state, because rebuildList chooses its
	 * content from menuSelection and paint reads the list.
	 */
	private final void handleSelect() {
		switch (menuSelection) {
			case 0:
				canvas.setScreen(7);
				GameState.state = 1;
				return;
			case 1:
				loadArchive();
				return;
			case 2:
				screenState = 2;
				return;
			case 3:
				rebuildList();
				screenState = 3;
				return;
			case 4:
				rebuildList();
				screenState = 7;
				return;
			case 5:
				screenState = 8;
				return;
			case 6:
				screenState = 4;
				return;
			default:
				return;
		}
	}

	/**
	 * Reads both save slots. A null result leaves that slot's defaults, so it stays marked empty.
	 * The scene comes from [4][5] and the six shown numbers from row 2. The digit image is loaded
	 * before switching to state 5; paint also skips the slots while the image is null.
	 */
	private final void loadArchive() {
		ArchiveLoader loader = new ArchiveLoader();
		// Slot 0 is chosen with open; slot 1 is chosen by setting statsSlot directly before the
		// second read.
		loader.open(0);
		int[][] slotData = loader.readStats();
		if (slotData != null) {
			slotScenes[0] = slotData[4][5];
			slotLevels[0] = slotData[0][3];
			archiveSlots[0] = slotData[2];
		}

		loader.statsSlot = 1;
		slotData = loader.readStats();
		if (slotData != null) {
			slotScenes[1] = slotData[4][5];
			slotLevels[1] = slotData[0][3];
			archiveSlots[1] = slotData[2];
		}

		loader.close();
		archiveImage = Resources.loadImage("/ui/2.png");
		screenState = 5;
	}

	private final void handleSoundKey(int keyCode) {
		// The key code is mapped again even though onKey already mapped it.
		switch (Input.mapKey(keyCode)) {
			case -7:
				returnToMenu();
				return;
			case -6:
			case -5:
				// Toggling starts or stops the current music player to match the new setting.
				GameState.soundOn = !GameState.soundOn;
				if (GameState.soundOn) {
					GameState.bgm.play();
				} else {
					GameState.bgm.stop();
				}
				return;
			default:
				return;
		}
	}

	private final void handleListKey(int keyCode) {
		switch (Input.mapKey(keyCode)) {
			case -7:
				// Resets the mode and page so the next visit starts at page 0 of mode 0, then
				// drops the wrapped lines.
				pageIndex = listMode = 0;
				pageCount = 1;
				returnToMenu();
				listItems = null;
				System.gc();
				return;
			case -6:
			case -5:
				if (listMode <= 2) {
					// Pages wrap forward. For example, with pageCount 3 the index goes 0, 1, 2, 0.
					pageIndex = ++pageIndex > pageCount - 1 ? 0 : pageIndex;
				} else if (listMode == 3) {
					pageIndex = ++pageIndex > 2 ? 0 : pageIndex;
				}
				return;
			case -4:
				// Left and right cycle the help page through modes 0 to 2. Going back from 0
				// yields 3, which is clamped to 2. rebuildList then resets pageIndex.
				listMode = ++listMode > 2 ? 0 : listMode;
				if (listMode == 3) {
					listMode = 2;
				}
				if (listMode <= 2) {
					rebuildList();
				}
				return;
			case -3:
				listMode = --listMode < 0 ? 3 : listMode;
				if (listMode == 3) {
					listMode = 2;
				}
				if (listMode <= 2) {
					rebuildList();
				}
				return;
			default:
				return;
		}
	}

	private final void handleBackKey(int keyCode) {
		switch (Input.mapKey(keyCode)) {
			case -7:
				returnToMenu();
				return;
			case -5:
				return;
			default:
				return;
		}
	}

	private final void returnToMenu() {
		// Restarting frameTick restarts the arrow animation on the menu.
		frameTick = 0;
		screenState = 6;
	}

	public final void onKeyRelease(int keyCode) {
	}

	/**
	 * Integer division truncates; a zero denominator throws ArithmeticException.
	 */
	private static int divide(int numerator, int denominator) {
		return numerator / denominator;
	}

	private final void setupListLayout(int mode) {
		listPadding = 10;
		listFirstY = Resources.lineHeight * 2 + 7;
		listWidth = ScreenSize.width - 20;
		// Leaves room for the header and the soft-key row. For example, with a height of 208 and
		// lineHeight 16, the area is 208 - 14 - 48 = 146, which gives 146 / 16 = 9 visible rows.
		listAreaHeight = ScreenSize.height - 14 - Resources.lineHeight * 3;
		if (mode == 0) {
			visibleRows = divide(listAreaHeight, Resources.lineHeight);
		}
	}

	private final void rebuildList() {
		// The old list is released and collected before the new one is allocated.
		listItems = null;
		System.gc();
		listItems = new Vector();
		setupListLayout(0);
		if (menuSelection == 3) {
			switch (listMode) {
				case 0:
					// Mode 0 wraps every help entry except the last two; modes 1 and 2 wrap one of
					// those two each.
					for (int i = 0; i < GameResources.controlHelp.length - 2; ++i) {
						Resources.wrapText(listItems, GameResources.controlHelp[i], listWidth, 0);
					}
					break;
				case 1:
					Resources.wrapText(listItems, GameResources.controlHelp[GameResources.controlHelp.length - 2], listWidth, 0);
					break;
				case 2:
					Resources.wrapText(listItems, GameResources.controlHelp[GameResources.controlHelp.length - 1], listWidth, 0);
					break;
			}
		} else if (menuSelection == 4) {
			for (int i = 0; i < infoLines.length; ++i) {
				Resources.wrapText(listItems, infoLines[i], listWidth, 0);
			}
		}

		// A rebuild always starts at the first page, with pageCount derived from the line count
		// and the rows per page.
		pageIndex = 0;
		pageCount = Resources.pageCount(listItems.size(), visibleRows);
	}

	/**
	 * Clears each image slot before dropping the array, with collections around the steps.
	 */
	public final void release() {
		listItems = null;
		System.gc();
		System.gc();
		if (menuImages != null) {
			for (int i = 0; i < menuImages.length; ++i) {
				menuImages[i] = null;
			}

			menuImages = null;
		}

		System.gc();
	}

	public final boolean init() {
		// Does one loading step per call and advances step. Steps 3 and 6 do nothing. Step 7
		// enters the main menu and returns true without advancing.
		switch (step) {
			case 1:
				loadImages();
				break;
			case 2:
				frameTick = 0;
				menuSelection = 0;
				listMode = 0;
				break;
			case 4:
				// Menu music restarts only where the device plays MIDI; the old player is stopped and
				// released first.
				if (!GameState.musicMuted) {
					if (GameState.bgm != null) {
						GameState.bgm.stop();
						GameState.bgm.release();
						GameState.bgm = null;
					}

					GameState.bgm = new MidiPlayer("/sound/1.mid", 0, -1);
					if (GameState.soundOn) {
						GameState.bgm.play();
					}
				}
				break;
			case 5:
				scroller = new ListScroller();
				break;
			case 7:
				screenState = 6;
				return true;
		}

		++step;
		return false;
	}

	private final void loadImages() {
		// Index 0 is the menu word strip, 1 the arrows, 2 the background, 3 the soft-key button
		// strip and 4 the image for state 8.
		menuImages = new Image[5];
		menuImages[0] = Resources.loadImage("/menu/word.png");
		menuImages[1] = Resources.loadImage("/menu/jiantou.png");
		menuImages[2] = Resources.loadImage("/menu/back.png");
		menuImages[3] = Resources.loadImage("/ui/12.png");
		menuImages[4] = Resources.loadImage("/menu/last.png");
	}
}
