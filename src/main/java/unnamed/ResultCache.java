/*
 * Maps a message descriptor and an int, wrapped in an IdentityKey, to a GeneratedExtension.
 * getInstance lazily publishes the shared EMPTY instance, whose immutable empty map makes every
 * lookup return null.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.GeneratedMessageLite.GeneratedExtension;
import androidx.datastore.preferences.protobuf.MessageLite;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ResultCache {
    public static final ResultCache EMPTY = new ResultCache(0);
    public static volatile ResultCache instance;
    public static volatile ResultCache cachedInstance;
    public final Map entries;

    // Creates an instance backed by an immutable empty map
    public ResultCache(final int n) {
        // The int argument is ignored.
        this.entries = Collections.emptyMap();
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first read see a fully built
     * instance, and the second read under the lock keeps two threads from both assigning it.
     */
    public static ResultCache getInstance() {
        ResultCache instance = ResultCache.instance;
        if (instance == null) {
            synchronized (ResultCache.class) {
                instance = ResultCache.instance;
                if (instance == null) {
                    instance = ResultCache.EMPTY;
                    ResultCache.instance = instance;
                }
            }
        }
        return instance;
    }

    public final GeneratedExtension lookup(final MessageLite descriptor, final int n) {
        return (GeneratedExtension)this.entries.get(new IdentityKey(descriptor, n));
    }

    /**
     * Builds an instance with a mutable HashMap, unlike EMPTY.
     */
    public ResultCache() {
        this.entries = new HashMap();
    }
}
