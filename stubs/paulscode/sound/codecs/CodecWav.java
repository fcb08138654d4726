/* Stand-in for the paulscode sound library's WAV codec. Java Sound reads WAV itself; this class only names the codec. */
package paulscode.sound.codecs;

public class CodecWav
{
}
