package sk.valmetor.safarik.ihra;

import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/** Starts the program once, as a user does, and hands events to its window as AWT does. */
class Started {
	static Okno okno;
	static Screen first;
	
	static synchronized Loop loop() throws Exception {
		if (okno == null) {
			Run.main(new String[0]);
			for (Frame f: Frame.getFrames()) {
				if (f instanceof Okno) okno = (Okno) f;
			}
			first = okno.loop.screen;
		}
		return okno.loop;
	}
	
	/** A click at (x, y) of the screen's image. */
	static void click(int x, int y) throws Exception {
		SwingUtilities.invokeAndWait(() -> okno.dispatchEvent(new MouseEvent(okno, MouseEvent.MOUSE_CLICKED,
				0, 0, x + Loop.left_inset, y + Loop.top_inset, 1, false)));
	}
	
	/** Waits until the loop has run the game n more frames, 3 s at most. */
	static void frames(Game g, int n) throws InterruptedException {
		int end = g.time + n;
		for (int i=0; i<300 && g.time < end; i++) Thread.sleep(10);
	}
	
	static void type(char c) throws Exception {
		SwingUtilities.invokeAndWait(() -> okno.dispatchEvent(new KeyEvent(okno, KeyEvent.KEY_TYPED,
				0, 0, KeyEvent.VK_UNDEFINED, c)));
	}
}
