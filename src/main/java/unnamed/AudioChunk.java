package unnamed;

/**
 * One piece of audio of a source: its format, its bytes (or 16-bit samples) and its start time
 * in milliseconds.
 */
public abstract class AudioChunk {
    public enum Kind { UNKNOWN, SPEECH, SILENCE }

    public final AudioType format;
    public final short[] samples;
    public final byte[] bytes;
    public final long timestampMs;
    public final int size;

    public AudioChunk(AudioType format, short[] samples, byte[] bytes, long timestampMs) {
        this.format = format;
        this.samples = samples;
        this.bytes = bytes;
        this.timestampMs = timestampMs;
        this.size = samples != null ? samples.length * 2 : bytes != null ? bytes.length : 0;
    }
}
