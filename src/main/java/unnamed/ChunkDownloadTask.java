/*
 * Loads a whole resource as a single sample into one track of the chunk output, and can resume
 * after a failure. Each load opens the data spec from bytesLoaded onward, streams bytes through an
 * extractor input into the track output, and then writes one sample's metadata covering every byte
 * loaded. loadCompleted becomes true only when load finishes without an exception.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.DefaultExtractorInput;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.source.chunk.BaseMediaChunk;
import com.google.android.exoplayer2.source.chunk.BaseMediaChunkOutput;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSourceUtil;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.StatsDataSource;
import com.google.android.exoplayer2.Format;

import java.io.IOException;

public final class ChunkDownloadTask extends BaseMediaChunk {
   public final Format formatOverride;
   public final int chunkIndex;
   public long bytesLoaded;
   public boolean loadCompleted;

   public ChunkDownloadTask(DataSource dataSource, DataSpec dataSpec, Format format, int formatEvaluatorTrackSelectionReason, Object formatEvaluatorData, long startTimeUs, long endTimeUs, long bufferEndTimeUs, int chunkIndex, Format formatOverride) {
      super(dataSource, dataSpec, format, formatEvaluatorTrackSelectionReason, formatEvaluatorData, startTimeUs, endTimeUs, -9223372036854775807L, -9223372036854775807L, bufferEndTimeUs);
      this.chunkIndex = chunkIndex;
      this.formatOverride = formatOverride;
   }

   @Override
   public final void load() throws IOException {
      StatsDataSource input = this.dataSource;
      // Skips bytes already written by an earlier, failed attempt, so a retry continues where it
      // stopped.
      DataSpec requestSpec = this.dataSpec.subrange(this.bytesLoaded);

      try {
         long opened = input.open(requestSpec);
         // Turns the remaining length into a total length; for example, 1000 bytes already loaded
         // plus 4000 opened gives 5000, while an unknown length of -1 stays -1.
         long length = opened != -1L ? opened + this.bytesLoaded : opened;

         DefaultExtractorInput extractorInput = new DefaultExtractorInput(this.dataSource, this.bytesLoaded, length);
         BaseMediaChunkOutput chunkExtractor = getOutput();
         int bytesRead = 0;
         // Resets every source's offset to 0.
         chunkExtractor.setSampleOffsetUs(0L);

         // Write into the source for the matching track type, else discard.
         int trackType = this.chunkIndex;
         TrackOutput trackOutput = chunkExtractor.track(0, trackType);

         // The track gets the override format before any sample data is written.
         trackOutput.format(this.formatOverride);

         // With allowEndOfInput set, sampleData returns -1 at end of input, which ends the loop;
         // the first pass adds the initial 0.
         for (; bytesRead != -1; bytesRead = trackOutput.sampleData(extractorInput, Integer.MAX_VALUE, true)) {
            this.bytesLoaded += (long) bytesRead;
         }

         int sampleSize = (int) this.bytesLoaded;
         // One sample at startTimeUs spans all loaded bytes at offset 0. The flag value 1 is
         // ExoPlayer's key-frame flag.
         trackOutput.sampleMetadata(this.startTimeUs, 1, sampleSize, 0, null);
      } finally {
         DataSourceUtil.closeQuietly(input);
      }

      // Skipped when an exception escapes, so isLoadCompleted stays false and bytesLoaded keeps
      // the progress for the next attempt.
      this.loadCompleted = true;
   }

   @Override
   public final void cancelLoad() {
   }

   @Override
   public final boolean isLoadCompleted() {
      return this.loadCompleted;
   }
}
