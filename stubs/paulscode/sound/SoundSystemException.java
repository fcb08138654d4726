/* Stand-in for the paulscode sound library's SoundSystemException, which no reachable registry serves. */
package paulscode.sound;

public class SoundSystemException extends Exception
{
    public SoundSystemException(String message)
    {
        super(message);
    }
}
