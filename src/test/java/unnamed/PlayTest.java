package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class PlayTest {
	@Test
	public void newGameStartsOnStage39() throws Exception {
		GameState.loaded = false;
		GameController game = (GameController) Emulator.show(4);
		Emulator.frames(2);
		assertEquals(39, GameState.stage);
		assertEquals(1, Player.phase);
		assertNotNull(game.battleScreen.hero);
		int x = game.battleScreen.savedState[0];
		Emulator.canvas.keyPressed(-4);
		Emulator.frames(5);
		Emulator.canvas.keyReleased(-4);
		Emulator.frames(1);
		assertTrue(game.battleScreen.savedState[0] > x);
	}
}
