/*
 * Downloads a SmoothStreaming presentation into a cache through ExoPlayer's segment downloader.
 * The constructor points the media item at the manifest, attaches the requested stream keys, and
 * reads through a CacheDataSource built from the given cache and upstream factory. Runnable::run
 * as executor runs each submitted task directly on the submitting thread. The segment downloader
 * fetches the manifest and asks getSegments for the segments to download.
 */
package unnamed;

import com.google.android.exoplayer2.util.Util;
import com.google.common.base.Ascii;
import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifest;
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifestParser;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSourceInputStream;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.StatsDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SmoothStreamingDownloader extends com.google.android.exoplayer2.offline.SegmentDownloader<SsManifest> {
    public SmoothStreamingDownloader(Uri uri, List list, CacheDataSources cacheDataSources) {
        super(new MediaItem.Builder().setUri(manifestUri(uri)).setStreamKeys(list).build(), new SsManifestParser(), new CacheDataSource.Factory().setCache(cacheDataSources.cache).setUpstreamDataSourceFactory(cacheDataSources.cacheReadSource), Runnable::run);
    }

    // Appends the "Manifest" segment unless the URI already points at a manifest.
    private static Uri manifestUri(Uri uri) {
        String lastPathSegment = uri.getLastPathSegment();
        // The check ignores case. E.g. ".../Video.ism" becomes ".../Video.ism/Manifest", while a
        // last segment of "manifest" or "Manifest(x)" is kept as it is. A URI with no path segment
        // also gets "Manifest" appended.
        return (lastPathSegment == null || !Ascii.toLowerCase(lastPathSegment).matches("manifest(\\(.+\\))?"))
                ? Uri.withAppendedPath(uri, "Manifest") : uri;
    }

    // 2.19's own getManifest parses with the parser handed to super; this reads it the same way.
    public final SsManifest getManifest(DataSource dataSource, DataSpec dataRequestSpec) throws IOException {
        SsManifestParser parser = new SsManifestParser();
        StatsDataSource countingSource = new StatsDataSource(dataSource);
        countingSource.resetBytesRead();
        DataSourceInputStream inputStream = new DataSourceInputStream(countingSource, dataRequestSpec);
        Object manifest;
        try {
            inputStream.open();
            Uri uri = countingSource.getUri();
            // The getClass calls act as null checks, throwing NullPointerException before a null
            // URI reaches the parser or a null manifest is returned.
            uri.getClass();
            manifest = parser.parse(uri, inputStream);
        } finally {
            // Closing in finally releases the source even when parsing throws, and a quiet close
            // cannot replace the parse exception.
            Util.closeQuietly(inputStream);
        }
        manifest.getClass();
        return (SsManifest) manifest;
    }

    @Override
    protected final List getSegments(DataSource dataSource, SsManifest downloadManifest, boolean allowIncompleteList) {
        SsManifest manifest = downloadManifest;
        ArrayList segments = new ArrayList();
        for (SsManifest.StreamElement streamElement : manifest.streamElements) {
            for (int i = 0; i < streamElement.formats.length; i++) {
                // Each format of a stream element gets its own request for every chunk, e.g. 2
                // formats with 100 chunks give 200 segments. Start times depend only on the chunk
                // index, so the formats of one element share them.
                for (int i2 = 0; i2 < streamElement.chunkCount; i2++) {
                    segments.add(new Segment(streamElement.getStartTimeUs(i2),
                            new DataSpec(streamElement.buildRequestUri(i, i2), 0)));
                }
            }
        }
        return segments;
    }
}
