package unnamed;

import com.google.android.exoplayer2.extractor.DefaultExtractorInput;
import com.google.android.exoplayer2.extractor.PositionHolder;
import com.google.android.exoplayer2.source.chunk.BaseMediaChunk;
import com.google.android.exoplayer2.source.chunk.BaseMediaChunkOutput;
import com.google.android.exoplayer2.source.chunk.ChunkExtractor;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DataSourceUtil;
import com.google.android.exoplayer2.Format;

import java.io.IOException;

/**
 * Loads the data of a media chunk through an extractor.
 */
public final class MediaChunkLoad extends BaseMediaChunk {

    /**
     * A single PositionHolder shared by every instance of this class.
     */
    public static final PositionHolder positionHolder = new PositionHolder();

    public final int chunkIndex;

    public final ChunkExtractor extractorWrapper;
    /**
     * Offset added to each sample's time. It comes from the separate chunkStartTimeUs2 constructor
     * argument, not from the start time passed to the superclass.
     */
    public final long chunkStartTimeUs;

    /**
     * Number of bytes already consumed from dataSpec. A later load resumes from here instead of
     * restarting the chunk.
     */
    public long loadPosition;
    /**
     * Volatile, so a cancelLoad call from another thread is seen by the read loop on its next
     * check.
     */
    public volatile boolean canceled;
    public boolean loadCompleted;

    public MediaChunkLoad(DataSource dataSource, DataSpec dataSpec,
                          Format trackFormat, int trackSelectionReason, Object trackSelectionData,
                          long chunkStartTimeUs, long chunkEndTimeUs,
                          long sourceChunkStartTimeUs, long sourceChunkEndTimeUs,
                          long sourceChunkLengthUs,
                          int chunkIndex, long chunkStartTimeUs2,
                          ChunkExtractor extractorWrapper) {
        super(dataSource, dataSpec, trackFormat, trackSelectionReason,
                trackSelectionData, chunkStartTimeUs, chunkEndTimeUs,
                sourceChunkStartTimeUs, sourceChunkEndTimeUs, sourceChunkLengthUs);
        this.chunkIndex = chunkIndex;
        this.chunkStartTimeUs = chunkStartTimeUs2;
        this.extractorWrapper = extractorWrapper;
    }

    @Override
    public void cancelLoad() {
        canceled = true;
    }

    @Override
    public boolean isLoadCompleted() {
        return loadCompleted;
    }

    @Override
    public void load() throws IOException {
        // Skips the bytes already loaded. With dataSpec at position 1000 and loadPosition 500,
        // reading starts at byte 1500.
        DataSpec loadDataSpec = dataSpec.subrange(
                loadPosition);
        try {
            // Create and open the input.
            DefaultExtractorInput input = new DefaultExtractorInput(dataSource,
                    loadDataSpec.position, dataSource.open(loadDataSpec));

            // The output offset and the extractor are set up only on the first load. A resumed
            // load continues with the extractor already initialised.
            if (loadPosition == 0) {
                // Give every sample queue of the output the chunk's time offset.
                BaseMediaChunkOutput output = getOutput();
                output.setSampleOffsetUs(chunkStartTimeUs);
                // Clip bounds are made relative to the chunk start, while the sentinel
                // -9223372036854775807L passes through unshifted. For example, a clipped start of
                // 5,000,000 µs with a chunk start of 4,000,000 µs gives 1,000,000.
                long mediaStartTimeUs = clippedStartTimeUs == -9223372036854775807L ? -9223372036854775807L
                        : clippedStartTimeUs - chunkStartTimeUs;
                long mediaEndTimeUs = clippedEndTimeUs == -9223372036854775807L ? -9223372036854775807L
                        : clippedEndTimeUs - chunkStartTimeUs;
                extractorWrapper.init(output, mediaStartTimeUs, mediaEndTimeUs);
            }

            // Load and decode the sample data until the extractor reaches the end or the load is canceled.
            try {
                boolean result = true;
                // Keeps reading while the extractor has more; its end, or a cancel, ends the loop
                // (2.19's ChunkExtractor.read fails a seek request itself).
                while (result && !canceled) {
                    result = extractorWrapper.read(input);
                }
            } finally {
                // Runs even when read throws, so the bytes consumed so far are recorded for a
                // retry. For example, input ending at 1500 against dataSpec position 1000 leaves
                // 500.
                loadPosition = input.getPosition() - dataSpec.position;
            }
        } finally {
            // The data source is closed whether the load finished, was canceled or failed.
            DataSourceUtil.closeQuietly(dataSource);
        }
        // A canceled load is left incomplete, so its saved loadPosition can be used to resume it.
        loadCompleted = !canceled;
    }

    @Override
    public long getNextChunkIndex() {
        // Adds the superclass's chunkIndex field to this class's own chunkIndex field of the same
        // name.
        return super.chunkIndex + (long) this.chunkIndex;
    }

}
