package unnamed;

/** The DTS core frame header's lookup tables, indexed by the header's fields. */
public final class DtsTables {
    private DtsTables() {
    }

    /** Channels by the 6-bit channel arrangement (AMODE); 16 and up are user-defined. */
    public static final int[] channelCounts = {1, 2, 2, 2, 2, 3, 3, 4, 4, 5, 6, 6, 6, 7, 8, 8};

    /** Sample rate in Hz by the 4-bit SFREQ field; -1 where the value is invalid. */
    public static final int[] sampleRates = {-1, 8000, 16000, 32000, -1, -1, 11025, 22050, 44100, -1, -1, 12000, 24000, 48000, -1, -1};

    /** Twice the bitrate in kbit/s by the 5-bit RATE field (index 29 and up: open, variable, lossless). */
    public static final int[] bitratesTwiceKbps = {64, 112, 128, 192, 224, 256, 384, 448, 512, 640, 768, 896, 1024, 1152,
        1280, 1536, 1920, 2048, 2304, 2560, 2688, 2816, 2823, 2944, 3072, 3840, 4096, 6144, 7680};
}
