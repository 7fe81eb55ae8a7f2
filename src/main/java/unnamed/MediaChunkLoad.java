package unnamed;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.Format;

import java.io.IOException;

/**
 * Loads the data of a media chunk through an extractor.
 */
public final class MediaChunkLoad extends BaseChunk {

    public static final SeekPosition positionHolder = new SeekPosition();

    public final int chunkIndex;

    public final ChunkSink extractorWrapper;
    public final long chunkStartTimeUs;

    /**
     * Bytes already consumed, counted from dataSpec.position; a repeated load() resumes from here
     * through subrange.
     */
    public long loadPosition;
    /**
     * Volatile so that a cancelLoad call from another thread is seen by the read loop in load().
     */
    public volatile boolean canceled;
    public boolean loadCompleted;

    public MediaChunkLoad(ChunkDataSource dataSource, DataRequestSpec dataSpec,
                          Format trackFormat, int trackSelectionReason, Object trackSelectionData,
                          long chunkStartTimeUs, long chunkEndTimeUs,
                          long sourceChunkStartTimeUs, long sourceChunkEndTimeUs,
                          long sourceChunkLengthUs,
                          int chunkIndex, long chunkStartTimeUs2,
                          ChunkSink extractorWrapper) {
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
    public void load() throws IOException, InterruptedException {
        DataRequestSpec loadDataSpec = dataSpec.subrange(
                loadPosition);
        try {
            // Create and open the input.
            DataSourceInput input = new DataSourceInput(dataSource,
                    loadDataSpec.position, dataSource.open(loadDataSpec));

            // Runs only on the first attempt; a resumed load keeps the sample offsets and
            // extractor state set up earlier.
            if (loadPosition == 0) {
                // Give every sample queue of the output the chunk's time offset.
                ChunkOutput output = this.output;
                for (SampleBuffer sampleQueue : output.sampleQueues) {
                    if (sampleQueue != null && sampleQueue.sampleOffsetUs != chunkStartTimeUs) {
                        sampleQueue.sampleOffsetUs = chunkStartTimeUs;
                        sampleQueue.offsetChanged = true;
                    }
                }
                // The sentinel -9223372036854775807 passes through unchanged. Otherwise times
                // become chunk-relative: clipped start 5000000 with chunk start 2000000 gives
                // 3000000.
                long mediaStartTimeUs = clippedStartTimeUs == -9223372036854775807L ? -9223372036854775807L
                        : clippedStartTimeUs - chunkStartTimeUs;
                long mediaEndTimeUs = clippedEndTimeUs == -9223372036854775807L ? -9223372036854775807L
                        : clippedEndTimeUs - chunkStartTimeUs;
                extractorWrapper.init(output, mediaStartTimeUs, mediaEndTimeUs);
            }

            // Load and decode the sample data until the extractor stops returning 0 or the load is canceled.
            try {
                SampleExtractor extractor = extractorWrapper.extractor;
                int result = 0;
                // Keeps reading while the extractor returns 0; any other result, or a cancel, ends
                // the loop.
                while (result == 0 && !canceled) {
                    result = extractor.read(input, positionHolder);
                }
                // A result of 1 here fails the state check.
                Assertions.checkState(result != 1);
            } finally {
                // In a finally block, so the consumed byte count is saved even when reading throws
                // or is cancelled.
                loadPosition = input.position - dataSpec.position;
            }
        } finally {
            // The data source is closed whether or not reading succeeded.
            Util.closeQuietly(dataSource);
        }
        // Reached only when reading and closing returned without an exception.
        loadCompleted = true;
    }

    @Override
    public long getNextLoadPosition() {
        return startIndex + (long) chunkIndex;
    }

}
