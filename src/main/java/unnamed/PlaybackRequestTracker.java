/*
 * Stores the most recent playback request as a relative URI with query parameters and decides
 * whether that stored request has gone stale. recordRequest writes the URI and the current time
 * into the app's PlaybackState, and hasStoredTimestamp and isStoredRequestStale read that time
 * back.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Set;

public final class PlaybackRequestTracker {

    public final AppContext appContext;

    public PlaybackRequestTracker(final AppContext ctx) {
        this.appContext = ctx;
    }

    public final void recordRequest(
        final String pathSegment,
        final Bundle params
    ) {
        // The store is checked and flushed before anything else, and nothing is recorded while the
        // context reports itself blocked.
        AppContext.checkActive(appContext.store);
        appContext.store.flush();
        if (!appContext.isBlocked()) {
            String uri = null;
            // Empty params leave uri null, so nothing is stored. Example: an empty path with
            // params {a: "1"} gives the path "auto" and the stored URI "auto?a=1".
            if (!params.isEmpty()) {
                final String path = true == pathSegment.isEmpty()
                    ? "auto"
                    : pathSegment;
                final Uri.Builder builder = new Uri.Builder().path(path);
                final Set<String> keys = params.keySet();
                for (String key : keys) {
                    builder.appendQueryParameter(key, params.getString(key));
                }
                uri = builder.build().toString();
            }
            if (!TextUtils.isEmpty(uri)) {
                final PlaybackState st = appContext.playbackState;
                AppContext.checkInitialized(st);
                st.lastRequestUri.setValue(uri);
                AppContext.checkInitialized(st);
                // The time is stamped only when a URI was stored, so both values change together.
                st.lastRequestTime.set(System.currentTimeMillis());
            }
        }
    }

    public final boolean hasStoredTimestamp() {
        final PlaybackState st = appContext.playbackState;
        AppContext.checkInitialized(st);
        return st.lastRequestTime.get() > 0L;
    }

    public final boolean isStoredRequestStale() {
        if (!hasStoredTimestamp()) {
            return false;
        }
        final long now = System.currentTimeMillis();
        final PlaybackState st = appContext.playbackState;
        AppContext.checkInitialized(st);
        final long lastRequestTime = st.lastRequestTime.get();
        final long interval = now - lastRequestTime;
        // Example: a request stored at 1000 ms, checked at 6000 ms, is stale when the configured
        // interval is 4000 ms, since 5000 > 4000. With no stored time the result is always false.
        return interval > appContext.config.getLong(null, Constants.STALE_REQUEST_INTERVAL);
    }
}
