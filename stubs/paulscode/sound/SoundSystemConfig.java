/* Stand-in for the paulscode sound library's SoundSystemConfig, which no reachable registry serves. */
package paulscode.sound;

import java.util.HashMap;
import java.util.Map;

import paulscode.sound.libraries.LibraryJavaSound;

public class SoundSystemConfig
{
    static final Map<String, Class<?>> codecs = new HashMap<String, Class<?>>();
    static String soundFilesPackage = "";

    public static void setCodec(String extension, Class<?> codec) throws SoundSystemException
    {
        codecs.put(extension.toLowerCase(), codec);
    }

    public static void addLibrary(Class<?> library) throws SoundSystemException
    {
        // Java Sound is the only back end this stand-in has.
        if (library != LibraryJavaSound.class) throw new SoundSystemException("Unknown library " + library.getName());
    }

    /** Class-path folder of the sound files, such as "sounds/". */
    public static void setSoundFilesPackage(String folder)
    {
        soundFilesPackage = folder;
    }

    public static float getDefaultRolloff()
    {
        return 0.03f;
    }
}
