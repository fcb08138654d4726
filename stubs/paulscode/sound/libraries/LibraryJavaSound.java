/* Stand-in for the paulscode sound library's Java Sound back end; SoundSystem plays through Java Sound itself. */
package paulscode.sound.libraries;

public class LibraryJavaSound
{
}
