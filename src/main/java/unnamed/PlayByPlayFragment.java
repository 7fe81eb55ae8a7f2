/*
 * Shows a match's plays in a list inside a pull-to-refresh layout, both built in code.
 * onCreateView builds the views and the adapter over items. onViewCreated then reads the match id
 * and starts the first load, so load relies on both having run. load passes a MatchListCallback to
 * MediaCache, keyed by the cache id and the match id. The fragment is given as owner, so onDestroy
 * can cancel its fetches.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import org.json.JSONObject;

import sky.com.R;

/**
 * The play-by-play page of a World Cup match ("arg:match_id"): cache_wc_match_playbyplay, one row
 * per play (MatchSummary), loaded through MatchListCallback; pull to refresh fetches it again.
 */
public class PlayByPlayFragment extends Fragment {
    public String matchId;
    public JSONObject playByPlay;
    public final ArrayList items = new ArrayList();
    public ArrayAdapter adapter;
    public SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        swipeRefreshLayout = new SwipeRefreshLayout(inflater.getContext());
        ListView list = new ListView(inflater.getContext());
        swipeRefreshLayout.addView(list);
        adapter = new ArrayAdapter(inflater.getContext(), android.R.layout.simple_list_item_2, android.R.id.text1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                // The first line joins minute and type: minute 45 with type Goal shows "45' Goal".
                // A null part is left out.
                MatchSummary play = (MatchSummary) items.get(position);
                ((TextView) row.findViewById(android.R.id.text1)).setText((play.minute == null ? "" : play.minute + "' ")
                        + (play.type == null ? "" : play.type));
                ((TextView) row.findViewById(android.R.id.text2)).setText(play.comment);
                return row;
            }
        };
        list.setAdapter(adapter);
        return swipeRefreshLayout;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        matchId = getArguments().getString("arg:match_id");
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                load(true);
            }
        });
        load(false);
    }

    public final void load(boolean fromNetwork) {
        // Returns early while a fetch for this match is running, so pulling during a load starts
        // no second request.
        if (MediaCache.isRunning(R.id.cache_wc_match_playbyplay, matchId)) {
            return;
        }
        // The spinner shows for pull refreshes and for a first load that has no rows yet.
        swipeRefreshLayout.setRefreshing(fromNetwork || items.isEmpty());
        MediaCache.fetch(R.id.cache_wc_match_playbyplay, matchId, null, this, new MatchListCallback(this, fromNetwork), fromNetwork ? 1L : -1L);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the fetches registered in load with this fragment as owner, so none reports back
        // after it is gone.
        MediaCache.cancelFor(this);
    }
}
