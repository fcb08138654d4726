package sk.valmetor.safarik.ihra;

import java.awt.Point;
import java.awt.Rectangle;

public class MyMath {
	
	public static boolean pointInRectangle(Point p, Rectangle r) {
		return r.contains(p);
	}
	
	/** Side of the wall nearest to the point: 0 left, 1 top, 2 bottom, 3 right. */
	public static int whichLine(Rectangle wall, Point p) {
		int[] distance = {p.x - wall.x, p.y - wall.y, wall.y + wall.height - p.y, wall.x + wall.width - p.x};
		int line = 0;
		for (int i=1; i<distance.length; i++) {
			if (distance[i] < distance[line]) line = i;
		}
		return line;
	}
}
