package unnamed;

import com.google.android.exoplayer2.extractor.Extractor;

/** An extractor chosen for an HLS chunk, with whether it reads packed audio and whether it can be reused. */
public final class SniffResult {
    public final Extractor extractor;
    public final boolean isPackedAudioExtractor;
    public final boolean isReusable;

    public SniffResult(Extractor extractor, boolean isPackedAudioExtractor, boolean isReusable) {
        this.extractor = extractor;
        this.isPackedAudioExtractor = isPackedAudioExtractor;
        this.isReusable = isReusable;
    }
}
