/*
 * Fills a PlayByPlayFragment's list from a JSON string: each object in its m array becomes a
 * MatchSummary and replaces the old items.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MatchListCallback extends MediaCache.Callback {

    public final PlayByPlayFragment owner;
    public final boolean isMyMatch;

    public MatchListCallback(PlayByPlayFragment owner, boolean isMyMatch) {
        this.owner = owner;
        this.isMyMatch = isMyMatch;
    }

    @Override
    public void onResult(Object data, boolean flag) {
        if(data != null || !isMyMatch) {
            try {
                owner.playByPlay = new JSONObject((String)data);
                JSONArray entries = owner.playByPlay.getJSONArray("m");
                // Cleared only after the JSON and its m array have parsed, so a failure there
                // keeps the current items.
                owner.items.clear();

                for(int i = 0; i < entries.length(); ++i) {
                    MatchSummary match = new MatchSummary(entries.getJSONObject(i));
                    owner.items.add(match);
                }

                owner.adapter.notifyDataSetChanged();
            } catch (Exception e) {
                // malformed data: keep the current list
            }

        }
        // Stops the refresh spinner on every result, including failed parses.
        owner.swipeRefreshLayout.setRefreshing(false);
    }
}
