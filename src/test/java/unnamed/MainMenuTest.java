package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class MainMenuTest {
	@Test
	public void startShowsMenuAfterSplash() throws Exception {
		BaseScreen s = Emulator.show(3);
		assertTrue(s instanceof SaveMenuScreen);
	}
}
