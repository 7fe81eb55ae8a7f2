/*
 * Immutable record of a WAV format chunk's fields, set once by the constructor and read as public
 * final fields.
 */
package unnamed;

/** A WAV file's format chunk as WavHeaderReader reads it; encoding is ExoPlayer's C.ENCODING_* value. */
public final class WavFormat {
    public final int numChannels;
    public final int sampleRateHz;
    public final int averageBytesPerSecond;
    /**
     * Bytes per sample frame across all channels, e.g. 2 channels at 16 bits give 4.
     */
    public final int blockAlign;
    public final int bitsPerSample;
    public final int encoding;

    public WavFormat(int numChannels, int sampleRateHz, int averageBytesPerSecond, int blockAlign, int bitsPerSample,
            int encoding) {
        this.numChannels = numChannels;
        this.sampleRateHz = sampleRateHz;
        this.averageBytesPerSecond = averageBytesPerSecond;
        this.blockAlign = blockAlign;
        this.bitsPerSample = bitsPerSample;
        this.encoding = encoding;
    }
}
