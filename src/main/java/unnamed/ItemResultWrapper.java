package unnamed;

import android.service.media.MediaBrowserService;

/**
 * A framework result for a single item, as MediaItemLoader hands it on.
 */
public class ItemResultWrapper extends sz0 {
    public ItemResultWrapper(MediaBrowserService.Result result) {
        super(result);
    }
}
