/*
 * Declares getters for a Preferences, NetworkClient, RecordStore, Android Context and
 * DownloadController.
 */
package unnamed;

import android.content.Context;

public interface AppComponents {
    Preferences getPreferences();

    NetworkClient getNetworkClient();

    RecordStore getRecordStore();

    Context getContext();

    DownloadController getDownloadManager();
}
