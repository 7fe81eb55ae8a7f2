package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.service.media.MediaBrowserService;
import android.support.v4.media.session.MediaSessionCompat;

/**
 * Framework browser service that hands root and child requests to browserCallbacks.
 */
public class MediaBrowserBridge extends MediaBrowserService {
    public final tz0 browserCallbacks;


    public MediaBrowserBridge(Context context, tz0 browserCallbacks) {
        // The base context comes from the caller rather than from the system.
        attachBaseContext(context);
        this.browserCallbacks = browserCallbacks;
    }

    @Override
    public final BrowserRoot onGetRoot(String clientPackage, int clientUid, Bundle bundle) {
        MediaSessionCompat.ensureClassLoader(bundle);
        // The callbacks get a copy of the root hints.
        Bundle hintsCopy = null;
        if (bundle != null) {
            // The callbacks get a copy, so changes to it leave the caller's Bundle untouched. With
            // no hints they get null.
            hintsCopy = new Bundle(bundle);
        }
        // To the framework, a null root from the callbacks refuses the client.
        return browserCallbacks.d(clientPackage, clientUid, hintsCopy);
    }


    @Override
    public final void onLoadChildren(String parentId, MediaBrowserService.Result result) {
        // The framework Result is wrapped in sz0 before it reaches the callbacks.
        sz0 wrapper = new sz0(result);
        browserCallbacks.b(parentId, wrapper);
    }
}
