/*
 * Shows a match lineup for one of two teams: a pitch drawing built line by line from the formation
 * string, lists of starters and substitutes with their incidents, and the manager name.
 * onViewCreated wires the team toggle and pull-to-refresh, then asks MediaCache for the lineup
 * from cache and from the network, with LineupLoadCallback receiving it. refreshContent is the
 * single redraw path: selectTeamData copies the chosen side into shared fields, and
 * renderFormation, bindPlayerNames and addPlayerRows read those fields, so it must run first.
 * Player details come from the team's player map held by MatchNavigator, and any failure while
 * drawing falls back to the help view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import sky.com.App;
import sky.com.R;
import sky.com.base.SystemException;
import sky.com.worldcup.model.Player;
import sky.com.worldcup.model.Team;

public class MatchLineupFragment extends Fragment implements View.OnClickListener {

    /**
     * One lineup slot in pixels, 40dp converted once using App.instance; renderFormation uses it
     * to indent formation lines.
     */
    public static final int lineupSlotSize = (int) DialogToastUtil.dpToPx(40f, App.instance);

    public SwipeRefreshLayout swipeRefresh;
    public LinearLayout lineupContainer;
    public LayoutInflater inflater;
    public MatchLineup data;
    public String matchId;

    public int selectedTeam = 0; // 0 for local, 1 for away
    /**
     * The fields from here to playerIds are filled by selectTeamData for the selected side and
     * read by the render methods.
     */
    public String formation;
    public ArrayList startingPlayers;
    public ArrayList substitutes;
    public String managerName;
    public int[] playerIds;
    /**
     * Set once the flags have been requested, so switching teams doesn't load them again.
     */
    public boolean flagsLoaded = false;

    /**
     * Player id to Player map for the selected side, used by the render methods and by player
     * clicks.
     */
    public LinkedHashMap playersById;

    public MatchLineupFragment() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        new WeakReference<>(this);
        return inflater.inflate(R.layout.fragment_wc_match_lineups, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        final Bundle args = getArguments();
        // Requires arguments holding arg:match_id; with no arguments Bundle this line throws.
        matchId = args.getString("arg:match_id");

        this.swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        this.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always asks for a network load.
                loadLineup(true);
            }
        });
        this.swipeRefresh.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_blue_dark, R.color.holo_blue_light, R.color.holo_blue_dark);

        lineupContainer = (LinearLayout) view.findViewById(R.id.match_line_up_container);
        inflater = LayoutInflater.from(getActivity());

        TextView localTeamButton = (TextView) view.findViewById(R.id.local_team_button);
        localTeamButton.setOnClickListener(this);
        localTeamButton.setSelected(true);
        // Button labels keep the layout text when the match or team is not yet known.
        if (MatchNavigator.getInstance().match != null && MatchNavigator.getInstance().match.homeTeam != null)
            localTeamButton.setText(MatchNavigator.getInstance().match.homeTeam.name);

        TextView awayTeamButton = (TextView) view.findViewById(R.id.away_team_button);
        awayTeamButton.setOnClickListener(this);
        if (MatchNavigator.getInstance().match != null && MatchNavigator.getInstance().match.awayTeam != null)
            awayTeamButton.setText(MatchNavigator.getInstance().match.awayTeam.name);

        // Draws whatever data is already held (the help view if none), then starts a cache-only
        // load and a network load; the second call returns early if MediaCache still reports the
        // first as running.
        refreshContent();
        loadLineup(false);
        loadLineup(true);
    }

    public final void renderFormation() throws SystemException {
        try {
            lineupContainer.removeAllViews();
            // Two formation codes are drawn as other layouts, for example 343d as 31213 (five
            // lines) and 4240 as 424.
            String sanitizedFormation = formation;
            if (formation.equals("343d")) sanitizedFormation = "31213";
            else if (formation.equals("4240")) sanitizedFormation = "424";
            int playersCounter = 0;
            // Lines are built from the last digit back to the first, so the formation's last line
            // is added to the container first, and the extra one-slot line follows after the loop.
            for (int i = sanitizedFormation.length() - 1; i >= 0; i--) {
                // Padding grows with i: for 442 (length 3) and a 40px slot the step is 40/2 = 20,
                // so lines get 40, 20 and 0 px on each side.
                int linePadding = (lineupSlotSize / (sanitizedFormation.length() - 1)) * i;
                // Each digit is a player count; a digit outside 1 to 5 leaves playerResId at 0.
                int numPlayers = sanitizedFormation.charAt(i) - '0';
                int playerResId = 0;
                // A five-player line uses the _def layout only when it is the first digit,
                // otherwise _med.
                boolean bluredPlayer = (i == 0);
                switch (numPlayers) {
                    case 1:
                        playerResId = R.layout.wc_match_lineup_1;
                        break;
                    case 2:
                        playerResId = R.layout.wc_match_lineup_2;
                        break;
                    case 3:
                        playerResId = R.layout.wc_match_lineup_3;
                        break;
                    case 4:
                        playerResId = R.layout.wc_match_lineup_4;
                        break;
                    case 5:
                        playerResId = bluredPlayer ? R.layout.wc_match_lineup_5_def : R.layout.wc_match_lineup_5_med;
                        break;
                }
                ViewGroup line = (ViewGroup) inflater.inflate(playerResId, lineupContainer, false);
                if (line != null) {
                    line.setPadding(linePadding, 0, linePadding, 0);
                    lineupContainer.addView(line);
                }
                // Tags slots pos0, pos1 and so on with ids taken from the end of playerIds
                // backwards, continuing across lines through playersCounter; with 11 ids the first
                // slot drawn gets playerIds[10].
                for (int p = 0; p < numPlayers; p++, playersCounter++) {
                    line.findViewWithTag("pos" + p)
                        .setTag(playerIds[(playerIds.length - 1 - playersCounter)]);
                }
            }
            // With 442 and 11 ids, playersCounter is 10 here, so this last slot takes
            // playerIds[0].
            ViewGroup line = (ViewGroup) inflater.inflate(R.layout.wc_match_lineup_1, lineupContainer, false);
            line.findViewWithTag("pos0")
                .setTag(playerIds[(playerIds.length - 1 - playersCounter)]);
            lineupContainer.addView(line);

            TextView formationLabel = (TextView) getView().findViewById(R.id.wc_lineup_formation_name);
            // replaceAll with an empty pattern puts '-' before each character and at the end, so
            // 442 becomes -4-4-2-, and substring(1, 6) gives 4-4-2; the unmapped formation is
            // shown.
            formationLabel.setText(formation.replaceAll("", "-").substring(1, formation.length() * 2));

            bindPlayerNames();
        } catch (Exception e) {
            // Any exception while drawing is rethrown as SystemException, which refreshContent
            // catches to show the help view.
            throw new SystemException(R.string.prefs_cache_error);
        }
    }

    public final void bindPlayerNames() {
        // Nothing is bound without the team's player map.
        if (playersById == null || playersById.size() == 0) {
            return;
        }
        for (Object elem : startingPlayers) {
            MatchLineup.LineupPlayer seatPlayer = (MatchLineup.LineupPlayer) elem;
            Player packagePlayer = (Player) playersById.get(seatPlayer.playerId);
            // Finds the slot whose tag equals the lineup position, then retags it with the player
            // id and gives it the player-item id so onClick can look the player up.
            View lineup = lineupContainer.findViewWithTag(seatPlayer.position);

            if (lineup != null && packagePlayer != null) {
                lineup.setOnClickListener(this);
                lineup.setId(R.id.wc_team_player_list_item);
                lineup.setTag(seatPlayer.playerId);
                int number = seatPlayer.number;
                // Writes the shirt number into the foot field of the Player held in the team's map
                // itself.
                packagePlayer.foot = "" + number;
                ((TextView) lineup.findViewById(R.id.wc_player_number)).setText(number + "");
                // Prefers displayName; otherwise the first letter of firstName, ". " and
                // shortName.
                String playerName = (packagePlayer.displayName != null) ? packagePlayer.displayName : (packagePlayer.firstName.charAt(0) + ". " + packagePlayer.shortName);
                ((TextView) lineup.findViewById(R.id.wc_player_name)).setText(playerName);
            }
        }
        // Substitutes are bound the same way but named through getDisplayName.
        for (Object elem : substitutes) {
            MatchLineup.LineupPlayer seatPlayer = (MatchLineup.LineupPlayer) elem;
            Player packagePlayer = (Player) playersById.get(seatPlayer.playerId);
            View lineup = lineupContainer.findViewWithTag(seatPlayer.position);
            if (lineup != null && packagePlayer != null) {
                lineup.setOnClickListener(this);
                lineup.setId(R.id.wc_team_player_list_item);
                lineup.setTag(seatPlayer.playerId);
                int number = seatPlayer.number;
                packagePlayer.foot = "" + number;
                ((TextView) lineup.findViewById(R.id.wc_player_number)).setText(number + "");
                ((TextView) lineup.findViewById(R.id.wc_player_name)).setText(packagePlayer.getDisplayName());
            }
        }
    }

    /**
     * Rebuilds container with one row per player found in playersById, skipping unknown ids; each
     * row is clickable and tagged with the Player's own id, and playersById must be non-null.
     */
    public final void addPlayerRows(ViewGroup container, ArrayList players) {
        View tView;
        container.removeAllViews();
        for (Object elem : players) {
            MatchLineup.LineupPlayer seatPlayer = (MatchLineup.LineupPlayer) elem;
            Player packagePlayer = (Player) playersById.get(seatPlayer.playerId);
            if (packagePlayer == null) continue;

            int number = seatPlayer.number;
            packagePlayer.foot = number + "";
            View row = inflater.inflate(R.layout.item_list_wc_match_lineup_player, container, false);
            ((TextView) row.findViewById(R.id.wc_match_lineup_player_pos)).setText(seatPlayer.positionName);
            ((TextView) row.findViewById(R.id.wc_match_lineup_player_number)).setText(number + "");
            ((TextView) row.findViewById(R.id.wc_match_lineup_player_name)).setText(packagePlayer.getDisplayName());
            row.setOnClickListener(this);
            row.setTag(packagePlayer.id);

            ViewGroup incidencesCont = (ViewGroup) row.findViewById(R.id.wc_match_lineup_player_incidences);
            if (incidencesCont != null && seatPlayer.incidences != null) {
                incidencesCont.removeAllViews();
                for (Object incElem : seatPlayer.incidences) {
                    MatchLineup.Incidence inc = (MatchLineup.Incidence) incElem;
                    tView = inflater.inflate(R.layout.wc_match_lineup_incidence, incidencesCont, false);
                    ((ImageView) tView.findViewById(R.id.incidence_icon)).setImageResource(0);
                    // Type 2 incidents get a red tint on the icon; the time shows as, for example,
                    // (45') for minute 45.
                    if(inc.type == 2){
                        ((ImageView) tView.findViewById(R.id.incidence_icon)).setColorFilter(0xFFFF0000);
                    }
                    ((TextView) tView.findViewById(R.id.incidence_time)).setText("(" + inc.minute + "')");
                    incidencesCont.addView(tView);
                }
            }
            container.addView(row);
        }
    }

    public final void loadLineup(boolean online) {
        // Skips while a lineup request for this match is already running.
        if (MediaCache.isRunning(R.id.cache_wc_match_lineup, matchId)) return;
        // Goes online when asked, or when the play-by-play cache has no entry for this match.
        boolean loadOnline = online || !MediaCache.isCached(R.id.cache_wc_match_playbyplay, matchId);
        // Turns the spinner on only for a network load with nothing shown yet, and never turns off
        // one already showing.
        swipeRefresh.setRefreshing((loadOnline && data == null) || swipeRefresh.isRefreshing());
        // Passes 1 for a network load and -1 for cache-only; LineupLoadCallback gets the result.
        MediaCache.fetch(R.id.cache_wc_match_lineup, matchId, null, null, new LineupLoadCallback(this), (loadOnline ? 1L : -1L));
    }

    /**
     * Requires data to be non-null; playersById keeps its previous value when MatchNavigator has
     * no team for that side.
     */
    public final void selectTeamData() {
        if (selectedTeam == 0) {
            formation = data.localFormation;
            playerIds = data.localPlayerIds;
            startingPlayers = data.localStarting;
            substitutes = data.localSubstitutes;
            managerName = data.localManager;
            if (MatchNavigator.getInstance() != null && MatchNavigator.getInstance().match != null && MatchNavigator.getInstance().match.homeTeam != null)
                playersById = MatchNavigator.getInstance().match.homeTeam.players;
        } else {
            // fill stuff with data from away team
            formation = data.awayFormation;
            playerIds = data.awayPlayerIds;
            startingPlayers = data.awayStarting;
            substitutes = data.awaySubstitutes;
            managerName = data.awayManager;
            if (MatchNavigator.getInstance() != null && MatchNavigator.getInstance().match != null && MatchNavigator.getInstance().match.awayTeam != null)
                playersById = MatchNavigator.getInstance().match.awayTeam.players;
        }
    }

    public final void refreshContent() {

        // Returns when the fragment has no view.
        if (getView() == null) return;

        try {
            // Shows the help view until both lineup data and the team's player map are present.
            if (data == null || playersById == null || playersById.isEmpty()) {
                getView().findViewById(R.id.help_view).setVisibility(View.VISIBLE);
                getView().findViewById(R.id.content_view).setVisibility(View.GONE);
                return;
            } else {
                getView().findViewById(R.id.help_view).setVisibility(View.GONE);
                getView().findViewById(R.id.content_view).setVisibility(View.VISIBLE);
            }

            // Loads both flags at most once per fragment instance.
            if (!flagsLoaded && MatchNavigator.getInstance().match != null && MatchNavigator.getInstance().match.homeTeam != null) {
                flagsLoaded = true;
                loadTeamFlag((ImageView) getView().findViewById(R.id.match_lineup_away_flag), MatchNavigator.getInstance().match.awayTeam);
                loadTeamFlag((ImageView) getView().findViewById(R.id.match_lineup_local_flag), MatchNavigator.getInstance().match.homeTeam);
            }

            // Order matters: selectTeamData fills the fields the following calls read.
            selectTeamData();
            renderFormation();
            addPlayerRows(((ViewGroup) getView().findViewById(R.id.match_lineup_nowplaying)), startingPlayers);
            addPlayerRows(((ViewGroup) getView().findViewById(R.id.match_lineup_alternates)), substitutes);

            ViewGroup managerCont = (ViewGroup) getView().findViewById(R.id.mannager);
            ((TextView) getView().findViewById(R.id.wc_match_lineup_manager)).setText(managerName);
        } catch (Exception e) {
            // Any failure, including SystemException from renderFormation, falls back to the help
            // view.
            getView().findViewById(R.id.help_view).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.content_view).setVisibility(View.GONE);
        }

    }

    public final void loadTeamFlag(ImageView flagView, Team team) {

        if (flagView == null) return;
        // Shows the disk-cached flag at once, then refetches only when MediaCache marks it
        // outdated, with FlagImageCallback updating flagView.
        Bitmap flag = MediaCache.loadFromDisk(R.id.cache_wc_team_flag_thumb, team.id);
        if (flag != null) flagView.setImageBitmap(flag);
        if (MediaCache.isOutdated(R.id.cache_wc_team_flag_thumb, team.id))
            MediaCache.loadWithArg(R.id.cache_wc_team_flag_thumb, team.id, this, new FlagImageCallback(flagView));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.local_team_button: {
                // Switching side swaps the two buttons' selected state and redraws everything for
                // that side.
                selectedTeam = 0;
                getView().findViewById(R.id.away_team_button).setSelected(false);
                v.setSelected(true);
                refreshContent();
                break;
            }
            case R.id.away_team_button: {
                selectedTeam = 1;
                getView().findViewById(R.id.local_team_button).setSelected(false);
                v.setSelected(true);
                refreshContent();
                break;
            }
            case R.id.wc_team_player_list_item: {

                Bundle args = new Bundle();
                // The clicked view's tag is the player id set in bindPlayerNames; that Player is
                // passed to the profile screen.
                args.putParcelable("arg:teamPlayer", (Player) playersById.get(v.getTag()));
                args.putBoolean("ui:trlb", true);
                args.putInt("ui:menu", 0);
                BaseActionFragment.showIn(PlayerProfileFragment.class, this, args, 0);
            }
            break;
        }
    }
}
