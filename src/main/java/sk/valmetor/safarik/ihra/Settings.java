package sk.valmetor.safarik.ihra;

/** Drzi nastavenia hry. navzajom nezavisle na presune medzi rozlicnymi okienkami.<br />
 * Nastavenia potom ovplyvnuju dopad na dalsie obrazovky<br />
 * AntiAliasing{Anti-Aliasing: vyhladzovanie kresby},
 * 3D Sound{moznost poslat zvuk sirenim v prestore},
 * SoundVolume{hlasitost efektov hry},
 * MusicVolume{hlasitost hudby v pozadi hry}
 */
public class Settings
{
    /**
     * These are static, so they are shared by every screen. Volumes are fractions from 0 to 1, as
     * the sliders produce.
     */
    public static float soundVolume = 1.0f;
    public static float musicVolume = 1.0f;
    public static boolean sound3D = false;
    public static boolean antiAliasing = true;
    
    public static void changeAA()
    {
        antiAliasing = !antiAliasing;
    }
    
    public static void change3DSound()
    {
        sound3D = !sound3D;
    }
    
    public static void changeSoundVolume(float value)
    {
        soundVolume = value;
    }
    
    public static void changeMusicVolume(float value)
    {
        musicVolume = value;
        // Music volume reaches the running streams at once. Sound volume is read only when
        // playSound starts an effect.
        Sound.changeMusicVolume();
    }
}
