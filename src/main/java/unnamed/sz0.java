package unnamed;

import android.service.media.MediaBrowserService;

/**
 * A framework browser-service result, as MediaBrowserBridge hands it to its callbacks.
 */
public class sz0 {
    public final MediaBrowserService.Result result;

    public sz0(MediaBrowserService.Result result) {
        this.result = result;
    }
}
