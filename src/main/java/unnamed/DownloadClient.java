package unnamed;

import android.content.Context;

/**
 * Starts the local download of a recording's asset; returns its record id, -1 when nothing
 * started.
 */
public interface DownloadClient {
    int startDownload(Context context, AssetInfo assetInfo);
}
