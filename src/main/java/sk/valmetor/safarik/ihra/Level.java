/*
 * Reads one level's settings from a properties file on the class path into plain fields. The
 * constructor loads at once, and load can be called again on the same object to switch it to
 * another level, as the tests do by following nextlevel.
 */
package sk.valmetor.safarik.ihra;

import java.awt.Rectangle;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Properties;

/** Level read from /levels/ID.properties; walls are x,y,width,height groups split by ; */
public class Level {
	String id;
	String nextlevel;
	int balls;
	int balls_required;
	int radius;
	int time;
	ArrayList<Rectangle> walls = new ArrayList<Rectangle>();
	
	public Level(String id) {
		load(id);
	}
	
	public void load(String id) {
		Properties p = new Properties();
		try (InputStream in = getClass().getResourceAsStream("/levels/" + id + ".properties")) {
			p.load(in);
		} catch (Exception e) {
			System.out.println("Level " + id + " not found!");
			return;
		}
		this.id = id;
		nextlevel = p.getProperty("nextlevel");
		// Each of these four properties must be present and numeric, or parseInt throws and
		// nothing catches it here.
		balls = Integer.parseInt(p.getProperty("balls"));
		balls_required = Integer.parseInt(p.getProperty("balls_required"));
		radius = Integer.parseInt(p.getProperty("radius"));
		time = Integer.parseInt(p.getProperty("time"));
		
		walls.clear();
		// A missing or empty walls property gives one empty string, which is skipped, so the level
		// has no walls; "0,0,800,10; 0,590,800,10" gives two rectangles.
		for (String wall: p.getProperty("walls", "").split(";")) {
			if (wall.isBlank()) continue;
			String[] n = wall.trim().split(",");
			walls.add(new Rectangle(Integer.parseInt(n[0]), Integer.parseInt(n[1]), Integer.parseInt(n[2]), Integer.parseInt(n[3])));
		}
	}
}
