/*
 * Shows one tournament's rankings in a pull-to-refresh list, keyed throughout by tournamentId,
 * which onCreate reads from the arguments before any view exists. onViewCreated binds the views,
 * starts a first non-forced load and fetches the background image through MediaCache under the
 * same id, while onResume and each swipe start forced loads. loadRankings hands its result to a
 * RanksLoadCallback, and applyTheme, when given a MatchStyle, recolours the adapter rows and the
 * two frames before attaching the adapter to the list.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.json.JSONObject;

public class TournamentRankingsFragment extends Fragment {
    public StatsListAdapter adapter;
    public ListView listView;
    public View bottomFrame;
    public View topFrame;
    /**
     * Cache key for both the rankings and the background; stays "NO_ID" when no argument supplies
     * one.
     */
    public String tournamentId = "NO_ID";
    public MatchStyle tournamentInfo;
    public JSONObject tournamentData;
    public SwipeRefreshLayout swipeRefreshLayout;

    public TournamentRankingsFragment() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(sky.com.R.layout.tournament_rankings, container, false);
    }

    @Override
    public final void onViewCreated(final View view, Bundle savedInstanceState) {
        listView = (ListView) this.getView().findViewById(android.R.id.list);
        listView.getDivider().setColorFilter(getResources().getColor(sky.com.R.color.transparent), PorterDuff.Mode.MULTIPLY);
        // ListView shows help_view in place of rows while it has no adapter or an empty one.
        listView.setEmptyView(view.findViewById(sky.com.R.id.help_view));
        topFrame = view.findViewById(sky.com.R.id.topFrame);
        bottomFrame = view.findViewById(sky.com.R.id.bottomFrame);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(sky.com.R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        swipeRefreshLayout.setColorSchemeResources(sky.com.R.color.holo_blue_bright, sky.com.R.color.holo_blue_dark, sky.com.R.color.holo_blue_light, sky.com.R.color.holo_blue_dark);
        loadRankings(false);
        final ImageView background = (ImageView) view.findViewById(sky.com.R.id.tournamentBg);
        // The background is cached per tournament; the callback skips a null result and a layout
        // without tournamentBg.
        MediaCache.loadWithArg(sky.com.R.id.cache_sp_statistics_tournament_bg, tournamentId, this, new MediaCache.Callback() {
            @Override
            public void onResult(Object result, boolean fromCache) {
                if (result != null && background != null) {
                    Bitmap bitmap = (Bitmap) result;
                    background.setImageDrawable(new BitmapDrawable(getResources(), bitmap));
                }
            }
        });
    }

    public final SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public final void onRefresh() {
            loadRankings(true);
        }
    };

    public final void loadRankings(boolean force) {
        // Does nothing while a rankings load for this id is still running, so an onResume or swipe
        // call during onViewCreated's load adds no second request.
        if (!MediaCache.isRunning(sky.com.R.id.cache_sp_statistics_rankings, tournamentId)) {
            // Example: force false with an entry that is cached and not outdated gives fetch false
            // and passes -1L; force true, or a missing or stale entry, passes 1L.
            boolean fetch = force || !MediaCache.isCached(sky.com.R.id.cache_sp_statistics_rankings, tournamentId) || MediaCache.isOutdated(sky.com.R.id.cache_sp_statistics_rankings, tournamentId);
            // The spinner is turned on for forced loads and kept on if a swipe already started it;
            // a non-forced load leaves it as it was.
            swipeRefreshLayout.setRefreshing(swipeRefreshLayout.isRefreshing() || force ? true : false);
            MediaCache.fetch(sky.com.R.id.cache_sp_statistics_rankings, tournamentId, null, this, new RanksLoadCallback(this), fetch ? 1L : -1L);
        }
    }

    public final void applyTheme(MatchStyle tourInfo) {
        tournamentInfo = tourInfo;
        ColorScheme scheme = tourInfo.colorScheme;
        if (adapter != null && scheme != null) {
            // Captions and the first column share captionColor, other columns use textColor, and
            // rows alternate the even and odd backgrounds.
            adapter.captionTextColor = Color.parseColor(scheme.captionColor);
            adapter.firstColumnTextColor = Color.parseColor(scheme.captionColor);
            adapter.otherColumnTextColor = Color.parseColor(scheme.textColor);
            int evenBg = Color.parseColor(scheme.evenRowColor);
            int oddBg = Color.parseColor(scheme.oddRowColor);
            adapter.evenRowBackground = evenBg;
            adapter.oddRowBackground = oddBg;
        }
        // A malformed or missing headerColor leaves the bars' colour as it was, as on the calendar
        if (scheme != null) {
            try {
                topFrame.setBackgroundColor(Color.parseColor(scheme.headerColor));
                bottomFrame.setBackgroundColor(Color.parseColor(scheme.headerColor));
            } catch (Exception ignored) {
            }
        }
        // Attaching the adapter after the colours are set lets the list draw its rows with the new
        // theme.
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A bundle without the key keeps the "NO_ID" default.
            tournamentId = bundle.getString("tournamentId", "NO_ID");
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Every return to the foreground forces a reload, whatever the cache state.
        loadRankings(true);
    }
}
