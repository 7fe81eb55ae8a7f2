/*
 * Mirrors a DownloadManager in the downloads map, keyed by each download's request URI. The
 * constructor registers this object as the listener before it reads the download index. After
 * that, the two callbacks put or drop entries, so callers read the map directly for the latest
 * known Download of a URI.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadCursor;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;
import java.util.HashMap;

/**
 * Keeps the download manager's downloads by URI: loaded from its index once, then kept current
 * through its listener.
 */
public final class MediaManager implements DownloadManager.Listener {
    public final Context context;
    public final DataSource.Factory dataSourceFactory;
    public final HashMap<Uri, Download> downloads = new HashMap<>();

    public MediaManager(Context context, DataSource.Factory dataSourceFactory, DownloadManager downloadManager) {
        // Holding the application context rather than the caller's context keeps an activity from
        // being retained by this long-lived object.
        this.context = context.getApplicationContext();
        this.dataSourceFactory = dataSourceFactory;
        downloadManager.addListener(this);
        // Try-with-resources closes the cursor. An IOException stops the load, leaving whatever
        // entries were read before it.
        try (DownloadCursor cursor = downloadManager.getDownloadIndex().getDownloads()) {
            while (cursor.moveToNext()) {
                downloads.put(cursor.getDownload().request.uri, cursor.getDownload());
            }
        } catch (IOException ignored) {
        }
    }

    @Override
    public void onDownloadChanged(DownloadManager downloadManager, Download download, Exception finalException) {
        // Put replaces any earlier entry for the same URI, so each URI keeps only its newest
        // state.
        downloads.put(download.request.uri, download);
    }

    @Override
    public void onDownloadRemoved(DownloadManager downloadManager, Download download) {
        downloads.remove(download.request.uri);
    }
}
