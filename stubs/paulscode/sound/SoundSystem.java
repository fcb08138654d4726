/*
 * Stand-in for the paulscode sound library's SoundSystem, which no reachable registry serves. It has
 * only the members that Sound calls and plays through Java Sound: each playing source writes to its
 * own line from its own thread. Volume and pan are applied to the samples as they are written, so a
 * change reaches a source that is already playing.
 */
package paulscode.sound;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Line;
import javax.sound.sampled.SourceDataLine;

public class SoundSystem
{
    private final Map<String, Source> sources = new HashMap<String, Source>();

    public SoundSystem(Class<?> library) throws SoundSystemException
    {
        SoundSystemConfig.addLibrary(library);
        if (!AudioSystem.isLineSupported(new Line.Info(SourceDataLine.class)))
            throw new SoundSystemException("Java Sound has no output line");
    }

    /**
     * This stub reads the whole file into memory before playing, unlike the library, whose
     * streaming sources read the file in parts as they play.
     */
    public void newStreamingSource(boolean priority, String sourceName, String fileName, boolean toLoop,
                                   float x, float y, float z, int attModel, float distOrRoll)
    {
        newSource(priority, sourceName, fileName, toLoop, x, y, z, attModel, distOrRoll);
    }

    /**
     * priority, attModel and distOrRoll are ignored here, and only x of the position is used; the
     * library applies all of them to the source.
     */
    public void newSource(boolean priority, String sourceName, String fileName, boolean toLoop,
                          float x, float y, float z, int attModel, float distOrRoll)
    {
        String extension = fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase();
        if (!SoundSystemConfig.codecs.containsKey(extension))
        {
            System.err.println("No codec for " + fileName);
            return;
        }
        try
        {
            URL url = getClass().getClassLoader().getResource(SoundSystemConfig.soundFilesPackage + fileName);
            AudioInputStream in = AudioSystem.getAudioInputStream(url);
            AudioFormat f = in.getFormat();
            AudioFormat pcm = new AudioFormat(f.getSampleRate(), 16, f.getChannels(), true, false);
            Source s = new Source(pcm, AudioSystem.getAudioInputStream(pcm, in).readAllBytes(), toLoop);
            synchronized (sources)
            {
                sources.put(sourceName, s);
            }
            setPosition(sourceName, x, y, z);
        }
        catch (Exception e)
        {
            System.err.println("Unable to load " + fileName + ": " + e);
        }
    }

    private Source source(String name)
    {
        synchronized (sources)
        {
            Source s = sources.get(name);
            return s != null ? s : new Source(null, new byte[0], false);
        }
    }

    public void play(String name)
    {
        Source s = source(name);
        synchronized (s)
        {
            if (s.playing || s.data.length == 0) return;
            s.playing = true;
            int turn = ++s.turn;
            Thread t = new Thread(() -> s.play(turn), "sound " + name);
            t.setDaemon(true);
            t.start();
        }
    }

    public void pause(String name)
    {
        Source s = source(name);
        synchronized (s)
        {
            s.playing = false;
            s.turn++;
        }
    }

    public void stop(String name)
    {
        Source s = source(name);
        synchronized (s)
        {
            pause(name);
            s.frame = 0;
        }
    }

    public boolean playing(String name)
    {
        return source(name).playing;
    }

    public void setVolume(String name, float volume)
    {
        source(name).volume = volume;
    }

    /**
     * Only x is used, clamped to -1..1 as a stereo pan, and y and z are dropped; the library
     * places the source at a 3D position.
     */
    public void setPosition(String name, float x, float y, float z)
    {
        source(name).pan = Math.max(-1, Math.min(1, x));
    }

    /**
     * These four setters do nothing in this stub, whereas the library changes the source's
     * priority, attenuation model, distance or rolloff, and pitch.
     */
    public void setPriority(String name, boolean priority)
    {
    }

    public void setAttenuation(String name, int model)
    {
    }

    public void setDistOrRoll(String name, float distOrRoll)
    {
    }

    public void setPitch(String name, float pitch)
    {
    }

    private static class Source
    {
        final AudioFormat format;
        final byte[] data;
        final boolean toLoop;
        volatile float volume = 1, pan = 0;
        volatile boolean playing = false;
        /** Counts plays, pauses and stops, so a thread left over from an earlier play ends. */
        int turn = 0;
        int frame = 0;

        Source(AudioFormat format, byte[] data, boolean toLoop)
        {
            this.format = format;
            this.data = data;
            this.toLoop = toLoop;
        }

        void play(int myTurn)
        {
            int channels = format.getChannels();
            int frames = data.length / (2 * channels);
            int rate = (int) format.getSampleRate();
            byte[] out = new byte[rate / 20 * 4];
            try (SourceDataLine line = AudioSystem.getSourceDataLine(new AudioFormat(rate, 16, 2, true, false)))
            {
                line.open();
                line.start();
                long start = System.nanoTime();
                long written = 0;
                while (true)
                {
                    int from, n;
                    synchronized (this)
                    {
                        if (turn != myTurn) return;
                        from = frame;
                        n = Math.min(out.length / 4, frames - from);
                        frame += n;
                        if (frame == frames)
                        {
                            frame = 0;
                            if (!toLoop) playing = false;
                        }
                    }
                    float left = volume * Math.min(1, 1 - pan), right = volume * Math.min(1, 1 + pan);
                    for (int i = 0; i < n; i++)
                    {
                        int at = (from + i) * 2 * channels;
                        short l = (short) ((data[at] & 0xff) | (data[at + 1] << 8));
                        short r = channels > 1 ? (short) ((data[at + 2] & 0xff) | (data[at + 3] << 8)) : l;
                        put(out, i * 4, l * left);
                        put(out, i * 4 + 2, r * right);
                    }
                    line.write(out, 0, n * 4);
                    written += n;
                    if (!playing) break;
                    // Keeps at most 0.1 s ahead of the clock: some devices, such as ALSA's null
                    // plugin, take samples faster than they sound.
                    long ahead = written * 1000 / rate - (System.nanoTime() - start) / 1000000 - 100;
                    if (ahead > 0) Thread.sleep(ahead);
                }
                line.drain();
            }
            catch (Exception e)
            {
                System.err.println("Sound failed: " + e);
                playing = false;
            }
        }

        private static void put(byte[] out, int at, float sample)
        {
            int v = (int) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, sample));
            out[at] = (byte) v;
            out[at + 1] = (byte) (v >> 8);
        }
    }
}
