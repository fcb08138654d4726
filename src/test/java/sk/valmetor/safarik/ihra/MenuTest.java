/*
 * Drives the menu and options screens through real clicks and key presses on the running window.
 * It checks which screen each click leads to and what state that screen carries over.
 */
package sk.valmetor.safarik.ihra;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class MenuTest {
	
	@Test
	void menuLeadsToOptionsAndBackToANewGameAndToTheResumedGame() throws Exception {
		Loop loop = Started.loop();
		MainMenu menu = new MainMenu(loop);
		loop.changeScreen(menu);
		Started.click(400, 341);
		assertSame(menu.balls, ((Options) loop.screen).balls);
		// The menu that follows Options must still hold the same ball array, so the animation
		// continues.
		Started.click(400, 432);
		assertSame(menu.balls, ((MainMenu) loop.screen).balls);
		
		Started.click(400, 221);
		Game game = (Game) loop.screen;
		game.score = 7;
		// Character 27 is Escape, which pauses the game; the click at (466, 396) must then lead
		// back to the menu.
		Started.type((char) 27);
		Started.click(466, 396);
		assertTrue(loop.screen instanceof MainMenu);
		
		// (400, 281) lies on Resume (y 260 to 302). The Game it creates is new, but it must take
		// over the old game's balls, level and score, start paused, and clear Game.resume.
		Started.click(400, 281);
		Game resumed = (Game) loop.screen;
		assertNotSame(game, resumed);
		assertSame(game.balls, resumed.balls);
		assertSame(game.actual_lvl, resumed.actual_lvl);
		assertEquals(7, resumed.score);
		assertTrue(resumed.pause);
		assertFalse(Game.resume);
	}
	
	@Test
	void optionsControlsChangeTheSettings() throws Exception {
		Loop loop = Started.loop();
		loop.changeScreen(new Options(loop, new Ball[0]));
		// The settings are saved first so each toggle is checked as flipped, whatever earlier
		// tests left behind.
		boolean sound3D = Settings.sound3D, antiAliasing = Settings.antiAliasing;
		Started.click(498, 165);
		assertEquals(1.0f, Settings.soundVolume);
		Started.click(470, 207);
		assertEquals(0.5f, Settings.musicVolume);
		Started.click(450, 249);
		assertNotEquals(sound3D, Settings.sound3D);
		Started.click(450, 291);
		assertNotEquals(antiAliasing, Settings.antiAliasing);
	}
}
