/*
 * Reads a whole chunk into memory from the data source in 16384-byte steps, growing one byte array
 * as it goes. Unless the load was cancelled, it copies exactly the bytes read into the chunk's
 * data field. cancelLoad sets a volatile flag that the read loop checks on every pass.
 */
package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.chunk.Chunk;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSourceUtil;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;
import java.util.Arrays;

public abstract class BufferedDataLoader extends Chunk {
   public volatile boolean cancelled;
   public byte[] buffer;

   public BufferedDataLoader(DataSource dataSource, DataSpec dataSpec, int trackType, Format trackFormat, int trackSelectionReason
      , Object trackSelectionData, long chunkStartTimeUs, long chunkEndTimeUs) {
      super(dataSource,dataSpec, trackType, trackFormat, trackSelectionReason, trackSelectionData, chunkStartTimeUs, chunkEndTimeUs);
   }

   @Override
   public final void load() throws IOException {
      try {
         dataSource.open(dataSpec);
         int bytesRead = 0;
         int totalRead = 0;
         // Stops at end of input (-1) or after cancelLoad; a cancel between reads leaves the bytes
         // read so far unpublished.
         while (bytesRead != -1 && !this.cancelled) {
            byte[] buffer = this.buffer;
            if (buffer == null) {
               this.buffer = new byte[16384];
            } else if (buffer.length < totalRead + 16384) {
               this.buffer = Arrays.copyOf(buffer, buffer.length + 16384);
            }

            bytesRead = dataSource.read(this.buffer, totalRead, 16384);
            if (bytesRead != -1) {
               totalRead += bytesRead;
            }
         }

         if (!this.cancelled) {
            ((ChunkLoadingSource.ByteArrayChunk) this).data = Arrays.copyOf(this.buffer, totalRead);

         }
      } finally {
         // Runs after success, cancellation or an IOException, so the source is always closed.
         DataSourceUtil.closeQuietly(this.dataSource);
      }
   }

   @Override
   public final void cancelLoad() {
      this.cancelled = true;
   }
}
