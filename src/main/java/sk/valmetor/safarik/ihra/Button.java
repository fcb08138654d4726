/*
 * A clickable screen region with two images. mouseMoved sets focus when the pointer is inside the
 * bounds, and paint returns the in image while focused and the out image otherwise. mouseClicked
 * fires the listener only for clicks inside the bounds.
 */
package sk.valmetor.safarik.ihra;

import java.awt.event.ActionListener;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

public class Button {
	Rectangle2D bound;
	BufferedImage in, out;
	boolean isVisible=true;
	boolean focus = false;
	ActionListener action;
	
	public Button(Rectangle2D bound, String in, String out, ActionListener action) {
		this.bound = bound;
		this.action = action;
		
		try {
			this.in = ImageIO.read(getClass().getResource("/images/buttons/"+in+".png"));
			this.out = ImageIO.read(getClass().getResource("/images/buttons/"+out+".png"));
		} catch (Exception e) {
			System.out.println("Button's image not found!");
		}
	}
	
	public void mouseMoved(int x, int y) {
		if (bound.contains(x, y)) {
			this.focus = true;
		}else {
			this.focus = false;
		}
	}
	
	public void mouseClicked(int x, int y) {
		if (bound.contains(x, y)) {
			// Listeners get a null event, so they must not rely on its contents.
			action.actionPerformed(null);
		}
	}
	
	public BufferedImage paint() {
		if (focus) {
			return in;
		}else {
			return out;
		}
	}
}
