package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import sky.com.worldcup.model.Team;

/**
 * TeamListFragment's team list (cache_world_cup 821): rows as the World Cup data carries them,
 * {"s": [{"r": [row]}]}, each read by Team(JSONArray). The list is replaced only when the body
 * parses; the spinner stops either way.
 */
public final class WorldCupCallback extends MediaCache.Callback {
    public final TeamListFragment fragment;

    public WorldCupCallback(TeamListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Object result, boolean fromCache) {
        fragment.refreshLayout.setRefreshing(false);
        if (result == null) {
            return;
        }
        try {
            JSONArray rows = new JSONObject((String) result).getJSONArray("s").getJSONObject(0).getJSONArray("r");
            ArrayList teams = new ArrayList();
            for (int i = 0; i < rows.length(); i++) {
                teams.add(new Team(rows.getJSONArray(i)));
            }
            fragment.teams.clear();
            fragment.teams.addAll(teams);
            fragment.adapter.notifyDataSetChanged();
        } catch (Exception ignored) {
        }
    }
}
