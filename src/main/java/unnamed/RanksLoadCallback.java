/*
 * Handles a loaded rankings JSON string for TournamentRankingsFragment. It rebuilds the fragment's
 * tournamentData as an object whose "s" array holds the parsed entries, each given a "c" copy of
 * its "t" value (empty when "t" is missing). It binds the data to the list through a
 * StatsListAdapter created on first use. It then requests the tournament info when none is stored,
 * or applies the stored info.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import sky.com.R;

public final class RanksLoadCallback extends MediaCache.Callback {
    public final TournamentRankingsFragment owner;

    public RanksLoadCallback(TournamentRankingsFragment tournamentRankingsFragment) {
        this.owner = tournamentRankingsFragment;
    }

    @Override
    public final void onResult(Object obj, boolean z) {
        // Runs first so that the refresh spinner stops even for a null result or a parse failure.
        this.owner.swipeRefreshLayout.setRefreshing(false);
        if (obj != null) {
            String str = (String) obj;
            try {
                TournamentRankingsFragment tournamentRankingsFragment = this.owner;
                tournamentRankingsFragment.tournamentData = new JSONObject();
                JSONArray jSONArray = new JSONArray(str);
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    jSONObject.put("c", jSONObject.optString("t"));
                }
                this.owner.tournamentData.put("s", jSONArray);
                if (this.owner.adapter == null) {
                    this.owner.adapter = new StatsListAdapter(this.owner.getActivity());
                    this.owner.adapter.applyRanksLayouts(R.layout.sport_ranks_list_header_captioned);
                    // If the view is gone when the adapter is first created, the adapter is kept
                    // but nothing is bound.
                    if (this.owner.getView() == null) {
                        return;
                    }
                }
                this.owner.adapter.setData(this.owner.tournamentData);
                this.owner.listView.setAdapter(this.owner.adapter);
                if (this.owner.tournamentInfo == null) {
                    ProgramRepository.getInstance().request(this.owner.tournamentId, new FragmentTask(this.owner, 4));
                } else {
                    this.owner.applyTheme(this.owner.tournamentInfo);
                }
            } catch (Exception ignored) {
            }
        }
    }
}
