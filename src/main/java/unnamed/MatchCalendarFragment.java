/*
 * Shows the match calendar: it loads the match list JSON through MediaCache into a
 * WorldCupFetchCallback, fills a ListView through MatchListAdapter, and opens a match when a row,
 * a bracket cell or a notification argument picks one. parseMatches merges partial updates into
 * matches and rawJson, then writes rawJson back to the same cache entry. scheduleNotifications
 * indexes in-play matches in matchesByMinute and keeps at most one NotificationScheduler thread
 * running. Topic subscription follows onResume and onPause, and users without access get a login
 * dialog whose result comes back in onActivityResult.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sky.com.App;
import sky.com.R;
import sky.com.base.BaseActivity;
import sky.com.base.SEL;
import sky.com.notifications.SkyMessagingService;
import sky.com.worldcup.model.Match;

/**
 * Match calendar screen. List rows report taps through ContentListener, and buttons report through
 * View.OnClickListener.
 */
public class MatchCalendarFragment extends BaseActionFragment implements View.OnClickListener, ContentListener {

    /**
     * Weak, so this static field does not keep a destroyed fragment alive; it is set in
     * onViewCreated and cleared in onDestroyView.
     */
    public static WeakReference currentInstance = null;

    public JSONObject rawJson;
    public ListView listView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public MatchListAdapter adapter;
    /**
     * The match last picked by a row or bracket tap; onActivityResult reopens it after a
     * successful login.
     */
    public Match selectedMatch = null;

    /**
     * The adapter is built on this same list, so replacing elements here changes the rows once
     * notifyDataSetChanged runs.
     */
    public final ArrayList matches = new ArrayList();
    public final ArrayList knockoutMatches = new ArrayList<>();
    public boolean loadingFlag = false;
    public Thread notifyThread;
    /**
     * Rebuilt from scratch on every scheduleNotifications call, with one Match per key.
     */
    public final HashMap matchesByMinute = new HashMap<>();
    public static final ArrayList notifTypeCodes = new ArrayList();

    static {
        notifTypeCodes.add(115);
        notifTypeCodes.add(113);
        notifTypeCodes.add(111);
        notifTypeCodes.add(118);
        notifTypeCodes.add(117);
        notifTypeCodes.add(116);
        notifTypeCodes.add(119);
        notifTypeCodes.add(114);
        notifTypeCodes.add(112);
        notifTypeCodes.add(123);
        notifTypeCodes.add(122);
        notifTypeCodes.add(126);
        notifTypeCodes.add(121);
        notifTypeCodes.add(120);
        notifTypeCodes.add(125);
        notifTypeCodes.add(124);
        notifTypeCodes.add(127);
        notifTypeCodes.add(128);
        notifTypeCodes.add(131);
        notifTypeCodes.add(132);
        notifTypeCodes.add(133);
        notifTypeCodes.add(134);
        notifTypeCodes.add(129);
        notifTypeCodes.add(130);
        notifTypeCodes.add(514);
        notifTypeCodes.add(505);
        notifTypeCodes.add(512);
        notifTypeCodes.add(508);
        notifTypeCodes.add(139);
        notifTypeCodes.add(140);
        notifTypeCodes.add(141);
        notifTypeCodes.add(142);
    }

    /**
     * Returns the fragment only when the weak reference is set, its target has not been collected
     * and it is still attached to an activity; otherwise returns null, so background callers can
     * check before touching views.
     */
    public static MatchCalendarFragment getInstance() {
        return (currentInstance != null && currentInstance.get() != null && ((MatchCalendarFragment)currentInstance.get()).getActivity() != null) ? (MatchCalendarFragment)currentInstance.get() : null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Set first, so getInstance finds this fragment for any callback started later in this
        // method.
        currentInstance = new WeakReference(this);
        super.onViewCreated(view, savedInstanceState);
        // from notifications
        IntentFilter notifFilter = SkyMessagingService.openMatchFilter;
        // A notifTypeCode argument means the screen was opened from a notification; where
        // App.region.isNotMexico is false, users without access get the dialog and everyone else
        // goes straight to the match.
        if(getArguments().getSerializable("notifTypeCode") != null) {
            if(App.region.isNotMexico) {
                // do nothing
            }else {

                // show login dialog
                if (!App.user.hasAccess) {
                    Context context = getActivity();
                    // When login is possible the dialog has two buttons and the positive one
                    // starts login; otherwise it has a single acknowledgement button.
                    String[] texts =  App.user.canLogin ?  new String[]{"Cancelar", "Iniciar sesión"} : new String[]{"Aceptar"};
                    DialogToastUtil.showAlertDialog(context, R.string.reminder_edition_info_label, R.drawable.ic_action_about_light,
                            context.getString(R.string.wc_no_content_allowed), 0,
                            (dialog, which) -> {
                        // Request code 18 is the one onActivityResult answers by reopening
                        // selectedMatch.
                        if(which == DialogInterface.BUTTON_POSITIVE) {
                            // open login
                            SEL.openForResult(18, MatchCalendarFragment.this);
                        }
                    }, texts);
                } else {
                    // Hands over the received arguments Bundle unchanged.
                    MatchNavigator.openMatch(getArguments(), this);
                }
            }
        }

        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        // A pull-to-refresh always forces a new download.
        swipeRefreshLayout.setOnRefreshListener(() -> loadMatches(true));
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_blue_dark, R.color.holo_blue_light, R.color.holo_blue_dark);

        // create adapter
        adapter = new MatchListAdapter(matches, this, this, this, R.layout.item_list_wc_match, R.layout.list_header_wc_match_calendar);
        listView = view.findViewById(R.id.list);
        listView.setAdapter(adapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        view.findViewById(R.id.wc_knock_out_phase).setVisibility(View.GONE);
        ActionBar actionBar = ((BaseActivity)getActivity()).getSupportActionBar();
        if(actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
        // listeners
        view.findViewById(R.id.wc_footer).setOnClickListener(this);
        view.findViewById(R.id.button_go_to_current).setOnClickListener(this);
        View btn = view.findViewById(R.id.wc_change_phase_button);
        // The phase button may be missing from the layout, so it is wired only when found.
        if(btn != null) {
            btn.setOnClickListener(this);
        }
        // load matches
        loadMatches(false);
    }

    @Override
    public void onItemClick(int position, Object dataItem) {
        // Kept so a later login result for request 18 can reopen the same match.
        selectedMatch = (Match) dataItem;
        Bundle args = new Bundle();
        args.putParcelable("arg:match", selectedMatch);
        MatchNavigator.openMatch(args, this);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_wc_match_calendar;
    }

    @Override
    public CharSequence getTitleText() {
        return " ";
    }

    /**
     * Requests entry 816 of the world cup cache; the result goes to WorldCupFetchCallback, not to
     * this method.
     */
    public final void loadMatches(boolean forceDownload) {
        Integer key = 816;
        // Skips a second request while one is running, so the load from onViewCreated and the
        // forced load from onResume do not both fetch.
        if(MediaCache.isRunning(R.id.cache_world_cup, key)) {
            return;
        }

        boolean download = false;
        // Downloads when forced or when nothing is cached yet; the last fetch argument is 1L in
        // that case and -1L otherwise.
        if(forceDownload || !MediaCache.isCached(R.id.cache_world_cup, key)) {
            download = true;
        }
        // The spinner turns on only for an empty list, or stays on if a pull started it, so a
        // reload of a filled list runs silently.
        swipeRefreshLayout.setRefreshing(matches.isEmpty() || swipeRefreshLayout.isRefreshing());

        MediaCache.fetch(R.id.cache_world_cup, key, null, null, new WorldCupFetchCallback(this) , download ? 1L : -1L);
    }

    public final void scrollToCurrentMatch() {
        if(matches != null && !matches.isEmpty() && adapter != null && listView != null) {
            Match current = null;
            // Walks matches in list order and stops at the first one that is live with a status
            // other than 11, 7 or 8, or whose status is 9, 10 or 14; when none qualifies, current
            // ends as the last match.
            for(int i = 0; i < matches.size(); i++){
                current = (Match)matches.get(i);
                if((current.isLive() && (!current.isLive() || (current.status != 11 && current.status != 7 && current.status != 8))) || (current.status == 9 || current.status == 10 || current.status == 14)) {
                    // For status 14 the previous match is chosen instead, unless this is the first
                    // one; for example, a status 14 match at index 5 scrolls to index 4.
                    if(current.status == 14 && i > 0) {
                        current = (Match)matches.get(i - 1);
                    }

                    break;
                }
            }

            // Adapter rows hold data indices as Integers, so the data index is boxed to find the
            // list position, which can differ from the data index.
            int index = adapter.rows.indexOf(Integer.valueOf(adapter.data.indexOf(current)));
            String matchId = current.matchId;
            String homeName = current.homeTeam.name;
            String awayName = current.awayTeam.name;
            int position = index;
            // Posted so the check and scroll run on the UI thread after work already queued for
            // the list.
            listView.post(new Runnable() {
                public void run() {
                    listView.setItemChecked(position, true);
                    listView.smoothScrollToPositionFromTop(position, 0);
                }
            });
        }
    }

    /**
     * Shows the flag from disk at once when present, then asks for a reload only if the cached
     * copy is outdated; FlagImageCallback puts the newer bitmap on the same view.
     */
    public final void loadFlag(ImageView iView, int teamId) {
        if(iView == null) {
            return;
        }

        Bitmap img = MediaCache.loadFromDisk(R.id.cache_wc_team_flag_thumb, teamId);
        if(img != null) {
            iView.setImageBitmap(img);
        }
        if(MediaCache.isOutdated(R.id.cache_wc_team_flag_thumb, teamId)) {
            MediaCache.loadWithArg(R.id.cache_wc_team_flag_thumb, teamId, this, new FlagImageCallback(iView));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unsubscribe in onPause, so the calendar topic is followed only while the
        // screen is resumed.
        TopicSubscriptions.subscribe("wc18_cal", false);
        // Forces a download on every resume; if the load from onViewCreated is still running, this
        // call returns early.
        loadMatches(true);
        adapter.notifyDataSetChanged();
        scheduleNotifications();

    }

    @Override
    public void onPause() {
        super.onPause();
        TopicSubscriptions.unsubscribe("wc18_cal");
    }

    /**
     * Clearing first lets matches that are no longer in play drop out of the index.
     */
    public final void scheduleNotifications() {
        matchesByMinute.clear();
        Iterator iterator = matches.iterator();

        while(iterator.hasNext()) {
            Match match = ((Match)iterator.next());
            // Only in-play matches are indexed; when two give the same key, the later one in list
            // order replaces the earlier.
            if(match.isInPlay()) {
                int minute = (int)(match.kickoffTime.getTime() % 60000);
                matchesByMinute.put(minute, match);
            }
        }

        // Starts a thread only when none exists or the last one has ended, so repeated calls from
        // onResume and parseMatches do not stack threads.
        if(notifyThread == null || !notifyThread.isAlive()) {
            notifyThread = new Thread(new NotificationScheduler(this));
            notifyThread.start();
        }
    }

    /**
     * Merges an update whose s[0].r array holds match rows: each row replaces the entry with the
     * same matchId in matches and in rawJson at the same index i, which relies on both lists being
     * in the same order. Rows with no matching id are dropped, not appended.
     */
    public final void parseMatches(JSONObject json) {
        if(json == null) {
            return;
        }
        try {
            JSONArray matches = json
                    .getJSONArray("s")
                    .getJSONObject(0)
                    .getJSONArray("r");

            for(int j = 0; j < matches.length(); j++) {
                JSONArray arr = matches.getJSONArray(j);
                Match match = new Match(arr);
                // The scan does not stop at the first hit, so every entry with a duplicate id is
                // replaced.
                for(int i=0; i < this.matches.size(); i++) {
                    Match item = (Match)this.matches.get(i);
                    if(item.matchId.equals(match.matchId)) {
                        // update existing
                        this.matches.set(i, match);
                        // update the raw data
                        rawJson.getJSONArray("s").getJSONObject(0).getJSONArray("r").put(i, arr);
                    }
                }
            }
            // The refresh goes through runOnUiThread because this method may run off the UI
            // thread, and it is skipped once the fragment is detached.
            if(getInstance() != null && getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        if(adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }

            // Notifications and the cache file are updated only when the whole update parsed; a
            // JSONException skips both, though rows merged before the failure stay.
            scheduleNotifications();
            // Writes to the same cache key that loadMatches reads, so a later load without
            // forceDownload sees the merged data.
            MediaCache.saveText(MediaCache.fileFor(null, R.id.cache_world_cup, 816), rawJson.toString());
        } catch(JSONException ex) {
            // malformed update: keep the current data
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 18, started from the notification access dialog, is handled here; a
        // successful login reopens selectedMatch.
        switch(requestCode) {
            case 18:
            {
                if(resultCode == Activity.RESULT_OK) {
                    // open the selected match again
                    Bundle args = new Bundle();
                    args.putParcelable("arg:match", selectedMatch);
                    MatchNavigator.openMatch(args, this);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so getInstance returns null to callbacks that arrive after the view is gone.
        currentInstance = null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_go_to_current:
                scrollToCurrentMatch();
                break;
            case R.id.wc_change_phase_button:
                View groupsPhase = getView().findViewById(R.id.wc_groups_phase);
                View knockoutPhase = getView().findViewById(R.id.wc_knock_out_phase);
                // Flips the groups view first, sets the knockout view to the opposite of its new
                // state, and sets the button text to the phase that is not on screen.
                groupsPhase.setVisibility((groupsPhase.getVisibility() == View.GONE)? View.VISIBLE : View.GONE);
                knockoutPhase.setVisibility((groupsPhase.getVisibility() != View.GONE)? View.GONE : View.VISIBLE);
                ((TextView)view).setText((groupsPhase.getVisibility() != View.GONE)? "Eliminatorias" : "Fase de grupos");
                break;
            case R.id.btn_open_btg:
                // Tries the external app first; any failure falls back to its page in the store
                // app, and if no app handles the store scheme, to the store's web page.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch(Exception e) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.streamapp"));
                        startActivity(intent);
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.streamapp")));
                    }
                }
                break;
            case R.id.wc_toggle_notification_button:
                Objects.toString(view.getTag());
                // Toggling is allowed for users with access, or anywhere App.region.isNotMexico
                // holds; the key suffix differs by region, so each region keeps its own preference
                // and topic.
                if(App.user.hasAccess || App.region.isNotMexico) {
                    String key =  view.getTag() +(App.region.isNotMexico? "_notif_ca" : "_notif");
                    // Flips the stored flag, then reads it back to pick the icon and to subscribe
                    // or unsubscribe; the key without the preference prefix is the topic name.
                    PrefsHelper.putBoolean("pref_wc_notif_match_"+key, !PrefsHelper.getBoolean("pref_wc_notif_match_"+key));

                    if(PrefsHelper.getBoolean("pref_wc_notif_match_"+key)) {
                        ((ImageView)view).setImageResource(R.drawable.ic_action_notif_on);
                        TopicSubscriptions.subscribe(key, true);

                    } else {

                        ((ImageView)view).setImageResource(R.drawable.ic_action_notif_outline);
                        TopicSubscriptions.unsubscribe(key);
                    }
                } else {

                    Context context = getActivity();
                    String[] texts =  App.user.canLogin ?  new String[]{"Cancelar", "Iniciar sesión"} : new String[]{"Aceptar"};
                    DialogToastUtil.showAlertDialog(context, R.string.app_name, R.drawable.ic_action_about_light,
                            context.getString(R.string.wc_no_notifications_allowed), 0,
                            (dialog, which) -> {
                        // This dialog starts login with request code 19.
                        if(which == DialogInterface.BUTTON_POSITIVE) {
                            // open login
                            SEL.openForResult(19, MatchCalendarFragment.this);
                        }
                    }, texts);
                }
                break;
            case R.id.wc_match_bracket:
                // The match id is the tag of the tapped view's parent. The search ignores case and
                // the last hit in knockoutMatches wins; with no hit, selectedMatch keeps its
                // earlier value and that match opens.
                String matchId = (String) ((View) view.getParent()).getTag();
                // find match for this id
                for (Match match : (ArrayList<Match>) knockoutMatches) {
                    if (match.matchId.equalsIgnoreCase(matchId))
                        selectedMatch = match;
                }
                Bundle args = new Bundle();
                args.putParcelable("arg:match", selectedMatch);
                MatchNavigator.openMatch(args, this);
                break;
            case R.id.wc_footer:
                // The footer works as a back button.
                getActivity().onBackPressed();
                break;
        }
    }
}
