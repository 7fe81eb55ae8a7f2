/*
 * Lists what must be fetched to download an HLS stream into a cache: the playlists themselves,
 * each encryption key once, initialization segments and media segments. getSegments turns a
 * multivariant playlist into one request per media playlist, parses each with the same steps as
 * getManifest, and feeds every segment through addSegments. The constructor wires the HLS parser
 * and a cache-backed data source factory into SegmentDownloader.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.offline.SegmentDownloader;
import com.google.android.exoplayer2.source.hls.playlist.HlsMultivariantPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParser;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSourceInputStream;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.StatsDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public final class HlsDownloader extends SegmentDownloader<HlsPlaylist> {

    public HlsDownloader(Uri uri, List streamKeys, CacheDataSources cacheDataSources) {
        // Runnable::run as the executor runs the download work directly on the calling thread.
        super(new MediaItem.Builder().setUri(uri).setStreamKeys(streamKeys).build(), new HlsPlaylistParser(), new CacheDataSource.Factory().setCache(cacheDataSources.cache).setUpstreamDataSourceFactory(cacheDataSources.cacheReadSource), Runnable::run);
    }

    /**
     * Both entries carry the start time segment.relativeStartTimeUs + playlist.startTimeUs. The key URI is listed
     * only the first time it enters addedUris, and the media entry is always added after it.
     */
    public static void addSegments(
            HlsMediaPlaylist playlist, HlsMediaPlaylist.Segment segment, HashSet<Uri> addedUris,
            ArrayList<SegmentDownloader.Segment> out) {
        // Example: playlist start 1,000,000 us and segment offset 4,000,000 us give 5,000,000 us
        // for both entries.
        long startUs = segment.relativeStartTimeUs + playlist.startTimeUs;
        String baseUri = playlist.baseUri;
        if (segment.fullSegmentEncryptionKeyUri != null) {
            Uri keyUri = UriResolver.resolveUri(baseUri, segment.fullSegmentEncryptionKeyUri);
            // HashSet.add returns false for a URI already present, so segments sharing a key do
            // not queue it again.
            if (addedUris.add(keyUri)) {
                // Length -1 (unset) requests the whole key resource from offset 0.
                DataSpec keyDataSpec = new DataSpec(keyUri, 0, 0, -1, null, 1);
                out.add(new SegmentDownloader.Segment(startUs, keyDataSpec));
            }
        }

        Uri mediaUri = UriResolver.resolveUri(baseUri, segment.url);
        // Offset and length come from the segment's byte range, so only that slice of a shared
        // file is requested.
        DataSpec dataSpec = new DataSpec(mediaUri, segment.byteRangeOffset, segment.byteRangeOffset, segment.byteRangeLength, null, 0);
        out.add(new SegmentDownloader.Segment(startUs, dataSpec));
    }

    // 2.19's own getManifest parses with the parser handed to super; this reads it the same way.
    public final HlsPlaylist getManifest(DataSource dataSource, DataSpec dataSpec) throws IOException {
        HlsPlaylistParser manifestParser = new HlsPlaylistParser();
        StatsDataSource manifestDataSource = new StatsDataSource(dataSource);
        manifestDataSource.resetBytesRead();
        DataSourceInputStream dataSourceInputStream = new DataSourceInputStream(manifestDataSource, dataSpec);
        Object manifest;
        try {
            dataSourceInputStream.open();
            // The URI is read after open because a data source reports it only once opened;
            // requireNonNull fails fast otherwise.
            Uri manifestUri = dataSource.getUri();
            Objects.requireNonNull(manifestUri);
            manifest = manifestParser.parse(manifestUri, dataSourceInputStream);
        } finally {
            // Closing in finally releases the source even when parsing throws.
            Util.closeQuietly(dataSourceInputStream);
        }
        return (HlsPlaylist) manifest;
    }

    @Override
    public final ArrayList<SegmentDownloader.Segment> getSegments(
            DataSource dataSource, HlsPlaylist playlist, boolean removing) throws IOException {
        HlsPlaylist hlsPlaylist = playlist;
        ArrayList<DataSpec> mediaPlaylistDataSpecs = new ArrayList<>();
        // A master playlist contributes one request per entry of mediaPlaylistUrls. Any other playlist is treated
        // as the single media playlist and fetched again from baseUri.
        if (hlsPlaylist instanceof HlsMultivariantPlaylist) {
            List<Uri> variantUris = ((HlsMultivariantPlaylist) hlsPlaylist).mediaPlaylistUrls;
            for (int i = 0; i < variantUris.size(); i++) {
                Uri uri = variantUris.get(i);
                DataSpec dataSpec = new DataSpec(uri, 0, 0, -1, null, 1);
                mediaPlaylistDataSpecs.add(dataSpec);
            }
        } else {
            Uri uri = Uri.parse(hlsPlaylist.baseUri);
            DataSpec dataSpec = new DataSpec(uri, 0, 0, -1, null, 1);
            mediaPlaylistDataSpecs.add(dataSpec);
        }

        ArrayList<SegmentDownloader.Segment> segments = new ArrayList<>();
        // Shared across all media playlists, so a key used by several variants is queued only
        // once.
        HashSet<Uri> addedUris = new HashSet<>();

        for (DataSpec dataSpec : mediaPlaylistDataSpecs) {
            // Each media playlist is itself queued at time 0 so the playlist file is cached along
            // with its segments.
            segments.add(new SegmentDownloader.Segment(0, dataSpec));
            HlsMediaPlaylist mediaPlaylist;
            try {
                HlsPlaylistParser manifestParser = new HlsPlaylistParser();
                StatsDataSource manifestDataSource = new StatsDataSource(dataSource);
                manifestDataSource.resetBytesRead();
                DataSourceInputStream dataSourceInputStream = new DataSourceInputStream(manifestDataSource, dataSpec);
                Object manifest;
                try {
                    dataSourceInputStream.open();
                    Uri manifestUri = dataSource.getUri();
                    Objects.requireNonNull(manifestUri);
                    manifest = manifestParser.parse(manifestUri, dataSourceInputStream);
                } finally {
                    Util.closeQuietly(dataSourceInputStream);
                }
                mediaPlaylist = (HlsMediaPlaylist) manifest;
            } catch (IOException e) {
                // When removing, an unreadable playlist is skipped so the rest can still be
                // listed; when downloading the error propagates.
                if (removing) {
                    continue;
                } else {
                    throw e;
                }
            }

            HlsMediaPlaylist.Segment lastInitSegment = null;
            List<HlsMediaPlaylist.Segment> mediaSegments = mediaPlaylist.segments;
            for (int i = 0; i < mediaSegments.size(); i++) {
                HlsMediaPlaylist.Segment segment = mediaSegments.get(i);

                HlsMediaPlaylist.Segment initSegment = segment.initializationSegment;
                // Only consecutive repeats of the same initialization segment object are skipped:
                // segments with init A, A, B, A add A, B, A. Their keys still go through
                // addedUris, so a repeated key is queued once.
                if (initSegment != null && initSegment != lastInitSegment) {
                    lastInitSegment = initSegment;
                    addSegments(mediaPlaylist, initSegment, addedUris, segments);
                }

                addSegments(mediaPlaylist, segment, addedUris, segments);
            }
        }

        return segments;
    }
}
