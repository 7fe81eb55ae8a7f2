/*
 * Handles the result of a World Cup schedule fetch for one MatchCalendarFragment by writing
 * directly into that fragment's fields. It stops the refresh indicator and shows a toast when the
 * result is null. Otherwise it parses the JSON string into Match objects, fills the full and
 * knockout lists, and writes each knockout match's details into the bracket view tagged with its
 * id. Finally it refreshes the adapter, scrolls only on a first fill, and schedules notifications
 * once right away and once more two seconds later.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sky.com.App;
import sky.com.R;
import sky.com.worldcup.model.Match;

public final class WorldCupFetchCallback extends MediaCache.Callback {
    public final MatchCalendarFragment fragment;

    public WorldCupFetchCallback(MatchCalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Object result, boolean wasCancellation) {
        // When MatchCalendarFragment.getInstance() yields null, nothing is done at all, and the
        // refresh indicator is not stopped either.
        if (MatchCalendarFragment.getInstance() == null) return;
        MatchCalendarFragment f = fragment;
        f.swipeRefreshLayout.setRefreshing(false);

        if (result == null) {
            Toast.makeText(f.getActivity(), "Verifique su conexi\u00f3n, no se pudo cargar el contenido m\u00e1s reciente.", Toast.LENGTH_LONG).show();
            return;
        }

        // Read before clearing, so the scroll further down happens only when the list was empty
        // before this result.
        boolean wasEmpty = f.matches.isEmpty();
        f.matches.clear();
        try {
            // The result must be a String holding an object whose "s" array lists groups, each
            // with an "r" array of rows; each row is a JSONArray given to Match.
            JSONObject obj = new JSONObject((String) result);
            // Stored before the groups are read, so it is kept even if "s" is missing.
            f.rawJson = obj;
            JSONArray groups = obj.getJSONArray("s");
            for (int i = 0; i < groups.length(); i++) {
                JSONArray rows = groups.getJSONObject(i).getJSONArray("r");
                for (int j = 0; j < rows.length(); j++) {
                    Match match = new Match(rows.getJSONArray(j));
                    // Only group index 0 is the group stage. With 3 rows in s[0] and 2 in s[1],
                    // matches gets 5 entries and knockoutMatches gets the 2 from s[1].
                    boolean isGroupStage = (i == 0);
                    f.matches.add(match);
                    if (!isGroupStage) {
                        f.knockoutMatches.add(match);
                    }
                }
            }
        } catch (JSONException ignored) {
        }
        f.scheduleNotifications();
        View rootView = f.getView();
        if (rootView != null) {
            View knockoutContainer = rootView.findViewById(R.id.wc_knock_out_phase);
            ArrayList knockoutMatches = f.knockoutMatches;
            // 8 is View.GONE, so the bracket container is hidden when there are no knockout
            // matches.
            knockoutContainer.setVisibility(knockoutMatches.isEmpty() ? 8 : View.VISIBLE);
            ArrayList iterMatches = knockoutMatches;
            for (Object each : iterMatches) {
                Match match = (Match) each;
                // Bracket cells are found by a tag equal to the match id; a match without such a
                // cell is skipped.
                View matchView = knockoutContainer.findViewWithTag(match.matchId);
                if (matchView == null) continue;

                App.RegionCheck cfg = App.regionCheck;
                // The bracket click goes to the fragment only when regionCheck.isNotMexico is
                // false.
                if (!cfg.isNotMexico) {
                    matchView.findViewById(R.id.wc_match_bracket).setOnClickListener(f);
                }
                DialogToastUtil.setViewContent(matchView.findViewById(R.id.wc_match_date),
                        DateUtils.formatDateStyle(match.startTime, 12));
                DialogToastUtil.setViewContent(matchView.findViewById(R.id.wc_match_time),
                        DateUtils.formatWithPattern("hh:mm a", match.startTime));
                DialogToastUtil.setViewContent(matchView.findViewById(R.id.wc_match_channels),
                        match.getChannelsText(false));
                DialogToastUtil.setViewContent(matchView.findViewById(R.id.wc_match_local_abreviation),
                        match.homeTeam.abbreviation);
                DialogToastUtil.setViewContent(matchView.findViewById(R.id.wc_match_away_abreviation),
                        match.awayTeam.abbreviation);

                int homeAplrId = match.homeTeam.id;
                ArrayList codes = MatchCalendarFragment.notifTypeCodes;
                // A flag loads only for a positive team id that is not in
                // MatchCalendarFragment.notifTypeCodes.
                if (homeAplrId > 0 && !codes.contains(homeAplrId)) {
                    f.loadFlag((ImageView) matchView.findViewById(R.id.wc_match_local_flag), match.homeTeam.id);
                }
                int awayAplrId = match.awayTeam.id;
                if (awayAplrId > 0 && !codes.contains(awayAplrId)) {
                    f.loadFlag((ImageView) matchView.findViewById(R.id.wc_match_away_flag), match.awayTeam.id);
                }
            }
        }
        // The adapter is notified even when getView() is null.
        f.adapter.notifyDataSetChanged();
        if (f.getView() != null) {
            if (wasEmpty) f.scrollToCurrentMatch();
            // Two seconds on, the live matches of the new list get their minute redraws.
            f.getView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    fragment.scheduleNotifications();
                }
            }, 2000L);
        }
    }
}
