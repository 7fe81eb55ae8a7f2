package unnamed;

import java.util.HashMap;

import org.json.JSONObject;

import sky.com.R;

/**
 * BooleanUiCallback's step on the UI thread for StatsFragment: outdated statistics, or a refresh
 * the user asked for (the callback's state), are fetched (cache_sp_statistics_match_stats with the
 * callback's parameters) and stored under "s" as MultiTaskRunnable.storeStats reads them; the
 * stored statistics are then shown. Fresh statistics are shown at once.
 */
public final class BooleanUiTask implements Runnable {
    public final BooleanUiCallback callback;
    public final Boolean outdated;

    public BooleanUiTask(BooleanUiCallback callback, Boolean outdated) {
        this.callback = callback;
        this.outdated = outdated;
    }

    @Override
    public final void run() {
        final StatsFragment fragment = (StatsFragment) callback.target;
        if (!callback.state && !outdated) {
            fragment.loadStatistics(true);
            return;
        }
        fragment.swipeRefresh.setRefreshing(true);
        MediaCache.fetch(R.id.cache_sp_statistics_match_stats, (HashMap) callback.payload, null, fragment, new MediaCache.Callback() {
            @Override
            public final void onResult(final Object data, boolean fromCache) {
                fragment.swipeRefresh.setRefreshing(false);
                ExecutorHolder2.readerExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (data != null) {
                                MultiTaskRunnable.storeStats(ProgramRepository.getInstance().dao, fragment.eventId,
                                        new JSONObject((String) data).getJSONArray("s"));
                            }
                        } catch (Exception ignored) {
                        }
                    }
                });
                fragment.loadStatistics(true);
            }
        }, callback.state ? 0L : -1L);
    }
}
