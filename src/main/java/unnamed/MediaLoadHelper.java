package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.Format;

import java.io.IOException;

public final class MediaLoadHelper {
    public static void buildLoader(ex loaderDataSource, qo1 mediaChunk, ChunkSink chunkSink, ByteRange range) throws IOException, InterruptedException {
        // The range's relative path is resolved against the chunk's base URI.
        Uri mediaUri = UriResolver.resolveUri(mediaChunk.baseUri, range.relativePath);
        long mediaStart = range.start;
        long mediaLength = range.length;
        String cacheKey = mediaChunk.getCacheKey();
        DataRequestSpec dataRequestSpec = new DataRequestSpec(mediaUri, mediaStart, mediaStart, mediaLength, cacheKey, 0);
        Format format = mediaChunk.format;
        int private_static_int = 0;
        kq0 extractor = new kq0(loaderDataSource, dataRequestSpec, format, private_static_int, null, chunkSink);
        // Runs synchronously. IOException and InterruptedException propagate to the caller.
        extractor.extract();
    }
}
