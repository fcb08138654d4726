/*
 * Shows the menu buttons over 100 coloured balls drifting across a background image. Each frame,
 * loop moves the balls and redraws the background, balls and buttons into the menu's own 800 x 600
 * image, which paint hands to Loop. The buttons switch Loop to a new Game, a resumed Game or
 * Options, and Options receives this menu's ball array. Building a menu also sets the music: a
 * game that can be resumed has its music paused rather than stopped.
 */
package sk.valmetor.safarik.ihra;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

/** Hlavne menu: nova hra, pokracovanie v hre a volby, nad pohybujucimi sa gulickami.
 *
 */
public class MainMenu extends Screen
{
    Loop loop;
    Ball[] balls;
    BufferedImage bg;

    public MainMenu(Loop _loop)
    {
        // Delegates with an empty array of 100 and then fills it. Positions fall anywhere on the
        // 800 x 600 image, and each velocity component lies in [-2, 2).
        this(_loop, new Ball[100]);
        for (int i = 0; i < balls.length; i++)
        {
            Color c = new Color((int)(Math.random() * 255), (int)(Math.random() * 255), (int)(Math.random() * 255));
            balls[i] = new Ball(Math.random() * 800, Math.random() * 600, Math.random()*4 - 2, Math.random()*4 - 2, 3, c);
        }
    }

    /** Keeps the given balls, so the animation carries on from the options screen. */
    public MainMenu(Loop _loop, Ball[] _balls)
    {
        loop = _loop;
        balls = _balls;
        img = new BufferedImage(800, 600, BufferedImage.TYPE_INT_ARGB);
        gr = (Graphics2D) img.getGraphics();
        setAA();
        addButtons();
        // If the image can't be read, bg stays null and only the message is printed; the menu is
        // still built.
        try { bg = ImageIO.read(getClass().getResource("/images/bg.png")); }
        catch (Exception e) { System.out.println("Background image not found!"); }

        // A game that can be resumed keeps its place in the music.
        if (Game.resume) Sound.pauseMusic1(); else Sound.stopMusic1();
        // The check means a menu built on return from Options doesn't restart music that is
        // already playing.
        if (!Sound.isPlaying("menuMusic")) Sound.playMenuMusic();
    }

    public void addButtons()
    {
        ActionListener newGame = new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                loop.changeScreen(new Game(loop, false));
            }
        };
        ActionListener resume = new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                loop.changeScreen(new Game(loop, true));
            }
        };
        ActionListener options = new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                loop.changeScreen(new Options(loop, balls));
            }
        };
        // Rectangles are in image coordinates, so a click at (400, 221) falls in New game (y 200
        // to 242) and (400, 341) falls in Options (y 320 to 362).
        buttons = new Button[3];
        buttons[0] = new Button(new Rectangle(340, 200, 120, 42), "newgame_in", "newgame_out", newGame);
        buttons[1] = new Button(new Rectangle(340, 260, 120, 42), "resume_in", "resume_out", resume);
        buttons[2] = new Button(new Rectangle(318, 320, 164, 42), "options_in", "options_out", options);
        // Read once, when the menu is built, so Resume appears only if Game.resume was already set
        // at that moment.
        buttons[1].isVisible = Game.resume;
    }

    public void loop(int num)
    {
        // Order matters: the background is drawn over the previous frame first, then the balls,
        // then the buttons on top.
        Options.pohyb(balls);
        gr.drawImage(bg, 0, 0, null);
        Options.vykresliGulicky(gr, balls);
        drawButtons();
    }

    public Image paint()
    {
        return img;
    }

    void keyType(KeyEvent e)
    {
    }

    void mouseMove(MouseEvent e)
    {
    }

    void mouseClick(int _x, int _y)
    {
    }
}
