package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Takes a freshness answer (Boolean: outdated) for a match screen and runs the screen's loader on
 * the main thread: PlayByPlayLoader for LiveFragment, StatisticsRefresher for MatchDetailFragment.
 * key is the MediaCache key of the screen's load; forceRefresh loads even fresh data.
 */
public final class StatisticsController implements ResultCallback3 {
    public final Object fragment;
    public final Object key;
    public final boolean forceRefresh;

    public StatisticsController(Object fragment, Object key) {
        this(fragment, key, false);
    }

    public StatisticsController(Object fragment, Object key, boolean forceRefresh) {
        this.fragment = fragment;
        this.key = key;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public final void onResult(Object outdated) {
        Boolean value = (Boolean) outdated;
        new Handler(Looper.getMainLooper()).post(fragment instanceof LiveFragment
                ? new PlayByPlayLoader(this, value) : new StatisticsRefresher(this, value));
    }
}
