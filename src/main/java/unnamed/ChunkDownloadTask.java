package unnamed;

import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.Format;

import java.io.IOException;

/**
 * Loads a whole chunk as one sample into the track whose type equals chunkIndex. Progress is kept
 * in bytesLoaded.
 */
public final class ChunkDownloadTask extends MediaChunkBase {
   public final Format formatOverride;
   public final int chunkIndex;
   public long bytesLoaded;
   public boolean loadCompleted;

   public ChunkDownloadTask(DataSource dataSource, DataRequestSpec dataSpec, Format format, int formatEvaluatorTrackSelectionReason, Object formatEvaluatorData, long startTimeUs, long endTimeUs, long bufferEndTimeUs, int chunkIndex, Format formatOverride) {
      super(dataSource, dataSpec, format, formatEvaluatorTrackSelectionReason, formatEvaluatorData, startTimeUs, endTimeUs, -9223372036854775807L, -9223372036854775807L, bufferEndTimeUs);
      this.chunkIndex = chunkIndex;
      this.formatOverride = formatOverride;
   }

   @Override
   public final void load() throws IOException, InterruptedException {
      CountingDataSource input = this.dataSource;
      // Starting the request at bytesLoaded lets a repeated load continue where the last one
      // stopped.
      DataRequestSpec requestSpec = this.dataSpec.subrange(this.bytesLoaded);

      try {
         long opened = input.open(requestSpec);
         // Keeps lengths relative to the chunk start: opening 500 after 1000 loaded gives 1500. An
         // unknown length (-1) is kept as is.
         long length = opened != -1L ? opened + this.bytesLoaded : opened;

         ExtractorInput extractorInput = new ExtractorInput(this.dataSource, this.bytesLoaded, length);
         IndexedSources chunkExtractor = this.output;
         SampleBuffer[] sources = chunkExtractor.sources;
         int count = sources.length;
         int bytesRead = 0;
         // Resets every non-null source with a nonzero offset to 0 and marks it changed.
         for (int index = 0; index < count; index++) {
            SampleBuffer source = sources[index];
            if (source != null && source.offset != 0L) {
               source.offset = 0L;
               source.offsetChanged = true;
            }
         }

         // Write into the source for the matching track type, else discard.
         int trackType = this.chunkIndex;
         int index = 0;
         SampleSink trackOutput;
         while (true) {
            int[] trackTypes = chunkExtractor.trackTypes;
            if (index >= trackTypes.length) {
               trackOutput = new DiscardingSink();
               break;
            }
            if (trackType == trackTypes[index]) {
               trackOutput = chunkExtractor.sources[index];
               break;
            }
            index++;
         }

         // The format is set before any sample data is written.
         trackOutput.format(this.formatOverride);

         // bytesRead starts at 0, so the first pass adds nothing. The loop ends when sampleData
         // returns -1.
         for (; bytesRead != -1; bytesRead = trackOutput.sampleData(extractorInput, Integer.MAX_VALUE, true)) {
            this.bytesLoaded += (long) bytesRead;
         }

         // The size is bytesLoaded cast to int, so it is exact only up to Integer.MAX_VALUE bytes.
         int sampleSize = (int) this.bytesLoaded;
         // Metadata is written once, after all data, for a single sample at the chunk start time.
         trackOutput.sampleMetadata(this.startTimeUs, 1, sampleSize, 0, null);
      } finally {
         Util.closeQuietly(input);
      }

      // Set only when the whole load finishes without an exception.
      this.loadCompleted = true;
   }

   /**
    * Does nothing; a running load continues to end of input.
    */
   @Override
   public final void cancelLoad() {
   }

   @Override
   public final boolean isLoadCompleted() {
      return this.loadCompleted;
   }
}
