package sk.valmetor.safarik.ihra;

import java.awt.Insets;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;

/** Main window. Its events reach the loop's current screen between frames, as a screen's gr
 * and fields must not change while the loop thread draws with them. */
public class Okno extends JFrame {
	Loop loop;
	
	public Okno() {
		// Run shows the window before vycentruj sizes it, and X makes a window of no size 1 x 1,
		// a size that its late report could set back over vycentruj's.
		setSize(800, 600);
		addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				if (loop != null) synchronized (loop) { loop.screen.keyType(e); }
			}
		});
		MouseAdapter mouse = new MouseAdapter() {
			public void mouseMoved(MouseEvent e) {
				if (loop != null) synchronized (loop) { loop.screen.mouseMoved(e); }
			}
			public void mouseClicked(MouseEvent e) {
				if (loop != null) synchronized (loop) { loop.screen.mouseClicked(e); }
			}
		};
		addMouseListener(mouse);
		addMouseMotionListener(mouse);
	}
	
	/** Sizes the window to 800 x 600 inside its frame and centres it on the desktop. */
	public void vycentruj() {
		Insets i = getInsets();
		setSize(800 + i.left + i.right, 600 + i.top + i.bottom);
		setLocationRelativeTo(null);
	}
	
	public void setLoop(Loop loop) {
		this.loop = loop;
	}
}
