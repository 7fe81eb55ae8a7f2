package unnamed;

/** PCM audio format: encoding 1 is 16-bit PCM. */
public final class PcmFormat {
    public int encoding;
    public int sampleRate;
    public int channelCount;
}
