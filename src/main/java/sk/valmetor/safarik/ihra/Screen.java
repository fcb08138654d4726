/*
 * Base for every screen, holding its off-screen image, its Graphics2D and its buttons. Mouse
 * events pass through mouseMoved and mouseClicked, which go to the buttons first and then to the
 * subclass hooks.
 */
package sk.valmetor.safarik.ihra;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

/** Kostra pre ostatne triedy-obrazovky<br />
 * Obsahuje potrebne premenne pre kreslenie
 *
 */
public abstract class Screen
{
    /**
     * An empty default lets screens without buttons run the loops below without a null check.
     */
    Button[] buttons = new Button[0];
    BufferedImage img;
    Graphics2D gr;

    abstract void keyType(KeyEvent e);
    abstract void mouseMove(MouseEvent e);
    abstract void mouseClick(int _x, int _y);
    abstract Image paint();
    abstract void loop(int num);

    public void drawButtons()
    {
        for (int i=0; i<buttons.length; i++)
        {
            if (buttons[i].isVisible) gr.drawImage(buttons[i].paint(), (int)buttons[i].bound.getX(), (int)buttons[i].bound.getY(), null);
        }
    }

    /**
     * gr must be set before this is called, since the hint is applied directly to it.
     */
    public void setAA()
    {
        if (Settings.antiAliasing)
        {
            gr.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                                RenderingHints.VALUE_ANTIALIAS_ON);
        }
        else
        {
            gr.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                                RenderingHints.VALUE_ANTIALIAS_OFF);
        }
    }

    /** Zavola poslucenstva pre mouse Moved-
     * 
     * @param e
     */
    public void mouseMoved(MouseEvent e)
    {
        for (int i=0; i<buttons.length; i++)
        {
            // Buttons get coordinates shifted by the window insets, but mouseMove below receives
            // the raw event.
            buttons[i].mouseMoved(e.getX() - Loop.left_inset, e.getY() - Loop.top_inset);
        }
        mouseMove(e);
    }
    
    /** Zavola poslucenstva pre kliknutie mysou
     * Prepocita suradnice do okna
     * @param e - udalost od padariela udalosti
     */
    public void mouseClicked(MouseEvent e)
    {
        for (int i=0; i<buttons.length; i++)
        {
            // Only visible buttons react to clicks, while mouseMoved above reaches every button.
            if (buttons[i].isVisible)
                buttons[i].mouseClicked(e.getX() - Loop.left_inset, e.getY() - Loop.top_inset);
        }
        // Runs after the buttons on every click, so a click on a button also reaches the screen's
        // own handler.
        mouseClick(e.getX() - Loop.left_inset, e.getY() - Loop.top_inset);
    }
}
