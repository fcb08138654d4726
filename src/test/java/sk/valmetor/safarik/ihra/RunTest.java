/*
 * Starts the program once and checks the window's title and its 800 x 600 content size. It then
 * checks that the loop thread animates the first menu and that a click on New game at (400, 221)
 * leads to a Game.
 */
package sk.valmetor.safarik.ihra;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Insets;

import org.junit.jupiter.api.Test;

class RunTest {
	
	@Test
	void startsOnTheMovingMainMenuAndPassesClicksToTheScreen() throws Exception {
		Loop loop = Started.loop();
		Insets i = loop.okno.getInsets();
		assertEquals("Chain Reaction Game", loop.okno.getTitle());
		assertEquals(800, loop.okno.getWidth() - i.left - i.right);
		assertEquals(600, loop.okno.getHeight() - i.top - i.bottom);
		
		MainMenu menu = (MainMenu) Started.first;
		loop.changeScreen(menu);
		double x = menu.balls[0].x, y = menu.balls[0].y;
		// Polls for up to 3 s, because the balls move on the loop thread's own schedule.
		for (int k=0; k<300 && x == menu.balls[0].x && y == menu.balls[0].y; k++) Thread.sleep(10);
		assertTrue(x != menu.balls[0].x || y != menu.balls[0].y, "the loop moves the menu's balls");
		
		Started.click(400, 221);
		assertTrue(loop.screen instanceof Game);
	}
}
