package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.offline.SegmentDownloader;
import com.google.android.exoplayer2.source.hls.playlist.HlsMasterPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public final class HlsDownloader extends SegmentDownloader {

    public HlsDownloader(Uri uri, List streamKeys, CacheDataSources cacheDataSources) {
        super(uri, streamKeys, cacheDataSources);
    }

    /**
     * Both entries carry the start time segment.q + playlist.f. The URI from segment.s is listed
     * only the first time it enters addedUris, and the media entry is always added after it.
     */
    public static void addSegments(
            HlsMediaPlaylist playlist, HlsMediaPlaylist.Segment segment, HashSet<Uri> addedUris,
            ArrayList<SegmentDownloader.Segment> out) {
        long startUs = segment.q + playlist.f;
        String baseUri = playlist.baseUri;
        if (segment.s != null) {
            Uri keyUri = UriResolver.resolveUri(baseUri, segment.s);
            if (addedUris.add(keyUri)) {
                DataRequestSpec keyDataSpec = new DataRequestSpec(keyUri, 0, 0, -1, null, 1);
                out.add(new SegmentDownloader.Segment(startUs, keyDataSpec));
            }
        }

        Uri mediaUri = UriResolver.resolveUri(baseUri, segment.m);
        DataRequestSpec dataSpec = new DataRequestSpec(mediaUri, segment.u, segment.u, segment.v, null, 0);
        out.add(new SegmentDownloader.Segment(startUs, dataSpec));
    }

    @Override
    public final OfflineManifest getManifest(DataSource dataSource, DataRequestSpec dataSpec) throws IOException {
        HlsPlaylistParser manifestParser = new HlsPlaylistParser();
        CountingDataSource manifestDataSource = new CountingDataSource(dataSource);
        manifestDataSource.bytesRead = 0;
        DataSourceStream dataSourceInputStream = new DataSourceStream(manifestDataSource, dataSpec);
        Object manifest;
        try {
            dataSourceInputStream.open();
            Uri manifestUri = dataSource.getUri();
            // The parser needs the URI reported after open. If there is none, this throws
            // NullPointerException before parsing.
            Objects.requireNonNull(manifestUri);
            manifest = manifestParser.parse(manifestUri, dataSourceInputStream);
        } finally {
            MediaUtil.closeQuietly(dataSourceInputStream);
        }
        return (HlsPlaylistBase) manifest;
    }

    @Override
    public final ArrayList<SegmentDownloader.Segment> getSegments(
            DataSource dataSource, OfflineManifest playlist, boolean removing) throws IOException {
        HlsPlaylistBase hlsPlaylist = (HlsPlaylistBase) playlist;
        ArrayList<DataRequestSpec> mediaPlaylistDataSpecs = new ArrayList<>();
        // A master playlist contributes one request per entry of d. Any other playlist is treated
        // as the single media playlist and fetched again from baseUri.
        if (hlsPlaylist instanceof HlsMasterPlaylist) {
            List<Uri> variantUris = ((HlsMasterPlaylist) hlsPlaylist).d;
            for (int i = 0; i < variantUris.size(); i++) {
                Uri uri = variantUris.get(i);
                DataRequestSpec dataSpec = new DataRequestSpec(uri, 0, 0, -1, null, 1);
                mediaPlaylistDataSpecs.add(dataSpec);
            }
        } else {
            Uri uri = Uri.parse(hlsPlaylist.baseUri);
            DataRequestSpec dataSpec = new DataRequestSpec(uri, 0, 0, -1, null, 1);
            mediaPlaylistDataSpecs.add(dataSpec);
        }

        ArrayList<SegmentDownloader.Segment> segments = new ArrayList<>();
        // Shared across every media playlist, so a URI used by several variants is listed once.
        HashSet<Uri> addedUris = new HashSet<>();

        for (DataRequestSpec dataSpec : mediaPlaylistDataSpecs) {
            // The playlist file is listed ahead of its segments so it is stored too.
            segments.add(new SegmentDownloader.Segment(0, dataSpec));
            HlsMediaPlaylist mediaPlaylist;
            try {
                HlsPlaylistParser manifestParser = new HlsPlaylistParser();
                CountingDataSource manifestDataSource = new CountingDataSource(dataSource);
                manifestDataSource.bytesRead = 0;
                DataSourceStream dataSourceInputStream = new DataSourceStream(manifestDataSource, dataSpec);
                Object manifest;
                try {
                    dataSourceInputStream.open();
                    Uri manifestUri = dataSource.getUri();
                    Objects.requireNonNull(manifestUri);
                    manifest = manifestParser.parse(manifestUri, dataSourceInputStream);
                } finally {
                    MediaUtil.closeQuietly(dataSourceInputStream);
                }
                mediaPlaylist = (HlsMediaPlaylist) manifest;
            } catch (IOException e) {
                // While removing, an unreadable playlist is skipped so the others are still
                // listed. Otherwise the failure stops the whole listing.
                if (removing) {
                    continue;
                } else {
                    throw e;
                }
            }

            // Compared by reference with the previous segment's init segment only. A run sharing
            // one init segment lists it once, but a return to an earlier one lists it again.
            HlsMediaPlaylist.Segment lastInitSegment = null;
            List<HlsMediaPlaylist.Segment> mediaSegments = mediaPlaylist.o;
            for (int i = 0; i < mediaSegments.size(); i++) {
                HlsMediaPlaylist.Segment segment = mediaSegments.get(i);

                HlsMediaPlaylist.Segment initSegment = segment.n;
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
