/*
 * Walks the main menu's exit and more-games prompts by key through MainMenuTest's helpers, while a
 * proxy in place of the bridge's emulator logs each platformRequest address and each
 * notifyDestroyed.
 */
package unnamed;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.util.Vector;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.MicroEmulator;

/** In a JVM of its own: ending the game destroys the MIDlet. */
public class ExitTest {
	private final MainMenuTest menu = new MainMenuTest();

	@Test
	public void exitAndMoreGamesPrompts() throws Exception {
		menu.openMenu(true);
		// Records what the MIDlet asks of the device: addresses to open and its own end.
		final Vector calls = new Vector();
		final MicroEmulator device = MIDletBridge.getMicroEmulator();
		// The proxy becomes the emulator the bridge hands out, so the MIDlet's calls reach it
		// first.
		MIDletBridge.setMicroEmulator((MicroEmulator) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { MicroEmulator.class }, (p, m, a) -> {
					if (m.getName().equals("platformRequest") || m.getName().equals("notifyDestroyed")) {
						calls.addElement(m.getName().equals("platformRequest") ? a[0] : m.getName());
					}
					// Forwarding keeps the real device doing its work; the proxy only adds the
					// log.
					return m.invoke(device, a);
				}));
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
		menu.key(-6);
		assertEquals("yes opens the address and ends the game", "[http://wap.games.example, notifyDestroyed]",
				calls.toString());
		// Emptied so the last check sees only the calls made on the exit path.
		calls.clear();
		menu.key(-7);
		// Right moves from entry 5 back to 6, whose fire key opened the exit prompt at first.
		menu.key(-4);
		menu.key(-5);
		menu.key(-5);
		assertEquals("yes on the exit prompt leads to the closing prompt", 8, menu.get("screenState"));
		menu.key(-7);
		assertEquals("no on the closing prompt ends the game", "[notifyDestroyed]", calls.toString());
	}
}
