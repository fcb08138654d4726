/* Stand-in for the paulscode sound library's OGG codec. The vorbisspi package decodes OGG for Java Sound; this class only names the codec. */
package paulscode.sound.codecs;

public class CodecJOrbis
{
}
