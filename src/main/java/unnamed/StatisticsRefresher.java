/*
 * Decides how to refresh match statistics. When forced or enabled it fetches fresh data into the
 * cache, with StatisticsCallback handling the result; otherwise the fragment reloads the match
 * with false.
 */
package unnamed;

import sky.com.R;

public final class StatisticsRefresher implements Runnable {

    public final StatisticsController owner;
    public final Boolean enabled;

    public StatisticsRefresher(StatisticsController owner, Boolean enabled) {
        this.owner = owner;
        this.enabled = enabled;
    }

    public final void run() {
        if (owner.forceRefresh || enabled) {
            StatisticsCallback callback = new StatisticsCallback();
            MediaCache.fetch(R.id.cache_sp_statistics_match, owner.key, null, null, callback, -1L);
        } else {
            ((MatchDetailFragment) owner.fragment).loadMatch(false);
        }
    }
}
