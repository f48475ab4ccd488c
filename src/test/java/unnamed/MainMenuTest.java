package unnamed;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Test;

public class MainMenuTest {
	SaveMenuScreen menu;

	/** The menu ignores keys for four ticks after each one it takes. */
	void key(int code) {
		Emulator.press(code);
		Emulator.frames(3);
	}

	int get(String field) throws Exception {
		return ((Integer) Emulator.get(menu, field)).intValue();
	}

	/**
	 * Opens the main menu through the splash. The first call in a JVM checks the start the MIDlet
	 * made (the splash while the menu loads, then that menu); later calls load a new menu.
	 */
	void openMenu(boolean muted) throws Exception {
		boolean started = Emulator.canvas != null;
		Emulator.start();
		// Set after the canvas's MIDI probe has set it from the device; the menu reads it as it
		// loads and on each key.
		GameState.musicMuted = muted;
		if (started) {
			Emulator.canvas.setScreen(3);
		}
		assertTrue("the splash runs while the menu loads", GameCanvas.currentScreen instanceof IntroScreen2);
		menu = (SaveMenuScreen) GameCanvas.nextScreen;
		for (int i = 0; i < 400 && GameCanvas.currentScreen != menu; i++) {
			Emulator.frames(1);
		}
		assertSame(menu, GameCanvas.currentScreen);
		Emulator.frames(4);
		assertEquals(6, get("screenState"));
	}

	@Test
	public void menuEntriesWrapAndSkipSoundWithoutMidi() throws Exception {
		openMenu(true);
		key(-4);
		assertEquals(1, get("menuSelection"));
		key(-4);
		assertEquals("without MIDI the sound entry is skipped", 3, get("menuSelection"));
		key(-3);
		assertEquals(1, get("menuSelection"));
		key(-3);
		key(-3);
		assertEquals("left from the first entry wraps to the last", 6, get("menuSelection"));
		key(-4);
		assertEquals(0, get("menuSelection"));
	}

	@Test
	public void soundEntryTogglesSound() throws Exception {
		openMenu(false);
		assertNotNull("the menu music is made where MIDI plays", GameState.bgm);
		key(-4);
		key(-4);
		assertEquals(2, get("menuSelection"));
		boolean on = GameState.soundOn;
		key(-5);
		assertEquals(2, get("screenState"));
		key(-5);
		assertEquals(!on, GameState.soundOn);
		key(-6);
		assertEquals(on, GameState.soundOn);
		key(-7);
		assertEquals(6, get("screenState"));
	}

	@Test
	public void helpTopicsWrap() throws Exception {
		openMenu(true);
		key(-4);
		key(-4);
		key(-5);
		assertEquals(3, get("screenState"));
		key(-4);
		assertEquals(1, get("listMode"));
		key(-3);
		key(-3);
		assertEquals("left from the first topic wraps to the third", 2, get("listMode"));
		Emulator.canvas.pointerPressed(230, 315);
		Emulator.frames(3);
		assertEquals("a tap on the bottom-right corner is the right soft key", 6, get("screenState"));
	}

	@Test
	public void aboutShowsTheInformationLines() throws Exception {
		openMenu(true);
		key(-3);
		key(-3);
		key(-3);
		assertEquals(4, get("menuSelection"));
		Emulator.canvas.pointerPressed(5, 315);
		Emulator.frames(4);
		assertEquals("a tap on the bottom-left corner is the left soft key", 7, get("screenState"));
		assertEquals(4, ((Vector) Emulator.get(menu, "listItems")).size());
		key(-7);
		assertEquals(6, get("screenState"));
	}
}
