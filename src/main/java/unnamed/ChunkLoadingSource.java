package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

/** Loads the chunks a source needs whole into memory. */
public final class ChunkLoadingSource {
    private ChunkLoadingSource() {
    }

    /** A chunk loaded whole into a byte array (an encryption key, a playlist), which data holds once loaded. */
    public static final class ByteArrayChunk extends BufferedDataLoader {
        public byte[] data;

        public ByteArrayChunk(DataSource dataSource, DataSpec dataSpec, int trackType, Format trackFormat,
                int trackSelectionReason, Object trackSelectionData) {
            super(dataSource, dataSpec, trackType, trackFormat, trackSelectionReason, trackSelectionData,
                    com.google.android.exoplayer2.C.TIME_UNSET, com.google.android.exoplayer2.C.TIME_UNSET);
        }
    }
}
