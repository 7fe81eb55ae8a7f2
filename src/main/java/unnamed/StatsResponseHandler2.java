/*
 * Caches the raw stats response under the fragment's match id. It then rebuilds the fragment's
 * stat list from the "s" array, sorts it, and posts an adapter refresh to the UI thread. A null
 * response does nothing, and any exception abandons the remaining steps silently.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import sky.com.R;

/**
 * Handles the 'stats' response JSON tree and displays in the {@link MatchStatsFragment}.
 */
public final class StatsResponseHandler2 implements Runnable {

    public final MatchStatsFragment fragment;
    public final JSONObject response;

    public StatsResponseHandler2(MatchStatsFragment fragment, JSONObject response) {
        this.fragment = fragment;
        this.response = response;
    }

    public final void run() {
        MatchStatsFragment fragment = this.fragment;
        JSONObject response = this.response;
        if (response != null) {
            try {
                // The cache is written before parsing, so a response without a valid "s" array is
                // still stored.
                MediaCache.saveText(MediaCache.fileFor((String) null, R.id.cache_wc_match_stats, fragment.matchId), response.toString());
                JSONArray statsArray = response.getJSONArray("s");
                // Clearing happens before parsing: if an entry fails midway, the list keeps only
                // the stats built so far and no refresh is posted.
                fragment.stats.clear();
                for (int i = 0; i < statsArray.length(); i++) {
                    fragment.stats.add(new MatchStat(statsArray.getJSONObject(i)));
                }
                MatchStatsFragment.sortStats(fragment);
                // Adapters must be notified on the UI thread, so the refresh is posted there after
                // sorting.
                fragment.getActivity().runOnUiThread(new Runnable() {
                    public final void run() {
                        fragment.adapter.notifyDataSetChanged();
                    }
                });
            } catch (Exception e) { // ignore
            }
        }
    }
}
