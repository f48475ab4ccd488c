package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

/** In a JVM of its own: ending the game destroys the MIDlet. */
public class ExitTest {
	private final MainMenuTest menu = new MainMenuTest();

	@Test
	public void exitAndMoreGamesPrompts() throws Exception {
		menu.openMenu(true);
		menu.key(-3);
		assertEquals(6, menu.get("menuSelection"));
		menu.key(-5);
		assertEquals(4, menu.get("screenState"));
		menu.key(-7);
		assertEquals("no on the exit prompt goes back", 6, menu.get("screenState"));
		menu.key(-3);
		menu.key(-5);
		assertEquals("the more-games prompt", 8, menu.get("screenState"));
		menu.key(-7);
		assertEquals("no goes back to the menu", 6, menu.get("screenState"));
		menu.key(-5);
		Emulator.canvas.running = true;
		menu.key(-6);
		assertFalse("yes opens the address and ends the game", Emulator.canvas.running);
		menu.key(-7);
		menu.key(-4);
		menu.key(-5);
		menu.key(-5);
		assertEquals("yes on the exit prompt leads to the closing prompt", 8, menu.get("screenState"));
		Emulator.canvas.running = true;
		menu.key(-7);
		assertFalse("no on the closing prompt ends the game", Emulator.canvas.running);
	}
}
