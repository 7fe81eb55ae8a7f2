package unnamed;

import com.google.android.exoplayer2.util.Util;
import com.google.common.base.Ascii;
import android.net.Uri;

import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifestParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SmoothStreamingDownloader extends com.google.android.exoplayer2.offline.e {
    public SmoothStreamingDownloader(Uri uri, List list, CacheDataSources cacheDataSources) {
        super(manifestUri(uri), list, cacheDataSources);
    }

    // Appends the "Manifest" segment unless the URI already points at a manifest.
    private static Uri manifestUri(Uri uri) {
        String lastPathSegment = uri.getLastPathSegment();
        // Matching ignores case. Example: ".../Stream.ism" becomes ".../Stream.ism/Manifest",
        // while ".../manifest(format=x)" is kept. A URI with no path segment always gets
        // "Manifest" appended.
        return (lastPathSegment == null || !Ascii.toLowerCase(lastPathSegment).matches("manifest(\\(.+\\))?"))
                ? Uri.withAppendedPath(uri, "Manifest") : uri;
    }

    @Override
    public final DownloadManifest b(DataSource dataSource, DataRequestSpec dataRequestSpec) throws IOException {
        com.google.android.exoplayer2.upstream.b.a parser = new SsManifestParser();
        ByteCountingDataSource countingSource = new ByteCountingDataSource(dataSource);
        // Starts the byte count at zero before this manifest is read.
        countingSource.bytesRead = 0L;
        DataSourceStream inputStream = new DataSourceStream(countingSource, dataRequestSpec);
        Object manifest;
        try {
            inputStream.open();
            Uri uri = countingSource.dataSource.getUri();
            // Fails with NullPointerException if the source reports no URI.
            uri.getClass();
            manifest = parser.b(uri, inputStream);
        } finally {
            // Runs even when opening or parsing throws, so the stream is always closed.
            Util.closeQuietly(inputStream);
        }
        // A null parse result fails here rather than at the cast.
        manifest.getClass();
        return (com.google.android.exoplayer2.source.smoothstreaming.manifest.a) manifest;
    }

    @Override
    public final ArrayList c(DataSource dataSource, DownloadManifest downloadManifest, boolean allowIncompleteList) {
        com.google.android.exoplayer2.source.smoothstreaming.manifest.a manifest = (com.google.android.exoplayer2.source.smoothstreaming.manifest.a) downloadManifest;
        ArrayList segments = new ArrayList();
        // Builds j.length × k requests per stream element, each starting at offset 0. Example: 3
        // and 10 give 30 requests.
        for (com.google.android.exoplayer2.source.smoothstreaming.manifest.a.b streamElement : manifest.f) {
            for (int i = 0; i < streamElement.j.length; i++) {
                for (int i2 = 0; i2 < streamElement.k; i2++) {
                    segments.add(new com.google.android.exoplayer2.offline.e.b(streamElement.o[i2],
                            new DataRequestSpec(streamElement.a(i, i2), 0)));
                }
            }
        }
        return segments;
    }
}
