/*
 * Runs the game on its own thread: each frame it runs the current screen's logic, draws that
 * screen's image into the window, then sleeps out the rest of the frame. Okno locks the loop for
 * each event, so event handling and a screen's loop step never overlap.
 */
package sk.valmetor.safarik.ihra;

import java.awt.Graphics;
import java.awt.Insets;

/** Game loop: once a frame runs the current screen and draws its image into the window. */
public class Loop implements Runnable {
	static int fps = 60;
	static int left_inset, top_inset;
	
	Okno okno;
	volatile Screen screen;
	
	public Loop(Okno okno) {
		this.okno = okno;
		Insets insets = okno.getInsets();
		left_inset = insets.left;
		top_inset = insets.top;
		screen = new MainMenu(this);
	}
	
	public void run() {
		for (int n=0; ; n++) {
			long start = System.currentTimeMillis();
			Screen s;
			synchronized (this) {
				s = screen;
				s.loop(n);
			}
			Graphics g = okno.getGraphics();
			if (g != null) {
				g.drawImage(s.paint(), left_inset, top_inset, null);
				g.dispose();
			}
			try {
				// At 60 fps a frame gets 1000/60 = 16 ms, so a frame whose work took 10 ms sleeps
				// 6 ms, and one that took longer sleeps 0.
				Thread.sleep(Math.max(0, 1000/fps - (System.currentTimeMillis() - start)));
			} catch (InterruptedException e) {
				return;
			}
		}
	}
	
	public void changeScreen(Screen s) {
		screen = s;
	}
}
