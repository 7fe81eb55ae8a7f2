/*
 * Shows a soccer match's lineup for one of its two teams, chosen by tab. onCreate finds the match
 * event (saved state, the active MatchDetailFragment, or a background load) and buildCacheKeys
 * derives team ids and topic keys from it. onViewCreated binds the views, sets up pull-to-refresh
 * and applies the tournament's colour scheme when ProgramRepository returns it. Each onResume
 * records the weak instance, queues a lineup load on a background executor and subscribes both
 * team topics, which onPause and onDestroyView undo. fillFormation turns the formation digits into
 * rows of tagged position views that placePlayers fills; fillPlayerList and fillManagers build the
 * striped list rows.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

import sky.com.App;
import sky.com.base.SystemException;
import sky.com.database.tuple.sports.SoccerMatchEvent;

/**
 * Registered as the click listener for the two team tabs, the player bubbles and the list rows,
 * but onClick acts only on the two tab ids.
 */
public class MatchLineupFragment2 extends Fragment implements View.OnClickListener {

    /**
     * Set from the arguments bundle in setArguments, together with tournamentId, and required by
     * loadLineup.
     */
    public String eventId;
    public String tournamentId;
    /**
     * Written by loadLineup from selectedSide and reused by reloadData, so reloadData targets
     * whichever team was loaded last.
     */
    public String currentTeamId;
    public String localTeamId;
    public String awayTeamId;
    /**
     * Topic keys of the form "stats-lineup-<eventId>-<teamId>", built by buildCacheKeys; they stay
     * null if any id was missing.
     */
    public String localCacheKey;
    public String awayCacheKey;
    /**
     * Digit string read by fillFormation, where each digit is the number of players in one row of
     * the field.
     */
    public String formation;

    public SoccerMatchEvent matchEvent;
    public int selectedSide = 0;  // 0: local, 1: away

    public LayoutInflater inflater;
    public TextView noDataView;
    public TextView localTeamName;
    public TextView awayTeamName;
    public RelativeLayout localButton;
    public RelativeLayout awayButton;
    public ImageView localFlag;
    public ImageView awayFlag;

    // titles
    public TextView initialFormationTitle;
    public TextView inFieldTitle;
    public TextView benchTitle;
    public TextView managerTitle;
    public TextView formationName;

    // players
    public TextView playerNumber;
    public TextView playerName;
    public TextView playerNumberView;
    public TextView playerNameView;
    public TextView playerPosView;
    public ImageView incidenceIcon;
    public TextView incidenceTime;
    public TextView dashView;

    /**
     * Tags handed out from the last entry backwards by fillFormation: one per outfield position
     * and one more for the keeper.
     */
    public int[] positionTags;
    public SwipeRefreshLayout refreshLayout;
    public LinearLayout lineupContainer;
    public Object lineupState;

    /**
     * Null until the style callback delivers a scheme; every colouring step checks it first.
     */
    public MatchStyle matchStyle;
    /**
     * One shared drawable, placed on whichever tab is selected, whose colour updateSelectionColor
     * sets from the scheme.
     */
    public final GradientDrawable selectionBackground = new GradientDrawable();

    // lineup data
    public ArrayList starters = new ArrayList();
    public ArrayList substitutes = new ArrayList();
    public ArrayList pendingPlayers = new ArrayList();
    public List managers = new ArrayList();
    public boolean dataLoaded = false;
    /**
     * Set in onResume and read through getInstance.
     */
    public static WeakReference instance;

    /**
     * Returns the fragment only while the referent is alive, attached to an activity and resumed;
     * otherwise returns null.
     */
    public static MatchLineupFragment2 getInstance() {
        if (instance != null && instance.get() != null && ((MatchLineupFragment2) instance.get()).getActivity() != null && ((MatchLineupFragment2) instance.get()).isResumed()) {
            return (MatchLineupFragment2) instance.get();
        }
        return null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The help view starts visible and the content view hidden.
        getView().findViewById(sky.com.R.id.help_view).setVisibility(View.VISIBLE);
        getView().findViewById(sky.com.R.id.content_view).setVisibility(View.GONE);
        noDataView = (TextView) view.findViewById(sky.com.R.id.tvNoData);

        // init team view
        localTeamName = (TextView) view.findViewById(sky.com.R.id.match_lineup_local_team);
        awayTeamName = (TextView) view.findViewById(sky.com.R.id.match_lineup_away_team);
        localButton = (RelativeLayout) view.findViewById(sky.com.R.id.match_lineup_local_btn);
        awayButton = (RelativeLayout) view.findViewById(sky.com.R.id.match_lineup_visitor_btn);
        localButton = (RelativeLayout) view.findViewById(sky.com.R.id.match_lineup_local_btn);
        localButton.setOnClickListener(this);
        awayButton = (RelativeLayout) view.findViewById(sky.com.R.id.match_lineup_visitor_btn);
        awayButton.setOnClickListener(this);

        // init title view
        initialFormationTitle = (TextView) view.findViewById(sky.com.R.id.initial_formation_title);
        inFieldTitle = (TextView) view.findViewById(sky.com.R.id.in_field_title);
        benchTitle = (TextView) view.findViewById(sky.com.R.id.bench_title);
        managerTitle = (TextView) view.findViewById(sky.com.R.id.manager_title);
        formationName = (TextView) view.findViewById(sky.com.R.id.lineup_formation_name);

        // init team logos
        localFlag = (ImageView) view.findViewById(sky.com.R.id.match_lineup_local_flag);
        awayFlag = (ImageView) view.findViewById(sky.com.R.id.match_lineup_away_flag);

        LinearLayout nonFieldPlayers = (LinearLayout) view.findViewById(sky.com.R.id.mannager);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(sky.com.R.id.swipe_refresh_layout);
        // A pull-to-refresh reloads the current team with the force flag set, which loadLineup
        // passes on to its callback.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                loadLineup(true);
            }
        });
        refreshLayout.setColorSchemeResources(sky.com.R.color.holo_blue_bright, sky.com.R.color.holo_blue_dark, sky.com.R.color.holo_blue_light, sky.com.R.color.holo_blue_dark);
        lineupContainer = (LinearLayout) view.findViewById(sky.com.R.id.match_line_up_container);
        inflater = LayoutInflater.from(this.getActivity());

        // The style is applied asynchronously. If any colour in the first block fails to parse,
        // the callback returns before the tab highlighting. Failures in the second block are
        // ignored, so the tabs may be left only partly coloured.
        ProgramRepository.getInstance().load(tournamentId, new ResultCallback() {
            @Override
            public final void onResult(Object result) {
                MatchStyle style = (MatchStyle) result;
                if (style != null) {
                    matchStyle = style;
                    try {
                        noDataView.setTextColor(Color.parseColor(style.colorScheme.titleTextColor));
                        localButton.setBackgroundColor(Color.parseColor(style.colorScheme.tabBackgroundColor));
                        awayButton.setBackgroundColor(Color.parseColor(style.colorScheme.tabBackgroundColor));
                        initialFormationTitle.setTextColor(Color.parseColor(style.colorScheme.titleTextColor));
                        inFieldTitle.setTextColor(Color.parseColor(style.colorScheme.titleTextColor));
                        benchTitle.setTextColor(Color.parseColor(style.colorScheme.titleTextColor));
                        managerTitle.setTextColor(Color.parseColor(style.colorScheme.titleTextColor));
                        formationName.setTextColor(Color.parseColor(style.colorScheme.titleTextColor));
                        updateSelectionColor();
                    } catch (Exception e) {
                        return;
                    }
                    try {
                        if (selectedSide == 0) {
                            localButton.setBackground(selectionBackground);
                            localTeamName.setTextColor(Color.parseColor(style.colorScheme.selectedTabTextColor));
                            awayTeamName.setTextColor(Color.parseColor(style.colorScheme.tabTextColor));
                        } else {
                            awayButton.setBackground(selectionBackground);
                            localTeamName.setTextColor(Color.parseColor(style.colorScheme.tabTextColor));
                            awayTeamName.setTextColor(Color.parseColor(style.colorScheme.selectedTabTextColor));
                        }
                    } catch (Exception e) {
                        
                    }
                }
            }
        });
        // Runs right after the style request is queued, without waiting for it, and does nothing
        // if no match event is available yet.
        showTeamNames();
    }

    @Override
    public final void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        Bundle args = bundle;
        eventId = args.getString("eventId");
        tournamentId = args.getString("tournamentId");
    }

    /**
     * Any exception while building the field is rethrown as SystemException with
     * prefs_cache_error.
     */
    public final void fillFormation() throws SystemException {
        try {
            lineupContainer.removeAllViews();
            String formationCode = this.formation;
            String formation;
            if (formationCode.equals("")) {
                formation = "31213";
            } else if (formationCode.equals("4240")) {
                formation = "424";
            } else {
                formation = formationCode;
            }

            // build lines from the last digit of the formation down to the first
            int linesCount = formation.length() - 1;
            int positionIndex = 0;
            // Rows are built from the last digit down to the first, and each is appended, so the
            // last digit becomes the top row. The keeper row is added last.
            for (int line = linesCount; line >= 0; line--) {
                // The side inset grows with the row index. For "442", padding is split in halves:
                // row 2 gets the full padding, row 1 half of it and row 0 none.
                int paddingLeft = (padding / (formation.length() - 1)) * line;
                // Subtracting 48 turns an ASCII digit into its value; for example, '4' becomes 4.
                int playersInLine = formation.charAt(line) - 48;
                
                // choose matching layout
                LayoutInflater inflater = this.inflater;
                boolean isFront = line == 0;
                int layoutResId = 0;
                switch (playersInLine) {
                    case 1:
                        layoutResId = sky.com.R.layout.wc_match_lineup_1;
                        break;
                    case 2:
                        layoutResId = sky.com.R.layout.wc_match_lineup_2;
                        break;
                    case 3:
                        layoutResId = sky.com.R.layout.wc_match_lineup_3;
                        break;
                    case 4:
                        layoutResId = sky.com.R.layout.wc_match_lineup_4;
                        break;
                    case 5:
                        // A row of five uses the _def layout only for the first digit and the _med
                        // layout for any other row.
                        layoutResId = isFront ? sky.com.R.layout.wc_match_lineup_5_def : sky.com.R.layout.wc_match_lineup_5_med;
                        break;
                }
                
                // Inflated without attaching, so the padding is set before the row is added
                // explicitly.
                ViewGroup lineView = (ViewGroup) inflater.inflate(layoutResId, lineupContainer, false);
                if (lineView != null) {
                    lineView.setPadding(paddingLeft, 0, paddingLeft, 0);
                    lineupContainer.addView(lineView);
                }
                
                // fill positions in this line
                for (int posInLine = 0; posInLine < playersInLine; posInLine++) {
                    // Each row layout must contain views tagged "pos0" up to one less than the
                    // row's count. They are retagged with a position tag so that placePlayers can
                    // find them by fieldLocation.
                    View posView = lineView.findViewWithTag("pos" + posInLine);
                    // positionIndex keeps counting across rows, so the first position filled takes
                    // the last tag. For "442", the outfield takes the last ten tags and the keeper
                    // the eleventh from the end.
                    int positionTagIndex = (positionTags.length - 1) - positionIndex++;
                    posView.setTag(positionTags[positionTagIndex]);
                }
            }
            
            // add goalkeeper line at the end
            ViewGroup gkLine = (ViewGroup) this.inflater.inflate(sky.com.R.layout.wc_match_lineup_1, lineupContainer, false);
            View gkView = gkLine.findViewWithTag("pos0");
            gkView.setTag(positionTags[(positionTags.length - 1) - positionIndex]);
            lineupContainer.addView(gkLine);
            
            // Inserts dashes between the digits and trims the outer ones; for example, "442"
            // becomes "-4-4-2-", which is then cut to "4-4-2".
            formationName.setText(formation.replaceAll("", "-").substring(1, formation.length() * 2));
            // Runs only after every position has its tag, because matching relies on those tags.
            placePlayers();
        } catch (Exception e) {
            throw new SystemException(sky.com.R.string.prefs_cache_error);
        }
    }

    public final void placePlayers() {
        // findViewWithTag compares with equals, so fieldLocation must equal a position tag. A
        // matched bubble is retagged with playerId and gets a new id, so a later tuple with the
        // same location no longer finds it.
        Iterator playerIter = starters.iterator();
        while (playerIter.hasNext()) {
            TeamLineupFormationTuple2 tuple = (TeamLineupFormationTuple2) playerIter.next();
            View bubble = lineupContainer.findViewWithTag(tuple.teamLineup.fieldLocation);
            if (bubble != null) {
            bubble.setOnClickListener(this);
            bubble.setId(sky.com.R.id.team_player_list_item);
            bubble.setTag(tuple.teamLineup.playerId);
            playerNumber = (TextView) bubble.findViewById(sky.com.R.id.player_number);
            playerName = (TextView) bubble.findViewById(sky.com.R.id.player_name);
                playerNumber.setText("" + tuple.teamLineup.shirtNumber);
                playerName.setText(tuple.players.getName());
            }
        }

        // Substitutes are placed only where their fieldLocation matches a position no starter has
        // taken; the others are skipped.
        Iterator subIter = substitutes.iterator();
        while (subIter.hasNext()) {
            TeamLineupFormationTuple2 tuple = (TeamLineupFormationTuple2) subIter.next();
            View bubble = lineupContainer.findViewWithTag(tuple.teamLineup.fieldLocation);
            if (bubble != null) {
            bubble.setOnClickListener(this);
            bubble.setId(sky.com.R.id.team_player_list_item);
            bubble.setTag(tuple.teamLineup.playerId);
            playerNumber = (TextView) bubble.findViewById(sky.com.R.id.player_number);
            playerName = (TextView) bubble.findViewById(sky.com.R.id.player_name);
                playerNumber.setText("" + tuple.teamLineup.shirtNumber);
                playerName.setText(tuple.players.getName());
            }
        }
    }

    /**
     * Clears the container, then adds one row per tuple. Each row is tagged with the player's id
     * and, when a scheme exists, striped starting with the even colour at index 0.
     */
    public final void fillPlayerList(ViewGroup teamContainerView, List playerList) {
        int index = 0;
        teamContainerView.removeAllViews();
        Iterator iter = playerList.iterator();

        while (iter.hasNext()) {
            TeamLineupFormationTuple2 tuple = (TeamLineupFormationTuple2) iter.next();
            View listItem = inflater.inflate(sky.com.R.layout.item_list_match_lineup_player, teamContainerView, false);
            playerPosView = (TextView) listItem.findViewById(sky.com.R.id.match_lineup_player_pos);
            playerNumberView = (TextView) listItem.findViewById(sky.com.R.id.match_lineup_player_number);
            playerNameView = (TextView) listItem.findViewById(sky.com.R.id.match_lineup_player_name);
            dashView = (TextView) listItem.findViewById(sky.com.R.id.match_dash);
            playerPosView.setText(tuple.teamLineup.position);
            playerNumberView.setText("" + tuple.teamLineup.shirtNumber);
            playerNameView.setText(tuple.players.getName());
            listItem.setOnClickListener(this);
            listItem.setTag(tuple.players.id);

            if (matchStyle != null && matchStyle.colorScheme != null) {
                playerPosView.setTextColor(Color.parseColor(matchStyle.colorScheme.listTextColor));
                playerNumberView.setTextColor(Color.parseColor(matchStyle.colorScheme.listTextColor));
                playerNameView.setTextColor(Color.parseColor(matchStyle.colorScheme.listTextColor));
                dashView.setTextColor(Color.parseColor(matchStyle.colorScheme.listTextColor));
                if (index % 2 == 0) {
                    listItem.setBackgroundColor(Color.parseColor(matchStyle.colorScheme.evenRowColor));
                } else {
                    listItem.setBackgroundColor(Color.parseColor(matchStyle.colorScheme.oddRowColor));
                }
            }

            index++;
            ViewGroup playerIncidenceView = (ViewGroup) listItem.findViewById(sky.com.R.id.match_lineup_player_incidences);
            if (playerIncidenceView != null) {
                playerIncidenceView.removeAllViews();

                // One icon-and-time view is added for each incidence of the player.
                for (SoccerPlayerIncidence incidence : (List<SoccerPlayerIncidence>) tuple.incidences) {
                    View incidenceItem = inflater.inflate(sky.com.R.layout.match_lineup_incidence, playerIncidenceView, false);
                    incidenceTime = (TextView) incidenceItem.findViewById(sky.com.R.id.incidence_time);
                    if (matchStyle != null && matchStyle.colorScheme != null) {
                        incidenceTime.setTextColor(Color.parseColor(matchStyle.colorScheme.listTextColor));
                    }

                    incidenceIcon = (ImageView) incidenceItem.findViewById(sky.com.R.id.incidence_icon);
                    int exclusionIconType = 0;
                    int[] exclusionTypes = {1, 2, 3, 4, 5, 6};
                    
                    // Takes the first type number whose code equals the incidence type. For
                    // example, "EXP_A" gives 4. If none matches, the type stays 0.
                    for (int exclusionType : exclusionTypes) {
                        String code = "";
                        switch (exclusionType) {
                            case 1:
                                code = "";
                                break;
                            case 2:
                                code = "";
                                break;
                            case 3:
                                code = "";
                                break;
                            case 4:
                                code = "EXP_A";
                                break;
                            case 5:
                                code = "";
                                break;
                            case 6:
                                code = "";
                                break;
                            default:
                                code = null;
                        }
                        if (code.equals(incidence.type)) {
                            exclusionIconType = exclusionType;
                            break;
                        }
                    }
                    
                    int iconResId = 0;
                    if (exclusionIconType != 0) {
                        int iconType = exclusionIconType - 1;
                        // Maps type numbers 1 and 2 to jugador_gol, 3 to jugador_amarilla, 4 to
                        // jugador_roja, 5 to jugador_sale and 6 to jugador_entra. For example,
                        // "EXP_A" gives 4, then iconType 3, then jugador_roja. Type 0 keeps
                        // resource 0, which clears the icon.
                        iconResId = iconType == 0 || iconType == 1 ? sky.com.R.drawable.jugador_gol : 0;
                        if (iconType == 2) {
                            iconResId = sky.com.R.drawable.jugador_amarilla;
                        } else if (iconType == 3) {
                            iconResId = sky.com.R.drawable.jugador_roja;
                        } else if (iconType == 4) {
                            iconResId = sky.com.R.drawable.jugador_sale;
                        } else if (iconType == 5) {
                            iconResId = sky.com.R.drawable.jugador_entra;
                        }
                    }
                    incidenceIcon.setImageResource(iconResId);
                    if (incidence.type.equals("")) {
                        incidenceIcon.setColorFilter(Color.RED);
                    }

                    // The minute is shown in brackets with an apostrophe; for example, 45 gives
                    // "(45')".
                    incidenceTime.setText("(" + incidence.minute + "')");
                    playerIncidenceView.addView(incidenceItem);
                }
            }

            teamContainerView.addView(listItem);
        }
    }

    /**
     * Clears the container first, so a null list leaves it empty. Rows are striped the same way as
     * in fillPlayerList.
     */
    public final void fillManagers(ViewGroup teamContainerView, List playerList) {
        teamContainerView.removeAllViews();
        if (playerList != null) {
            int index = 0;
            Iterator iter = playerList.iterator();

            while (iter.hasNext()) {
                TeamLineupFormationTuple2 tuple = (TeamLineupFormationTuple2) iter.next();
                View managerItem = inflater.inflate(sky.com.R.layout.item_list_match_lineup_manager, teamContainerView, false);
                TextView managerNameView = (TextView) managerItem.findViewById(sky.com.R.id.match_lineup_player_name);
                managerNameView.setText(tuple.players.getName());

                if (matchStyle != null && matchStyle.colorScheme != null) {
                    managerNameView.setTextColor(Color.parseColor(matchStyle.colorScheme.listTextColor));
                    if (index % 2 == 0) {
                        managerItem.setBackgroundColor(Color.parseColor(matchStyle.colorScheme.evenRowColor));
                    } else {
                        managerItem.setBackgroundColor(Color.parseColor(matchStyle.colorScheme.oddRowColor));
                    }
                }

                index++;
                teamContainerView.addView(managerItem);
            }
        }
    }

    public final void loadLineup(boolean forceRefresh) {
        // The tab decides which team is loaded; nothing is queued while the tournament, event or
        // team id is null.
        currentTeamId = (selectedSide == 0) ? (localTeamId) : (awayTeamId);
        if (tournamentId != null && eventId != null && currentTeamId != null) {
            HashMap lineupCacheKey = new HashMap();
            lineupCacheKey.put("", tournamentId);
            lineupCacheKey.put("", eventId);
            lineupCacheKey.put("", currentTeamId);

            // No second task is started while a load for the same key is still running.
            if (MediaCache.isRunning(sky.com.R.id.cache_sp_statistics_match_lineup, lineupCacheKey)) {
                return;
            }

            ProgramRepository repository = ProgramRepository.getInstance();
            LineupLoadCallback callback = new LineupLoadCallback(this, forceRefresh, lineupCacheKey);
            // The task runs on the shared background executor, and LineupLoadCallback receives the
            // result along with the force flag and the key.
            ExecutorHolder2.background.execute(new MatchLineupTask(repository, currentTeamId, eventId, callback, tournamentId));
        }
    }

    /**
     * Does nothing without a style or scheme. A colour that fails to parse throws to the caller.
     */
    public final void updateSelectionColor() {
        if (matchStyle != null) {
            ColorScheme cs = matchStyle.colorScheme;
            if (cs != null) {
                selectionBackground.setColor(Color.parseColor(cs.selectedTabColor));
            }
        }
    }

    public final void buildCacheKeys() {
        // Team ids come from the match when it is present; otherwise the earlier ids are kept. For
        // example, event "77" with home team "5" gives "stats-lineup-77-5".
        if(matchEvent!=null && matchEvent.match!=null){
            localTeamId = matchEvent.match.homeTeam;
            awayTeamId = matchEvent.match.awayTeam;
        }
        if (eventId == null || localTeamId == null || awayTeamId == null) {
            return;
        }
        localCacheKey = new StringBuilder().append("stats-lineup-").append(eventId).append("-").append(localTeamId).toString();
        awayCacheKey = new StringBuilder().append("stats-lineup-").append(eventId).append("-").append(awayTeamId).toString();
    }

    public final void showTeamNames() {
        if (matchEvent == null) return;
        localTeamName.setText(matchEvent.homeTeamName);
        awayTeamName.setText(matchEvent.awayTeamName);
        if (matchEvent.match != null) {
            loadTeamLogo(localFlag, matchEvent.match.homeTeam);
            loadTeamLogo(awayFlag, matchEvent.match.awayTeam);
        }
    }

    /**
     * Tags the view with "team_<id>" and passes the same string to TeamLogoCallback. A bitmap
     * cached on disk is shown at once. Otherwise the placeholder is shown, and a load is started
     * only when the cached entry is outdated.
     */
    public final void loadTeamLogo(ImageView iv, String teamId) {
        if (iv == null) {
            return;
        }
        String teamIndex = "team_" + teamId;
        iv.setTag(teamIndex);
        Bitmap cachedLogo = MediaCache.loadFromDisk(sky.com.R.id.cache_sp_statistics_team_logo, teamId);
        if (cachedLogo != null) {
            iv.setImageBitmap(cachedLogo);
        } else {
            iv.setImageResource(sky.com.R.drawable.sport_logo_placeholder);
            if (MediaCache.isOutdated(sky.com.R.id.cache_sp_statistics_team_logo, teamId)) {
                MediaCache.loadWithArg(sky.com.R.id.cache_sp_statistics_team_logo, teamId, this, new TeamLogoCallback(iv, teamIndex));
            }
        }
    }

    /**
     * Queues two tasks for currentTeamId on the same executor: one fetches the lineup and one
     * refreshes it.
     */
    public final void reloadData() {
        ProgramRepository repository = ProgramRepository.getInstance();
        LineupDataCallback lineupCallback = new LineupDataCallback(this, 8);
        Executor executor = ExecutorHolder2.background;
        executor.execute(new TeamLineupTask(repository, currentTeamId, eventId, lineupCallback));

        ProgramRepository refreshRepository = ProgramRepository.getInstance();
        FragmentTask refreshTask = new FragmentTask(this, 2);
        executor.execute(new TeamLineupRefreshTask(refreshRepository, currentTeamId, eventId, refreshTask));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Undoes the subscriptions made in onResume. The keys may be null if buildCacheKeys found
        // an id missing.
        TopicSubscriptions.unsubscribe(localCacheKey);
        TopicSubscriptions.unsubscribe(awayCacheKey);
    }

    @Override
    public final void onPause() {
        super.onPause();
        TopicSubscriptions.unsubscribe(localCacheKey);
        TopicSubscriptions.unsubscribe(awayCacheKey);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Recorded here, so getInstance can return this fragment only after it has resumed.
        instance = new WeakReference(this);
        // Reloads the selected team without forcing a refresh each time the fragment resumes, then
        // subscribes both topics.
        loadLineup(false);

        // subscribe topics
        TopicSubscriptions.subscribe(localCacheKey, false);
        TopicSubscriptions.subscribe(awayCacheKey, false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state takes priority over the active detail fragment's event. Cache keys are then
        // built from whichever event was found.
        if (savedInstanceState != null) {
            matchEvent = (SoccerMatchEvent) savedInstanceState.getParcelable("soccerMatchEvent");
        } else if (MatchDetailFragment.getActiveInstance() != null) {
            matchEvent = MatchDetailFragment.getActiveInstance().matchEvent;
        }

        buildCacheKeys();

        // without a match event, load it by its id
        if (matchEvent == null) {
            ProgramRepository repository = ProgramRepository.getInstance();
            TypedHolder callback = new TypedHolder(this, 4);
            ExecutorHolder2.background.execute(new MatchLoadTask(repository, eventId, callback));
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Uses the same key that onCreate reads back.
        outState.putParcelable("soccerMatchEvent", this.matchEvent);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(sky.com.R.layout.fragment_match_lineups, container, false);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Order matters: the colour is refreshed before the shared drawable goes on the chosen
        // tab. The other tab is reset to the plain tab colour, and the lineup is reloaded for the
        // new side.
        if (viewId == sky.com.R.id.match_lineup_local_btn) {
            selectedSide = 0; // local
            getView().findViewById(sky.com.R.id.match_lineup_visitor_btn).setSelected(false);
            updateSelectionColor();
            localButton.setBackground(selectionBackground);
            
            MatchStyle style = matchStyle;
            if (style != null) {
                ColorScheme cs = style.colorScheme;
                if (cs != null) {
                    awayTeamName.setTextColor(Color.parseColor(cs.tabTextColor));
                    localTeamName.setTextColor(Color.parseColor(matchStyle.colorScheme.selectedTabTextColor));
                    awayButton.setBackgroundColor(Color.parseColor(matchStyle.colorScheme.tabBackgroundColor));
                }
            }
            v.setSelected(true);
            loadLineup(false);
        } else if (viewId == sky.com.R.id.match_lineup_visitor_btn) {
            // Mirrors the local branch for the away side.
            selectedSide = 1; // away
            getView().findViewById(sky.com.R.id.match_lineup_local_btn).setSelected(false);
            updateSelectionColor();
            awayButton.setBackground(selectionBackground);
            
            MatchStyle style = matchStyle;
            if (style != null) {
                ColorScheme cs = style.colorScheme;
                if (cs != null) {
                    localTeamName.setTextColor(Color.parseColor(cs.tabTextColor));
                    awayTeamName.setTextColor(Color.parseColor(matchStyle.colorScheme.selectedTabTextColor));
                    localButton.setBackgroundColor(Color.parseColor(matchStyle.colorScheme.tabBackgroundColor));
                }
            }
            v.setSelected(true);
            loadLineup(false);
        }
    }

    public static final int padding;

    static {
        // 40dp converted to pixels once, when the class loads, and used by fillFormation for row
        // insets.
        padding = (int) DialogToastUtil.dpToPx(40.0F, App.instance);
    }

    /**
     * Orders tuples by positionRank of their position; if either position cannot be read, compare
     * returns 3.
     */
    public static final class PositionComparator implements Comparator {
        @Override
        public final int compare(Object o1, Object o2) {
            TeamLineupFormationTuple2 t1 = (TeamLineupFormationTuple2) o1;
            TeamLineupFormationTuple2 t2 = (TeamLineupFormationTuple2) o2;
            try {
                return positionRank(t1.teamLineup.position) - positionRank(t2.teamLineup.position);
            } catch (Exception e) {
                return 3;
            }
        }

        /**
         * Known codes rank from 0 to 2. Any other code ranks 3, and so does a null code, because
         * the exception it raises is caught.
         */
        public static int positionRank(String positionCode) {
            try {
                if (positionCode.equals("")) return 0;
                if (positionCode.equals("")) return 1;
                if (positionCode.equals("")) return 2;
            } catch (Exception ignore) {}
            return 3;
        }

    }
}
