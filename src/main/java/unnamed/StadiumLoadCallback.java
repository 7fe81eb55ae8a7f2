package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import sky.com.worldcup.model.Stadium;

/**
 * WorldCupStadiumListFragment's venues (cache_world_cup 820): {"s": [stadium]} keyed as a
 * match's stadium ("id", "dn", "cty", "cy", "ln", "ne"). Stadium 75 becomes the selected venue
 * and 73, which shares it, the extra one. The list is replaced only when the body parses; then a
 * pending preselection is applied. The spinner stops either way.
 */
public final class StadiumLoadCallback extends MediaCache.Callback {
    public final WorldCupStadiumListFragment fragment;

    public StadiumLoadCallback(WorldCupStadiumListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Object result, boolean fromCache) {
        fragment.swipeRefreshLayout.setRefreshing(false);
        if (result == null) {
            return;
        }
        try {
            JSONArray rows = new JSONObject((String) result).getJSONArray("s");
            ArrayList stadiums = new ArrayList();
            for (int i = 0; i < rows.length(); i++) {
                JSONObject json = rows.getJSONObject(i);
                Stadium stadium = new Stadium();
                stadium.stadiumId = json.getInt("id");
                stadium.displayName = json.optString("dn");
                stadium.city = json.optString("cty");
                stadium.country = json.optString("cy");
                stadium.location = json.optString("ln");
                stadium.name = json.optString("ne");
                if (stadium.stadiumId == 75) {
                    fragment.selectedStadium = stadium;
                } else if (stadium.stadiumId == 73) {
                    fragment.extraStadium = stadium;
                }
                stadiums.add(stadium);
            }
            fragment.stadiumList.clear();
            fragment.stadiumList.addAll(stadiums);
            fragment.adapter.notifyDataSetChanged();
            fragment.selectPreselectedStadium();
        } catch (Exception ignored) {
        }
    }
}
