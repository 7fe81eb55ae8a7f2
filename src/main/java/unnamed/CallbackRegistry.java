/*
 * Holds a copy-on-write listener list, whose iterators see a snapshot while others add or remove,
 * plus a refresh Runnable that starts null.
 */
package unnamed;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CallbackRegistry {
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    public Runnable refreshTask;

    public CallbackRegistry(final ContentRunnable ThisObject) {
        new HashMap();
    }
}
