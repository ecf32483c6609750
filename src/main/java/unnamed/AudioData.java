package unnamed;

/**
 * PCM audio and its format, as AudioTrack and AudioRecord take it.
 */
public final class AudioData {

    public int sampleRate;
    public int channelConfig;
    public int audioFormat;
    public byte[] data;
}
