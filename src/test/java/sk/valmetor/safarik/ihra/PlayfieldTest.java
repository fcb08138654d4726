/*
 * Checks level loading, wall geometry, bouncing, pausing and a whole chain reaction. played builds
 * a Game that is never made the loop's screen, swaps in hand-placed balls and runs frames by
 * calling loop directly, so only the test thread steps it.
 */
package sk.valmetor.safarik.ihra;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;

import org.junit.jupiter.api.Test;

class PlayfieldTest {
	
	@Test
	void levelsLoadWithTheirWallsAndChainToTheLast() {
		Level level = new Level("1");
		// Level 1 chains to "2", and one more load reaches the last level, whose file gives the
		// text null rather than a missing value.
		level.load(level.nextlevel);
		assertEquals("2", level.id);
		assertTrue(level.walls.contains(new Rectangle(200, 150, 20, 250)));
		level.load(level.nextlevel);
		assertEquals("null", level.nextlevel);
		assertTrue(level.balls >= level.balls_required);
	}
	
	@Test
	void whichLineFindsEachSideOfAWall() {
		Rectangle wall = new Rectangle(100, 100, 50, 50);
		// For (98, 120) the distances are {-2, 20, 30, 52}, so side 0 wins; a point just outside a
		// side gives that side a negative distance.
		assertEquals(0, MyMath.whichLine(wall, new Point(98, 120)));
		assertEquals(1, MyMath.whichLine(wall, new Point(120, 98)));
		assertEquals(2, MyMath.whichLine(wall, new Point(120, 152)));
		assertEquals(3, MyMath.whichLine(wall, new Point(152, 120)));
	}
	
	/** A game of level id with hits balls where the click lands and the rest far away and still. */
	static Game played(String id, int hits) throws Exception {
		Game g = new Game(Started.loop(), false);
		g.actual_lvl.load(id);
		g.balls = new ArrayList<Ball>();
		for (int i=0; i<g.actual_lvl.balls; i++) {
			// Balls with an index below hits stand still at (100, 100), next to the click at (103,
			// 103); the rest stay at (700, 100), far from any explosion.
			g.balls.add(new Ball(i < hits ? 100 : 700, 100, 0, 0, 3, Color.RED));
		}
		int t = 0;
		for (; t<5; t++) g.loop(t);
		g.mouseClick(103, 103);
		assertTrue(g.started);
		while (!g.finished && t < 1000) g.loop(t++);
		assertTrue(g.finished, "the level ends when the last explosion is gone");
		// Every hit ball is removed from the list, so exactly hits fewer remain.
		assertEquals(g.actual_lvl.balls - hits, g.balls.size());
		return g;
	}
	
	@Test
	void theChainScoresHitsAndTheEndOffersWhatTheResultAllows() throws Exception {
		// Exactly balls_required hits must pass, one fewer must fail, and level 3, as the last
		// level, must offer button 3 instead of button 2.
		Game passed = played("1", new Level("1").balls_required);
		assertTrue(passed.score > 0);
		assertTrue(passed.buttons[0].isVisible && passed.buttons[2].isVisible);
		assertFalse(passed.buttons[1].isVisible || passed.buttons[3].isVisible);
		
		Game failed = played("1", new Level("1").balls_required - 1);
		assertTrue(failed.buttons[1].isVisible);
		assertFalse(failed.buttons[2].isVisible || failed.buttons[3].isVisible);
		
		Game last = played("3", new Level("3").balls_required);
		assertTrue(last.buttons[3].isVisible);
		assertFalse(last.buttons[2].isVisible);
		
		// Moving on must load level 2, reset score to 0 and keep the earlier points in
		// total_score.
		passed.nextLevel();
		assertEquals("2", passed.actual_lvl.id);
		assertEquals(0, passed.score);
		assertTrue(passed.total_score > 0);
	}
	
	@Test
	void aBallBouncesOffAWall() throws Exception {
		Game g = new Game(Started.loop(), false);
		g.actual_lvl.load("2");
		// Level 2 has the wall (200, 150, 20, 250), so a ball at x = 195 moving right at 3 must
		// turn back and stay left of x = 200.
		Ball b = new Ball(195, 200, 3, 0, 3, Color.RED);
		g.collisionWithWalls(b);
		assertEquals(-3, b.vx);
		assertTrue(b.x < 200);
	}
	
	@Test
	void escapePausesAndResumesTheBalls() throws Exception {
		Loop loop = Started.loop();
		Game g = new Game(loop, false);
		loop.changeScreen(g);
		Started.type((char) 27);
		assertTrue(g.pause && g.buttons[1].isVisible);
		Ball b = g.balls.get(0);
		b.vx = 2;
		// Two frames are waited before x is read, so a frame already under way finishes first;
		// after that a paused game must not move the ball.
		Started.frames(g, 2);
		double x = b.x;
		Started.frames(g, 10);
		assertEquals(x, b.x);
		Started.type((char) 27);
		Started.frames(g, 10);
		assertNotEquals(x, b.x);
	}
}
