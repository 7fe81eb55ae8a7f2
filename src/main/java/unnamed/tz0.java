package unnamed;

import android.os.Bundle;

/**
 * Callbacks that MediaBrowserBridge hands the framework's root and children requests to.
 */
public interface tz0 {
    android.service.media.MediaBrowserService.BrowserRoot d(String clientPackage, int clientUid, Bundle rootHints);

    void b(String parentId, sz0 result);
}
