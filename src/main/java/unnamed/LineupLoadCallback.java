package unnamed;

import java.util.HashMap;

import org.json.JSONObject;

import sky.com.R;

/**
 * A lineup screen's load, in two roles. For MatchLineupFragment2 it takes MatchLineupTask's answer
 * (onResult(Object)): an outdated lineup, or one the user refreshed, is fetched
 * (cache_sp_statistics_match_lineup) and stored (ProgramImportTask with the player lists); then, or
 * at once when fresh, the fragment shows the stored lineup. For the World Cup's
 * MatchLineupFragment it takes the fetched cache_wc_match_lineup body (onResult(Object, boolean)),
 * selects the shown team's part of it (with the match team's players) and shows it.
 */
public final class LineupLoadCallback extends MediaCache.Callback implements ResultCallback3 {
    public final MatchLineupFragment2 fragment;
    public final boolean forceRefresh;
    public final HashMap key;
    public final MatchLineupFragment wcFragment;

    public LineupLoadCallback(MatchLineupFragment wcFragment) {
        this.fragment = null;
        this.forceRefresh = false;
        this.key = null;
        this.wcFragment = wcFragment;
    }

    @Override
    public final void onResult(Object data, boolean fromCache) {
        wcFragment.swipeRefresh.setRefreshing(false);
        if (data != null) {
            try {
                wcFragment.data = new MatchLineup(new JSONObject((String) data));
                wcFragment.selectTeamData();
            } catch (Exception ignored) {
            }
        }
        wcFragment.refreshContent();
    }

    public LineupLoadCallback(MatchLineupFragment2 fragment, boolean forceRefresh, HashMap key) {
        this.fragment = fragment;
        this.forceRefresh = forceRefresh;
        this.key = key;
        this.wcFragment = null;
    }

    @Override
    public final void onResult(Object outdated) {
        if (!forceRefresh && !(Boolean) outdated) {
            fragment.reloadData();
            return;
        }
        fragment.refreshLayout.setRefreshing(true);
        MediaCache.fetch(R.id.cache_sp_statistics_match_lineup, key, null, fragment, new MediaCache.Callback() {
            @Override
            public final void onResult(Object data, boolean fromCache) {
                fragment.refreshLayout.setRefreshing(false);
                if (data != null) {
                    try {
                        ExecutorHolder2.background.execute(new ProgramImportTask(ProgramRepository.getInstance(), fragment.eventId,
                                new JSONObject((String) data), true));
                    } catch (Exception ignored) {
                    }
                }
                fragment.reloadData();
            }
        }, forceRefresh ? 0L : -1L);
    }
}
