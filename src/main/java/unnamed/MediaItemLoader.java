/*
 * Handles a media item load by wrapping the platform result in ItemResultWrapper and handing it to
 * the callbacks, which must be ItemLoadingCallbacks or the cast throws; mediaId is not passed on.
 */
package unnamed;

import android.content.Context;
import android.service.media.MediaBrowserService;

public class MediaItemLoader extends MediaBrowserBridge {
  public MediaItemLoader(Context someContext, BrowserServiceCallbacks someCallback) {
    super(someContext, someCallback);
  }

  @Override
  public final void onLoadItem(String mediaId, MediaBrowserService.Result result) {
    ItemLoadingCallbacks castCallback = (ItemLoadingCallbacks) browserCallbacks;
    ItemResultWrapper res = new ItemResultWrapper(result);
    castCallback.loadItem(res);
  }
}
