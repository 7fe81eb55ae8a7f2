/*
 * Shows the detail screen of one football match: a header with teams, score, penalty result,
 * status, logos and broadcast channels, and a pager with live, lineup and stats child fragments.
 * onCreate reads the match, ids and topic names from the arguments. onViewCreated finds the views,
 * applies the tournament style, then either binds the match it already has or loads it on a
 * background executor, and bindMatch fills the header once data is present. onResume publishes the
 * instance for getActiveInstance, starts a refresh thread, subscribes to the stats topic and
 * requests statistics, while onPause and onDestroyView unsubscribe. A configuration change
 * detaches and reattaches the fragment so its views are rebuilt.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import sky.com.App;
import sky.com.database.entity.sports.EventChannel;
import sky.com.database.entity.sports.soccer.SoccerMatch;
import sky.com.database.tuple.sports.SoccerMatchEvent;
import sky.com.model.GuideCache;

public class MatchDetailFragment extends BaseActionFragment {

    /**
     * Set in onResume; a weak reference so the static field does not keep a discarded fragment alive.
     */
    public static WeakReference currentInstance;

    public ViewPager viewPager;
    public ImageView localFlag;
    public ImageView visitorFlag;
    public ImageView tournamentBgView;

    public TextView localTeamName;
    public TextView visitorTeamName;
    public TextView localTeamScore;
    public TextView visitorTeamScore;
    public TextView matchStadium;
    public TextView matchGameDate;
    public TextView matchStartTime;
    public TextView matchJornada;
    public TextView matchDash;

    public TextView localPenaltyScore;
    public TextView visitorPenaltyScore;
    public TextView matchPenalty;
    public TextView matchPenaltyDash;
    public LinearLayout penaltyContainer;
    public LinearLayout penaltyTextContainer;
    public RelativeLayout detailContainer;
    public RelativeLayout toolbarHelpLayout;

    public TabLayout tabLayout;
    public ViewGroup channelsContainer;
    public SoccerMatchEvent matchEvent;
    public MatchPagerAdapter pagerAdapter;

    /**
     * Holds the most recently started refresh thread; bindMatch and onResume each replace the
     * reference when they start a new one.
     */
    public Thread loadThread = null;

    /**
     * Pieces of the home and away score strings after splitting at the penalty markers; they are
     * only filled when both scores carry a penalty part.
     */
    public String[] localScoreParts;
    public String[] visitorScoreParts;

    public View channelView;
    public ImageButton notificationButton, btgButton;

    public String eventId;
    public String tournamentId;
    public String tournamentName;
    public String statsTopic;
    public String commentaryAlertTopic;

    // Matches a score that carries a penalty result, e.g. "2 (4p)"
    public final String penaltyScoreRegex = "[\\d]\\s?[(][\\d][p]?[)]";
    // Splits such a score into the match part and the penalty part
    public final String penaltySplitRegex = "[\\(p)]";

    /**
     * Returns null when nothing was recorded, the referent was collected, getActivity() is null or isResumed() is
     * false, so callers must handle null.
     */
    public static MatchDetailFragment getActiveInstance() {
        MatchDetailFragment instance = null;
        if (MatchDetailFragment.currentInstance != null && MatchDetailFragment.currentInstance.get() != null) {
            MatchDetailFragment fragment = (MatchDetailFragment) MatchDetailFragment.currentInstance.get();
            if (fragment.getActivity() != null && fragment.isResumed()) {
                instance = (MatchDetailFragment) MatchDetailFragment.currentInstance.get();
            }
        }
        return instance;
    }

    /**
     * Adds fixed display options to the caller's bundle and passes it to
     * BaseActionFragment.showIn; the bundle is expected to already hold the keys onCreate reads
     * ("tournamentId", "tournamentName", "match" or "eventId").
     */
    public static void putArguments(final Bundle args, final Object requester) {
        args.putBoolean("ui:trlb", true);
        args.putInt("ui:menu", 0);
        args.putBoolean("!dialog", true);
        args.putInt(":!putOnContainerWithId", View.NO_ID);
        BaseActionFragment.showIn(MatchDetailFragment.class, requester, args, 0);
    }

    @Override public final int getLayoutRes() {
        return sky.com.R.layout.fragment_match_detail;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = view.findViewById(sky.com.R.id.viewPager);
        tabLayout = view.findViewById(sky.com.R.id.tabLayout);
        toolbarHelpLayout = view.findViewById(sky.com.R.id.toolbar_help_layout);
        localTeamName = view.findViewById(sky.com.R.id.match_local_team_name);
        visitorTeamName = view.findViewById(sky.com.R.id.match_visitor_team_name);
        localTeamScore = view.findViewById(sky.com.R.id.match_local_team_score);
        visitorTeamScore = view.findViewById(sky.com.R.id.match_visitor_team_score);
        matchJornada = view.findViewById(sky.com.R.id.match_jornada);
        matchStadium = view.findViewById(sky.com.R.id.match_stadium);
        matchGameDate = view.findViewById(sky.com.R.id.match_game_date);
        matchStartTime = view.findViewById(sky.com.R.id.match_start_time);
        matchDash = view.findViewById(sky.com.R.id.match_dash);
        localFlag = view.findViewById(sky.com.R.id.match_local_flag);
        visitorFlag = view.findViewById(sky.com.R.id.match_visitor_flag);
        channelsContainer = getView().findViewById(sky.com.R.id.channels);
        notificationButton = view.findViewById(sky.com.R.id.btnNotification);
        // notificationClickListener is a field initialiser, so it already exists by the time the
        // views are created.
        notificationButton.setOnClickListener(notificationClickListener);
        localPenaltyScore = view.findViewById(sky.com.R.id.match_local_penalty_score);
        visitorPenaltyScore = view.findViewById(sky.com.R.id.match_visitor_penalty_score);
        matchPenalty = view.findViewById(sky.com.R.id.match_penalty);
        matchPenaltyDash = view.findViewById(sky.com.R.id.match_penalty_dash);
        penaltyContainer = view.findViewById(sky.com.R.id.penalty_container);
        penaltyTextContainer = view.findViewById(sky.com.R.id.penalty_text_container);
        detailContainer = view.findViewById(sky.com.R.id.detail_container);
        btgButton = view.findViewById(sky.com.R.id.btBTG);
        btgButton.setOnClickListener(btgClickListener);

        // This runs after the lookups above because in landscape updateActionBar writes to
        // detailContainer and viewPager.
        updateActionBar();

        // Colours the header with the tournament style once it arrives; a null style leaves the
        // layout's own colours in place.
        ProgramRepository.getInstance().loadTournamentStyle(tournamentId, new ResultCallback3() {
            @Override public void onResult(Object result) {
                MatchStyle style = (MatchStyle) result;
                if (style != null) {
                    // Color.parseColor throws on a malformed colour string; the catch stops at
                    // that point, so colours already applied stay (e.g. a bad subtitleColor still
                    // leaves the title and score colours set).
                    try {
                        toolbarHelpLayout.setBackgroundColor(Color.parseColor(style.colors.backgroundColor));
                        tabLayout.setBackgroundColor(Color.parseColor(style.colors.backgroundColor));
                        localTeamName.setTextColor(Color.parseColor(style.colors.titleColor));
                        visitorTeamName.setTextColor(Color.parseColor(style.colors.titleColor));
                        localTeamScore.setTextColor(Color.parseColor(style.colors.scoreColor));
                        localTeamScore.setTextColor(Color.parseColor(style.colors.scoreColor));
                        matchDash.setTextColor(Color.parseColor(style.colors.scoreColor));
                        visitorTeamScore.setTextColor(Color.parseColor(style.colors.scoreColor));
                        matchJornada.setTextColor(Color.parseColor(style.colors.subtitleColor));
                        matchStadium.setTextColor(Color.parseColor(style.colors.subtitleColor));
                        matchGameDate.setTextColor(Color.parseColor(style.colors.subtitleColor));
                        matchStartTime.setTextColor(Color.parseColor(style.colors.subtitleColor));
                        localPenaltyScore.setTextColor(Color.parseColor(style.colors.scoreColor));
                        visitorPenaltyScore.setTextColor(Color.parseColor(style.colors.scoreColor));
                        matchPenaltyDash.setTextColor(Color.parseColor(style.colors.scoreColor));
                        matchPenalty.setTextColor(Color.parseColor(style.colors.scoreColor));

                    } catch (Exception e) {
                    }
                }
            }
        });

        tournamentBgView = view.findViewById(sky.com.R.id.tournamentBg);
        // Loads the tournament background image through the media cache; a null bitmap or a
        // missing view leaves the background unchanged.
        MediaCache.loadWithArg(sky.com.R.id.cache_sp_statistics_tournament_bg, tournamentId, MatchDetailFragment.this, new MediaCache.Callback() {
            @Override public void onResult(final Object result, boolean loadedFromNetwork) {
                if (result == null || tournamentBgView == null)
                    return;
                try {
                    Bitmap bm = (Bitmap) result;
                    BitmapDrawable ob = new BitmapDrawable(getResources(), bm);
                    tournamentBgView.setImageDrawable(ob);
                } catch (Exception e) {
                }
            }
        });

        // A match passed in the arguments is shown at once; otherwise loadMatch fetches it by
        // eventId and bindMatch runs from its callback.
        if (matchEvent != null) {
            bindMatch();
        } else {
            loadMatch(false);
        }

        // The adapter is built only once per fragment instance, so when the view is rebuilt (for
        // example after the detach and attach in onConfigurationChanged) the same three child
        // fragments are reused. Every child receives the same eventId and tournamentId bundle.
        if (pagerAdapter == null) {
            pagerAdapter = new MatchPagerAdapter(getChildFragmentManager());
            Bundle bundle = new Bundle();
            bundle.putString("eventId", eventId);
            bundle.putString("tournamentId", tournamentId);
            new LiveFragment();
            LiveFragment liveFragment = new LiveFragment();
            liveFragment.setArguments(bundle);
            pagerAdapter.fragments.add(liveFragment);
            pagerAdapter.titles.add("EN DIRECTO");
            new MatchLineupFragment2();
            MatchLineupFragment2 lineupFragment = new MatchLineupFragment2();
            lineupFragment.setArguments(bundle);
            pagerAdapter.fragments.add(lineupFragment);
            pagerAdapter.titles.add("ALINEACIONES");
            new StatsFragment();
            StatsFragment statsFragment = new StatsFragment();
            statsFragment.setArguments(bundle);
            pagerAdapter.fragments.add(statsFragment);
            pagerAdapter.titles.add("ESTADÍSTICAS");
        }
        viewPager.setAdapter(pagerAdapter);
        // With three pages, a limit of 2 keeps every tab alive whichever one is selected.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager, false);

        // Looks up the saved alert state for the commentary topic off the main thread: no state
        // shows the outline icon, and any state shows the active icon.
        NotificationStore store = NotificationStore.getInstance();
        ResultCallback3 callback = new ResultCallback3() {
            @Override
            public void onResult(final Object result) {
                NotificationState state = (NotificationState) result;
                notificationButton.setBackgroundResource(state == null ? sky.com.R.drawable.ic_action_notif_outline : sky.com.R.drawable.ic_action_notif_on);
            }
        };

        String topic = commentaryAlertTopic;

        (Executors.newSingleThreadExecutor()).execute(new NotificationTask(store, topic, callback));
    }

    @Override public final CharSequence getTitleText() {
        return " ";
    }

    /**
     * Copies matchEvent into the header. It is called again after each load, so each step
     * overwrites or resets what an earlier call set. It does nothing while no match is known.
     */
    public final void bindMatch() {
        if (this.matchEvent == null)
            return;
        localTeamName.setText(matchEvent.homeTeamName);
        visitorTeamName.setText(matchEvent.awayTeamName);
        matchJornada.setText(matchEvent.competition);
        String statusText;
        // An UNKNOWN status shows a fixed notice in place of the match status text.
        if (matchEvent.resolveStatus() == SoccerMatchEvent.MatchStatus.UNKNOWN) {
            statusText = "Datos no actualizados";
        } else {
            SoccerMatch match = matchEvent.match;
            statusText = match != null ? match.status : "";
        }
        matchGameDate.setText(statusText);

        // Penalty layout is used only when both scores match penaltyScoreRegex as a whole string,
        // i.e. a single digit, optional space, "(", a single digit, optional "p", ")". For example
        // "2 (4p)" matches, but "10 (4p)" and plain "2" do not.
        if (matchEvent.match != null && matchEvent.match.homeShortName != null && matchEvent.match.awayShortName != null
                && matchEvent.match.homeShortName.matches(penaltyScoreRegex)
                && matchEvent.match.awayShortName.matches(penaltyScoreRegex)) {
            penaltyContainer.setVisibility(View.VISIBLE);
            penaltyTextContainer.setVisibility(View.VISIBLE);
            // Splitting on "(", "p" and ")" drops the trailing empty pieces, so "2 (4p)" becomes
            // ["2 ", "4"]. Index 0 goes to the main score and any later piece goes to the penalty
            // score.
            localScoreParts = matchEvent.match.homeShortName.split(penaltySplitRegex);
            visitorScoreParts = matchEvent.match.awayShortName.split(penaltySplitRegex);
            for (int i = 0; i < localScoreParts.length; i++) {
                if (i == 0)
                    localTeamScore.setText(localScoreParts[i]);
                else
                    localPenaltyScore.setText(localScoreParts[i]);
            }
            for (int i = 0; i < visitorScoreParts.length; i++) {
                if (i == 0)
                    visitorTeamScore.setText(visitorScoreParts[i]);
                else
                    visitorPenaltyScore.setText(visitorScoreParts[i]);
            }
        } else {
            penaltyContainer.setVisibility(View.GONE);
            penaltyTextContainer.setVisibility(View.GONE);
            localTeamScore.setText(matchEvent.match != null ? matchEvent.match.homeShortName : "");
            visitorTeamScore.setText(matchEvent.match != null ? matchEvent.match.awayShortName : "");
        }
        // A literal "null" title is treated the same as a missing one.
        if (matchEvent.title != null && !matchEvent.title.equals("null"))
            matchStadium.setText(matchEvent.title);
        else
            matchStadium.setText("");
        // There are three display states: in play shows the score with the current minute, started
        // or finished shows the score with the status text, and anything else hides the score and
        // shows the kickoff day and time.
        if (matchEvent.isInPlay()) {
            matchDash.setVisibility(View.VISIBLE);
            localTeamScore.setVisibility(View.VISIBLE);
            visitorTeamScore.setVisibility(View.VISIBLE);
            matchGameDate.setText(matchEvent.describeMinute());
            matchStartTime.setVisibility(View.INVISIBLE);
        } else if (matchEvent.isStarted() || matchEvent.isFinished()) {
            matchDash.setVisibility(View.VISIBLE);
            localTeamScore.setVisibility(View.VISIBLE);
            visitorTeamScore.setVisibility(View.VISIBLE);
            matchGameDate.setVisibility(View.VISIBLE);
            matchStartTime.setVisibility(View.INVISIBLE);
        } else {
            matchDash.setVisibility(View.INVISIBLE);
            localTeamScore.setVisibility(View.INVISIBLE);
            visitorTeamScore.setVisibility(View.INVISIBLE);
            matchStartTime.setVisibility(View.VISIBLE);
            matchGameDate.setVisibility(View.VISIBLE);
            // Before kickoff no result exists, so the penalty rows are hidden even if the branch
            // above showed them.
            matchGameDate.setText(DateUtils.formatWithPattern("d MMM.", matchEvent.event.startTime));
            matchStartTime.setText(DateUtils.formatWithPattern("h:mm a", matchEvent.event.startTime));
            penaltyContainer.setVisibility(View.GONE);
            penaltyTextContainer.setVisibility(View.GONE);

        }

        // Logos are looked up by team id, and only when match data exists.
        if (matchEvent.match != null)
            loadTeamLogo(localFlag, matchEvent.match.homeTeam);

        if (matchEvent.match != null)
            loadTeamLogo(visitorFlag, matchEvent.match.awayTeam);

        // The alert button is offered only while the match status is known and is not
        // "Finalizado".
        String status = matchEvent.match != null ? matchEvent.match.status : null;
        if (status != null && !status.equals("Finalizado")) {
            ScheduledExecutorService executor = App.scheduledExecutor;
            notificationButton.setVisibility(View.VISIBLE);
        } else {
            notificationButton.setVisibility(View.GONE);
        }

        if (matchEvent.event.bettingAvailable) {
            btgButton.setVisibility(View.VISIBLE);
        } else {
            btgButton.setVisibility(View.GONE);
        }

        // bindMatch runs repeatedly, so old channel cells are cleared first to avoid duplicates.
        channelsContainer.removeAllViews();
        LayoutInflater li = (getActivity() != null) ? getActivity().getLayoutInflater() : null;

        if (li != null) {
            for (int x = 0; x < matchEvent.channels.size(); x++) {
                channelView = li.inflate(sky.com.R.layout.channel_item_tournament_calendar, channelsContainer, false);
                // The view id is the channel's index, and the tag combines the event key with that
                // index so that late logo results can tell which cell they belong to.
                channelView.setId(x);

                final String cellTag = "cell_" + matchEvent.event.eventTitleKey + "_" + x;
                channelView.setTag(cellTag);

                // The channel name must be numeric and known to GuideCache; otherwise the cell
                // just inflated is skipped and never added.
                String c = ((EventChannel) matchEvent.channels.get(x)).channelName;
                try {
                    String channelName = GuideCache.getChannelName(Integer.parseInt(c));
                    if (channelName == null)
                        continue;
                } catch (Exception e) {
                    continue;
                }

                ImageView logo = channelView.findViewById(sky.com.R.id.logo);
                Bitmap bm = MediaCache.loadFromDisk(sky.com.R.id.cache_channel_logo, c);
                if (bm != null) {
                    logo.setImageBitmap(bm);
                } else {
                    // channelView is a field that is reassigned on each iteration, so the callback
                    // captures this cell in a local variable instead of reading the field later.
                    final View cellView = channelView;
                    MediaCache.loadWithArg(sky.com.R.id.cache_channel_logo, c, this, new MediaCache.Callback() {
                        @Override public void onResult(final Object result, boolean loadedFromNetwork) {
                            // The result is dropped if the cell's tag no longer matches the one
                            // set when the load began.
                            if (result == null || (cellView != null && !cellView.getTag().equals(cellTag)))
                                return;
                            ImageView logo = cellView.findViewById(sky.com.R.id.logo);
                            logo.setImageBitmap((Bitmap) result);
                        }
                    });
                }
                channelsContainer.addView(channelView);
            }
        }

        // A live refresh thread is started only for a match that has a status other than
        // PROXIMAMENTE and is in play. A missing or PROXIMAMENTE status instead puts the minute
        // description in the date line.
        if (matchEvent != null) {
            String matchStatus = matchEvent.match != null ? matchEvent.match.status : null;
            if (matchStatus != null && !matchStatus.equals(SoccerMatchEvent.MatchStatus.PROXIMAMENTE)) {
                if (matchEvent.isInPlay() && matchEvent != null) {
                    loadThread = new Thread(new MatchRefreshTask(MatchDetailFragment.this));
                    loadThread.start();
                }
            } else {
                matchGameDate.setText(matchEvent.describeMinute());
            }
        }
    }

    /**
     * In landscape it blanks the action bar title and picks the container and pager backgrounds by
     * tournament. In portrait it shows the tournament name, or a fixed fallback when no name is
     * known.
     */
    public final void updateActionBar() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(" ");
            // tournamentId must be non-null here; onCreate defaults it to "NO_ID" when the
            // argument is absent.
            if (!tournamentId.equals("22")) {
                detailContainer.setBackgroundColor(getResources().getColor(sky.com.R.color.detail_transparency));
                viewPager.setBackgroundColor(getResources().getColor(sky.com.R.color.transparent));
            } else {
                detailContainer.setBackgroundColor(getResources().getColor(sky.com.R.color.transparent));
                viewPager.setBackgroundColor(getResources().getColor(sky.com.R.color.viewpager_transparency));
            }
        } else {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(tournamentName != null ? tournamentName : "ACME TV");
        }
    }

    public final NotificationClickListener notificationClickListener = new NotificationClickListener(this);

    /**
     * Shows a team logo from the disk cache at once, then refreshes it in the background when
     * needed. Logos can arrive late, so the view is tagged with the team and TeamLogoCallback
     * applies a result only if the tag is unchanged.
     */
    public final void loadTeamLogo(final ImageView team_logo, final String team_id) {
        if (team_logo == null)
            return;
        final String tag = "team_" + team_id;
        team_logo.setTag(tag);

        // The high-resolution cached logo wins. When it is present, no network refresh is started.
        Bitmap bm = MediaCache.loadFromDisk(sky.com.R.id.cache_sp_statistics_team_logo_x2, team_id);
        if (bm != null)
            team_logo.setImageBitmap(bm);
        else {
            // Without the high-resolution logo, the normal-size one or the placeholder fills the
            // view for now.
            bm = MediaCache.loadFromDisk(sky.com.R.id.cache_sp_statistics_team_logo, team_id);
            if (bm != null)
                team_logo.setImageBitmap(bm);
            else
                team_logo.setImageResource(sky.com.R.drawable.sport_logo_placeholder);
            // The high-resolution logo is fetched only when the cache marks it outdated; when it
            // arrives it replaces whatever was shown.
            if (MediaCache.isOutdated(sky.com.R.id.cache_sp_statistics_team_logo_x2, team_id))
                MediaCache.loadWithArg(sky.com.R.id.cache_sp_statistics_team_logo_x2, team_id, this, new TeamLogoCallback(team_logo, tag));
        }
    }

    /**
     * Tries to open the companion app through its URI scheme. If that fails, it opens the store
     * listing, and if no store app handles that, it opens the store web page.
     */
    public final View.OnClickListener btgClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            Intent intent;
            try {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("bluetogo://"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                try {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.btg"));
                    startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.btg"));
                    startActivity(intent);
                }
            }
        }
    };

    /**
     * Fetches the match for eventId in the background and rebinds the header with it. recursive
     * selects the shared data executor; otherwise a new single-thread executor is created for this
     * one load.
     */
    public final void loadMatch(final boolean recursive) {
        ProgramRepository repository = ProgramRepository.getInstance();
        ResultCallback3 callback = new ResultCallback3() {
            @Override public void onResult(final Object result) {
                SoccerMatchEvent event = (SoccerMatchEvent) result;
                // A null result keeps the previous matchEvent and the current header.
                if (event != null) {
                    matchEvent = event;
                    bindMatch();

                    // Only a missing tournament name is filled from the match subtitle, and the
                    // action bar is then redrawn with it.
                    if (tournamentName == null) {
                        tournamentName = matchEvent.subtitle;
                        updateActionBar();
                    }
                }
            }
        };
        (recursive ? ExecutorHolder2.dataExecutor : Executors.newSingleThreadExecutor())
                .execute(new MatchLoadTask(repository, eventId, callback));
    }

    /**
     * Reads the identifiers once per instance. With no arguments it returns early, leaving
     * tournamentId, eventId and both topics null.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On restore the bundle that onSaveInstanceState saved under "fullArgs" is used.
        Bundle args = (savedInstanceState != null) ? savedInstanceState.getBundle("fullArgs") : getArguments();
        if (args == null)
            return;

        this.tournamentId = args.getString("tournamentId", "NO_ID");
        this.tournamentName = args.getString("tournamentName");
        this.matchEvent = (SoccerMatchEvent) args.getParcelable("match");
        // The match's own key takes precedence over the "eventId" argument. Bundle.getString with
        // a default returns "NO_ID" for a missing or null value, so eventId is non-null past this
        // point.
        if (matchEvent != null && matchEvent.event != null && matchEvent.event.eventTitleKey != null) {
            eventId = matchEvent.event.eventTitleKey;
        } else {
            eventId = args.getString("eventId", "NO_ID");
        }
        // For eventId "123" the topics become "stats-match-123" and "stats-commentary-alert-123".
        if (eventId != null) {
            statsTopic = "stats-match-" + eventId;
            commentaryAlertTopic = "stats-commentary-alert-" + eventId;
        }
    }

    @Override
    public final void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        FragmentManager manager = getFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
        transaction.detach(this);
        // Once detached, the fragment is attached again so its views are rebuilt for the new
        // configuration.
        transaction.runOnCommit(new Runnable() {
            @Override public void run() {
                getFragmentManager().beginTransaction().attach(MatchDetailFragment.this).commitAllowingStateLoss();
            }
        });
        // Allowing state loss keeps the commit from throwing if it happens after the state has
        // been saved.
        transaction.commitAllowingStateLoss();
    }

    @Override public final void onDestroyView() {
        super.onDestroyView();
        // Drops the stats subscription made in onResume.
        TopicSubscriptions.unsubscribe(statsTopic);
    }

    @Override public final void onPause() {
        super.onPause();
        // Drops the stats subscription made in onResume.
        TopicSubscriptions.unsubscribe(statsTopic);
    }

    /**
     * Each resume records this instance, starts a refresh when a match is already known,
     * subscribes to the stats topic that onPause drops, and requests match statistics.
     */
    @Override
    public final void onResume() {
        super.onResume();
        MatchDetailFragment.currentInstance = new WeakReference(this);

        if (matchEvent != null) {
            loadThread = new Thread(new MatchRefreshTask(MatchDetailFragment.this));
            loadThread.start();
        }
        TopicSubscriptions.subscribe(statsTopic, false);

        // The tournament and match ids identify the statistics request in the media cache; if a
        // load with the same parameters is already running, no second one is started.
        final HashMap<String, String> params = new HashMap<>();
        params.put("t", tournamentId);
        params.put("m", eventId);
        final boolean loading = MediaCache.isRunning(sky.com.R.id.cache_sp_statistics_match, params);

        if (!loading) {
            ExecutorHolder2.dataExecutor.execute(new MatchStatisticsTask(ProgramRepository.getInstance(), tournamentId,
                    new StatisticsController(this, params), eventId));
        }
    }

    @Override public final void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the whole arguments bundle so onCreate can rebuild every field on restore.
        outState.putBundle("fullArgs", getArguments());
    }
}
