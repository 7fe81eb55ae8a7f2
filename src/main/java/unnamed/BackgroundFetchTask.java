/*
 * Loads the program list for key from the repository's store on whichever thread runs this
 * Runnable. It then posts the list to the main thread, where callback (the SessionConfigHolder
 * given to the constructor) receives it.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

public final class BackgroundFetchTask implements Runnable {
    public final String key;
    public final ResultCallback3 callback;
    public final ProgramRepository source;

    public BackgroundFetchTask(ProgramRepository repository, String key, SessionConfigHolder sessionConfigHolder) {
        super();
        this.source = repository;
        this.key = key;
        this.callback = sessionConfigHolder;
    }

    public final void run() {
        try {
            // If loading throws, nothing is posted, so callback never hears of the failure.
            final List programs = source.store.loadPrograms(this.key);
            (new Handler(Looper.getMainLooper())).post(new Runnable() {
                public final void run() {
                    if (callback != null)
                        callback.onResult(programs);
                }
            });
        } catch (Exception e) {
        }

    }
}
