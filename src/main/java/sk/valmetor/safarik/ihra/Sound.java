/*
 * Static wrapper around the sound library. prepare must be called once first: it registers the OGG
 * and WAV codecs, records which succeeded, creates the sound system on the Java Sound library, and
 * opens two looping music streams. Effects play through pools of up to ten sources per file, so
 * one sound can overlap itself. Every playback method checks the support flags and a non-null
 * system, and otherwise does nothing or returns false. Music volume comes from
 * Settings.musicVolume and effect volume from Settings.soundVolume.
 */
package sk.valmetor.safarik.ihra;

import java.util.Set;
import java.util.TreeSet;

import paulscode.sound.SoundSystem;
import paulscode.sound.SoundSystemConfig;
import paulscode.sound.SoundSystemException;
import paulscode.sound.codecs.CodecJOrbis;
import paulscode.sound.codecs.CodecWav;
import paulscode.sound.libraries.LibraryJavaSound;

/** Triede pre zvukovy system.
 * 
 */
public class Sound
{
    /**
     * Stays null when construction fails, which turns all playback off.
     */
    static SoundSystem mySoundSystem;
    static boolean oggSupport = false;
    static boolean wavSupport = false;
    /**
     * Names of effect sources already created, such as "hit.wav0". Each is created only once.
     */
    private static Set<String> loaded = new TreeSet<String>();
    
    public static void prepare()
    {
        try 
        {
	    // Load OGG codec.
	    SoundSystemConfig.setCodec("ogg", CodecJOrbis.class);
            oggSupport = true;
	}
	catch (SoundSystemException ex) 
        {
            oggSupport = false;
	}
        
        try 
        {
	    // Load WAV codec.
	    SoundSystemConfig.setCodec("wav", CodecWav.class);
            wavSupport = true;
	}
	catch (SoundSystemException ex) 
        {
            wavSupport = false;
	}
        
        // Resets to null so that a failed construction below leaves sound off.
        mySoundSystem = null;
        try 
        {
            SoundSystemConfig.addLibrary(LibraryJavaSound.class);
            SoundSystemConfig.setSoundFilesPackage("sounds/");
            mySoundSystem = new SoundSystem( LibraryJavaSound.class );
        }
        catch (SoundSystemException e) 
        {
            System.err.println("Problem with SoundSystem. Sound is off.");
        }
        
        // Both music streams loop and are only created here; the play, pause and stop methods
        // below refer to them by these names.
        if (mySoundSystem != null)
        {
            mySoundSystem.newStreamingSource( true, "menuMusic", "menu_music.ogg", true, 0,0,0, 0, 0 );
            mySoundSystem.newStreamingSource( true, "music1", "music.ogg", true, 0,0,0, 0, 0 );
        }
    }
    
    private static boolean hasOggPlaybackSupport()
    {
        return oggSupport && mySoundSystem != null;
    }
    
    private static boolean hasWavPlaybackSupport()
    {
        return wavSupport && mySoundSystem != null;
    }
    
    public static boolean isPlaying(String sourceName)
    {
        // The check uses the OGG flag whatever the source, so it returns false when the OGG codec
        // failed to register.
        if (hasOggPlaybackSupport())
        {
            return mySoundSystem.playing(sourceName);
        }
        return false;
    }
    
    public static boolean playSound(String sourceName, float x, float y)
    {
        return playSound(sourceName, x, y, 0);
    }
    
    private static boolean playSound(String sourceName, float x, float y, int index)
    {
        // At most ten sources per file, named by appending an index. For "hit.wav" these are
        // "hit.wav0" to "hit.wav9". When all ten are busy the call returns false and the sound is
        // dropped.
        if (index < 10 && hasWavPlaybackSupport())
        {
            // kazdy zdroj moze hrat naraz len raz, preto sa pouzije dalsi index
            String indexedSourceName = sourceName + index;
            if (! loaded.contains(indexedSourceName))
            {
                // A new source is created at the requested position. It is not playing yet, so the
                // search stops here.
                mySoundSystem.newSource( false, indexedSourceName, sourceName, false, x,y,0, 1, SoundSystemConfig.getDefaultRolloff() );
                loaded.add(indexedSourceName);
            }
            else
            {
                if (mySoundSystem.playing(indexedSourceName))
                {
                    // This slot is busy, so the next index is tried. Example: with "hit.wav0" and
                    // "hit.wav1" playing, the call ends up creating or reusing "hit.wav2".
                    return playSound(sourceName, x, y, index+1);
                }
            }
            
            // An idle or new source is stopped and has every property reset, so any reused slot
            // starts from the same state at the new position.
            mySoundSystem.stop(indexedSourceName);
            mySoundSystem.setPriority( indexedSourceName, false );
            mySoundSystem.setPosition(indexedSourceName, x,y,0);
            mySoundSystem.setAttenuation(indexedSourceName, 1);
            mySoundSystem.setDistOrRoll( indexedSourceName, SoundSystemConfig.getDefaultRolloff() );
            mySoundSystem.setPitch( indexedSourceName, 1.0f );
            // The volume is read at play time, so a changed setting affects the next sound played.
            mySoundSystem.setVolume( indexedSourceName, Settings.soundVolume );
            mySoundSystem.play(indexedSourceName);
            return true;
        }
        return false;
    }
    
    public static void changeMusicVolume()
    {
        // Unlike playback, only the system is checked, not OGG support. The new volume goes to
        // both music streams.
        if (mySoundSystem == null) return;
        mySoundSystem.setVolume( "music1", Settings.musicVolume );
        mySoundSystem.setVolume( "menuMusic", Settings.musicVolume );
    }
    
    public static void playMusic1()
    {
        if (hasOggPlaybackSupport()) mySoundSystem.play( "music1" );
    }
    
    public static void pauseMusic1()
    {
        if (hasOggPlaybackSupport()) mySoundSystem.pause( "music1" );
    }
    
    public static void stopMusic1()
    {
        if (hasOggPlaybackSupport()) mySoundSystem.stop( "music1" );
    }
    
    public static void playMenuMusic()
    {
        if (hasOggPlaybackSupport()) mySoundSystem.play( "menuMusic" );
    }
    
    public static void stopMenuMusic()
    {
        if (hasOggPlaybackSupport()) mySoundSystem.stop( "menuMusic" );
    }
}
