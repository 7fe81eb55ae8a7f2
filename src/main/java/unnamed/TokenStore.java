/*
 * Persists an auth token through a queue that is backed by SharedPreferences and runs on the given
 * executor. initCache must run first, because loadToken and storeToken both use that queue. All
 * three methods synchronize on the instance.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.regex.Pattern;

public final class TokenStore {
    public final Executor executor;
    public final SharedPreferences preferences;
    public TopicOperationQueue cache;
    public static WeakReference instance;

    public TokenStore(SharedPreferences prefs, ScheduledThreadPoolExecutor executor) {
        this.executor = executor;
        preferences = prefs;
    }

    public final synchronized AuthToken loadToken() {
        // Reads the head entry of the queue. A missing or empty value, or one that does not split
        // into exactly two parts, yields null.
        String serializedAuthToken = cache.peek();
        Pattern pattern = AuthToken.pattern;
        boolean empty = TextUtils.isEmpty(serializedAuthToken);
        AuthToken authToken = null;
        if (!empty) {
            // stored as two parts separated by '!'
            String[] values = serializedAuthToken.split("!", -1);
            if (values.length == 2) {
                authToken = new AuthToken(values[0], values[1]);
            }
        }
        return authToken;
    }

    public final synchronized void initCache() {
        cache = TopicOperationQueue.create(preferences, executor);
    }

    public final synchronized void storeToken(AuthToken token) {
        cache.add(token.value);
    }
}
