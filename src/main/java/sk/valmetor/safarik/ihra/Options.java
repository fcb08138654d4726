/*
 * Options screen: the user sets sound and music volume and toggles 3D sound and anti-aliasing over
 * the moving balls. The constructor builds an 800x600 off-screen image and its Graphics2D, loads
 * two images, and fixes four hit rectangles. Each loop call moves and draws the shared balls, then
 * draws the panel, labels and values read from the static Settings fields, and the done button.
 * paint only returns that image. Clicks on the rectangles write to Settings. The done button swaps
 * in a MainMenu built with the same balls array.
 */
package sk.valmetor.safarik.ihra;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

/** Obrazovka pre volby uzivatela.<br />
 * 
 * Uzivatel moze nastavit AntiAliasing, 3D Sound, a dve dlhe slidre,
 * na hlasitost zvukov a hudby.
 *
 */
public class Options extends Screen
{
    /**
     * Main loop whose changeScreen the done button calls to leave this screen.
     */
    Loop loop;
    /**
     * The constructor replaces this array with the one it is given, and that array is passed on to
     * MainMenu, so the balls keep their positions across screens.
     */
    Ball[] balls = new Ball[100];
    BufferedImage bg;
    String[] score;
    FontMetrics fm;
    int max_nick = 0;
    int max_score = 0;
    Font normal;
    Font small;
    BufferedImage options;
    
    /**
     * Hit areas in image coordinates. Each row is 42 pixels below the last, and each box's top
     * plus 15 gives its label baseline (155 + 15 = 170). The x of 440 is where the ON/OFF text
     * starts and the slider's centre (470) is where the percentage is centred.
     */
    Rectangle sliderMusicVolume;
    Rectangle sliderSoundVolume;
    Rectangle buttonAntiAliasing;
    Rectangle button3DSound;

    /** Meni pozicie gulicky podla smerovych vektorov v*/
    public static void pohyb(Ball[] balls)
    {
        // Each ball is first clamped inside the 800x600 area, keeping r pixels from every edge and
        // reversing the velocity component it crossed, and only then moved by its velocity. So
        // after a call a ball may lie past an edge until the next call corrects it. Example: r 10,
        // x 795, vx 4 gives x 790, vx -4, then x 786. Every entry must be non-null.
        Ball b = null;
        for (int i = 0; i<balls.length; i++)
        {
            b = balls[i];
            if (b.x > 800-b.r)
            {
                b.x = 800-b.r;
                b.vx = -b.vx;
            }
            if (b.x < 0+b.r)
            {
                b.x = 0+b.r;
                b.vx = -b.vx;
            }
            if (b.y > 600-b.r)
            {
                b.y = 600-b.r;
                b.vy = -b.vy;
            }
            if (b.y < 0+b.r)
            {
                b.y = 0+b.r;
                b.vy = -b.vy;
            }
            balls[i].x += balls[i].vx;
            balls[i].y += balls[i].vy;
        }
    }

    /** Vytvori novu instanciu triedy<br />
     * Nastavi zakladne nastavenia obrazovky<br />
     * Nacita potrebne obrazky z disku<br />
     * Nastavi suradnice slideru a tlacidla AA a 3D Sound.
     * 
     * @param _loop - hlavna trieda programu
     * @param _balls - pole gulicok
     */
    public Options(Loop _loop, Ball[] _balls)
    {
        loop = _loop;
        balls = _balls;
        // gr must exist before setAA, which sets the anti-aliasing hint on it from Settings.
        img = new BufferedImage(800, 600, BufferedImage.TYPE_INT_ARGB);
        gr = (Graphics2D) img.getGraphics();
        setAA();
        addButtons();
        bg = null;
        try { bg = ImageIO.read(getClass().getResource("/images/bg.png")); }
        catch (IOException e) { }
        try { options = ImageIO.read(getClass().getResource("/images/buttons/options_out.png")); }
        catch (IOException e) { }
        normal = new Font("SansSerif", Font.BOLD, 16);
        small = new Font("SansSerif", Font.BOLD, 14);
        // Metrics of the small font, the font the percentages are drawn in, used to centre them
        // over the sliders.
        fm = gr.getFontMetrics(small);
        sliderSoundVolume = new Rectangle(440, 155, 60, 20);
        sliderMusicVolume = new Rectangle(440, 197, 60, 20);
        button3DSound = new Rectangle(440, 239, 32, 20);
        buttonAntiAliasing = new Rectangle(440, 281, 32, 20);
    }

    public Image paint()
    {
        return img;
    }

    /** Vykresli kazdu gulicku zvlast
     *
     */
    public static void vykresliGulicky(Graphics2D gr, Ball[] balls)
    {
        for (int i = 0; i < balls.length; i++)
        {
            gr.setColor(balls[i].color);
            gr.fillOval((int) balls[i].x - balls[i].r, (int) balls[i].y - balls[i].r, balls[i].r*2, balls[i].r*2);
        }
    }

    public void addButtons()
    {
        ActionListener done = new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                // The same balls array goes to the menu, so the animation continues there.
                loop.changeScreen(new MainMenu(loop, balls));
            }
        };
        buttons = new Button[1];
        buttons[0] = new Button(new Rectangle(369, 420, 63, 24), "done_in", "done_out", done);
    }

    /** Slucka -> main loop v Loop sa periodicky vola metoda loop
     * @param num - ktory loop z poradia
     */
    public void loop(int num)
    {
        pohyb(balls);
        // Drawing the background first erases the previous frame. The balls go next and the panel
        // over them, its alpha of 230 letting them show faintly through.
        gr.drawImage(bg, 0, 0, null);
        vykresliGulicky(gr, balls);
        
        int sirka = 300;
        // Centres the 300-pixel panel on x 400: zaciatok = 400 - 150 = 250, so the panel spans x
        // 250 to 550.
        int zaciatok = (400 - sirka/2);
        
        gr.setColor(new Color(0, 0, 0, 230));
        gr.fillRoundRect(zaciatok, 110, sirka, 360, 10, 10);
        gr.setColor(new Color(100, 100, 200));
        gr.drawRoundRect(zaciatok, 110, sirka, 360, 10, 10);
        
        gr.setFont(normal);
        gr.setColor(new Color(230, 230, 230));
        gr.drawString("Sound Volume: ", zaciatok + 50, 170);
        gr.drawString("Music Volume: ", zaciatok + 50, 212);
        gr.drawString("3D Sound: ", zaciatok + 50, 254);
        gr.drawString("AntiAliasing: ", zaciatok + 50, 296);
        
        // Toggle state is read from Settings on every frame, so a click shows up on the next loop
        // call.
        if (Settings.sound3D)
        {
            gr.setColor(new Color(0, 230, 0));
            gr.drawString("ON", zaciatok+190, 254);
        }
        else
        {
            gr.setColor(new Color(230, 0, 0));
            gr.drawString("OFF", zaciatok+190, 254);
        }
        if (Settings.antiAliasing)
        {
            gr.setColor(new Color(0, 230, 0));
            gr.drawString("ON", zaciatok+190, 296);
        }
        else
        {
            gr.setColor(new Color(230, 0, 0));
            gr.drawString("OFF", zaciatok+190, 296);
        }
        
        gr.setFont(small);
        gr.setColor(new Color(100, 100, 200));
        gr.fillRect(sliderSoundVolume.x, sliderSoundVolume.y, sliderSoundVolume.width, sliderSoundVolume.height);
        gr.fillRect(sliderMusicVolume.x, sliderMusicVolume.y, sliderMusicVolume.width, sliderMusicVolume.height);
        gr.setColor(new Color(230, 230, 230));
        
        // The volume is shown as a whole percentage truncated toward zero, for example 0.5f gives
        // "50%".
        String volumeString = ((int)(Settings.soundVolume*100f)) + "%";
        int sw = fm.stringWidth(volumeString);
        // zaciatok + 220 = 470, the centre of each 60-pixel slider at x 440. Subtracting half the
        // text width centres the text there.
        gr.drawString(volumeString, zaciatok+220 - sw/2, 170);
        
        volumeString = ((int)(Settings.musicVolume*100f)) + "%";
        sw = fm.stringWidth(volumeString);
        gr.drawString(volumeString, zaciatok+220 - sw/2, 212);
        
        gr.drawImage(options, 318, 60, null);
        drawButtons();
    }

    void keyType(KeyEvent e)
    {
        
    }

    void mouseMove(MouseEvent e)
    {
        
    }

    /**
     * Coordinates arrive already shifted by the window insets in Screen.mouseClicked. The else-if
     * chain lets one click change at most one setting.
     */
    void mouseClick(int _x, int _y)
    {
        if (sliderSoundVolume.contains(_x, _y))
        {
            // The click's offset across the slider becomes a value from 0 to 1. Rectangle.contains
            // excludes the right edge, so x runs from 440 to 499, giving 0 to 59/60.
            float sv = (float)(_x - sliderSoundVolume.x) / sliderSoundVolume.width;
            // Only 58/60 and 59/60 reach 0.96, so the last two pixel columns set exactly 100%;
            // 57/60 = 0.95 stays at 95%.
            if (sv >= 0.96) sv = 1.0f;
            Settings.changeSoundVolume(sv);
        }
        else if (sliderMusicVolume.contains(_x, _y))
        {
            float sv = (float)(_x - sliderMusicVolume.x) / sliderMusicVolume.width;
            if (sv >= 0.96) sv = 1.0f;
            Settings.changeMusicVolume(sv);
        }
        else if (button3DSound.contains(_x, _y))
        {
            Settings.change3DSound();
        }
        else if (buttonAntiAliasing.contains(_x, _y))
        {
            Settings.changeAA();
            // Reapplies the hint to this screen's Graphics2D right away, so the next frame uses
            // the new setting.
            setAA();
        }
    }
}
