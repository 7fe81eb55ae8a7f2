/*
 * Reads one byte range of a DASH representation on the calling thread, passing the bytes through
 * an ExoPlayer InitializationChunk into the caller's ChunkExtractor.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.chunk.ChunkExtractor;
import com.google.android.exoplayer2.source.chunk.InitializationChunk;
import com.google.android.exoplayer2.source.dash.manifest.RangedUri;
import com.google.android.exoplayer2.source.dash.manifest.Representation;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;

public final class MediaLoadHelper {
    public static void buildLoader(DataSource loaderDataSource, Representation mediaChunk, ChunkExtractor chunkSink, RangedUri range) throws IOException, InterruptedException {
        // The range's relative path is resolved against the representation's first base URL.
        Uri mediaUri = range.resolveUri(mediaChunk.baseUrls.get(0).url);
        long mediaStart = range.start;
        long mediaLength = range.length;
        String cacheKey = mediaChunk.getCacheKey();
        // The range start serves as both the absolute and the relative position, the
        // representation's cache key lets a cache match the request, and flags are 0.
        DataSpec dataRequestSpec = new DataSpec(mediaUri, mediaStart, mediaStart, mediaLength, cacheKey, 0);
        Format format = mediaChunk.format;
        int private_static_int = 0;
        InitializationChunk extractor = new InitializationChunk(loaderDataSource, dataRequestSpec, format, private_static_int, null, chunkSink);
        // Blocks until the range is read, and I/O errors and interrupts reach the caller.
        extractor.load();
    }
}
