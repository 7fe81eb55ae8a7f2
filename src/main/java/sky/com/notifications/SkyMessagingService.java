/*
 * Receives Firebase messages and routes each one by its type field. Some types refresh a sports
 * screen that is currently open, usually by queuing a store task for the payload on a shared
 * executor and then asking the screen to reload. Others post a system notification whose tap
 * intent carries extras from buildNotificationExtras, and remote-config messages store new module
 * settings. A world_cup_enabled field is handled first, apart from the type. Screens are reached
 * through static accessors, so an update for a screen that is not open is dropped; notices and
 * remote config are the exceptions and are stored regardless.
 */
package sky.com.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import sky.com.App;
import sky.com.R;
import sky.com.SKYGuideBaseActivity;
import sky.com.SKYLauncherActivity;
import sky.com.base.FragmentActivity;
import sky.com.base.SEL;
import sky.com.database.entity.notifications.Notification;
import sky.com.program.ScheduleFragment;

import unnamed.AndroidCompat;
import unnamed.ExecutorHolder2;
import unnamed.ResponseMergeTask;
import unnamed.ProgramRepository;
import unnamed.LiveFragment;
import unnamed.MatchCalendarFragment;
import unnamed.MatchDetailFragment;
import unnamed.MatchLineupFragment;
import unnamed.MatchNavigator;
import unnamed.MatchLineupFragment2;
import unnamed.MatchStatsFragment;
import unnamed.MediaCache;
import unnamed.ModuleConfig;
import unnamed.MultiTaskRunnable;
import unnamed.NotificationHelper;
import unnamed.NotificationSaveTask;
import unnamed.NotificationStore;
import unnamed.ProgramImportTask;
import unnamed.PrefsHelper;
import unnamed.SportsStatisticsFragment;
import unnamed.StatsImportTask;
import unnamed.StringUtil;
import unnamed.TournamentCalendarFragment;
import unnamed.WcGroupsFragment;
import unnamed.StatsFragment;
import unnamed.StatsResponseHandler2;
import unnamed.StoreJsonTask;
import unnamed.WorldCupGroupFragment;

public class SkyMessagingService extends FirebaseMessagingService {

    public static final IntentFilter openMatchFilter;
    public static final String ACTION_OPEN_MATCH = "open_match";
    public static final String ARG_MATCH_ID = "arg:match_id";
    /**
     * Extra keys that buildNotificationExtras puts into tap intents: the fragment class name to
     * open, a load-bar flag and a menu value.
     */
    public static final String FA_FRAGMENT_CLASS = "fa:fclass";
    public static final String UI_TRANS_LOADBAR = "ui:trlb";
    public static final String UI_MENU = "ui:menu";

    public static final BroadcastReceiver debugReceiver;

    static {
        // Static, so one filter for the open_match action and one receiver are shared by every
        // instance of the service; onCreate registers them and onDestroy unregisters them.
        openMatchFilter = new IntentFilter(SkyMessagingService.ACTION_OPEN_MATCH);
        debugReceiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(final Context ctx, final Intent localIntent) {
                Objects.toString(localIntent.getExtras());
            }
        };
    }

    public static String noticesTopic(final int id) {
        return StringUtil.appendNumber(id, "notices-");
    }

    @Override
    public final void onMessageReceived(final RemoteMessage remoteMsg) {
        // Only the exact string "1" enables the section. Any other present value saves false and
        // deletes the cached stats/ directory. An absent key leaves the setting unchanged.
        final String worldCupValue = (String)remoteMsg.getData().getOrDefault("world_cup_enabled", null);
        if(worldCupValue != null) {
            PrefsHelper.putBoolean("pref_world_cup_section", worldCupValue.equals("1"));
            final boolean worldCupEnabled = worldCupValue.equals("1");
            App.flags.worldCupEnabled = worldCupEnabled;
            if(!worldCupEnabled) {
                MediaCache.cleanDirectory("stats/");
            }

            // The drawer of the activity currently shown, if any, is rebuilt so its entries follow
            // the new flag.
            final SKYGuideBaseActivity activeInstance = SKYGuideBaseActivity.activeInstance;
            if(activeInstance != null) {
                activeInstance.drawerState.refreshDrawer();
            }
        }

        // Any JSONException raised while parsing or reading the payload is caught at the end and
        // stops handling of this message.
        try {
            // result holds the JSON payload; a missing or blank value leaves obNotifJson null.
            final String obResult = (String)remoteMsg.getData().getOrDefault("result", null);
            JSONObject obNotifJson = null;
            if(obResult != null && !obResult.trim().isEmpty()) {
                obNotifJson = new JSONObject(obResult);
            }

            // The type is matched exactly against each enum code. A missing or unknown type stays
            // NONE, which the switch ignores. Example: "stats-statistics" selects
            // SOCCER_MATCH_STATS, ordinal 14.
            final String obType = (String)remoteMsg.getData().getOrDefault("type", null);
            NotificationType type = NotificationType.NONE;
            if(obType != null) {
                final NotificationType[] items = NotificationType.values();
                final int len = items.length;
                int w = 0;
                while(w < len) {
                    final NotificationType tmp = items[w];
                    if(tmp.code.equals(obType)) {
                        type = tmp;
                        break;
                    }
                    ++w;
                }
            }
            // Dispatch is on the ordinal, so the case numbers are tied to the declaration order of
            // NotificationType. 1 is MATCH_STATS, handled in the else branch. 5 is MATCH, 6 to 9
            // are the group and calendar types, 10 to 14 are the soccer types, 15 is NOTICES and
            // 16 is REMOTE_CONFIG. Reordering the enum reroutes messages without any error.
            final int ordinal = type.ordinal();
            if(ordinal != 1) {
                switch (ordinal) {
                    case 5: {
                        // Applied only when the match navigator is open on the match whose id
                        // equals the payload's mid value.
                        if (MatchNavigator.getInstance() == null || !MatchNavigator.getInstance().match.matchId.equals(obNotifJson.get("mid"))) {
                            break;
                        }
                        MatchNavigator.getInstance().applyUpdate(obNotifJson);
                        break;
                    }
                    case 14: {
                        if (StatsFragment.getInstance() == null) {
                            break;
                        }
                        final StatsFragment statsFragment = StatsFragment.getInstance();
                        final ProgramRepository databaseManager = ProgramRepository.getInstance();
                        final String statsMatchId = statsFragment.eventId;
                        // The payload goes to StatsImportTask on the data executor for the match
                        // the open fragment shows, then the fragment reloads; the lineup, play,
                        // detail and tournament calendar cases follow the same pattern.
                        ExecutorHolder2.dataExecutor.execute(new StatsImportTask(databaseManager, obNotifJson, statsMatchId, 0));
                        statsFragment.loadStatistics(true);
                        break;
                    }
                    case 13: {
                        if (MatchLineupFragment2.getInstance() == null) {
                            break;
                        }
                        final MatchLineupFragment2 lineupFragment = MatchLineupFragment2.getInstance();
                        final ProgramRepository databaseManager = ProgramRepository.getInstance();
                        final String lineupMatchId = lineupFragment.eventId;
                        ExecutorHolder2.dataExecutor.execute(new ProgramImportTask(databaseManager, lineupMatchId, obNotifJson, false));
                        lineupFragment.reloadData();
                        break;
                    }
                    case 12: {
                        if (LiveFragment.getInstance() == null) {
                            break;
                        }
                        final LiveFragment playFragment = LiveFragment.getInstance();
                        final ProgramRepository databaseManager = ProgramRepository.getInstance();
                        final String playMatchId = playFragment.matchKey;
                        ExecutorHolder2.dataExecutor.execute(new StoreJsonTask(databaseManager, playMatchId, obNotifJson, false));
                        playFragment.updateContent(true);
                        break;
                    }
                    case 11: {
                        if (MatchDetailFragment.getActiveInstance() == null) {
                            break;
                        }
                        MatchDetailFragment matchDetailFragment = MatchDetailFragment.getActiveInstance();
                        final ProgramRepository databaseManager = ProgramRepository.getInstance();
                        ExecutorHolder2.dataExecutor.execute(new MultiTaskRunnable(4, databaseManager, obNotifJson));
                        matchDetailFragment.loadMatch(true);
                        break;
                    }
                    case 10: {
                        final String ei = obNotifJson.optString("ei");
                        // Skip the alert while the same match is already on screen
                        if (MatchDetailFragment.getActiveInstance() != null && (ei == null || MatchDetailFragment.getActiveInstance().eventId.equals(ei))) {
                            break;
                        }
                        // Only messages that carry a visible notification part are posted; a
                        // data-only alert ends here.
                        final RemoteMessage.Notification ntfcLocal4 = remoteMsg.getNotification();
                        if (ntfcLocal4 == null) {
                            break;
                        }
                        final Intent ntfcIntent4 = new Intent();
                        ntfcIntent4.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ntfcIntent4.setClass(this, FragmentActivity.class);
                        // The extras are null when ei or ti is missing from the payload, and the
                        // intent then opens FragmentActivity without them.
                        final Bundle intentPayload4 = this.buildNotificationExtras(NotificationType.SOCCER_MATCH_NOTIF, obNotifJson, remoteMsg);
                        if (intentPayload4 != null) {
                            ntfcIntent4.putExtras(intentPayload4);
                        }
                        final String title4 = ntfcLocal4.getTitle();
                        final String body4 = ntfcLocal4.getBody();
                        // The notification id combines both hashes as titleHash * 31 + bodyHash,
                        // with null text counting as 0. A repeated alert with the same title and
                        // body therefore gets the same id.
                        NotificationHelper.post(this, (title4 != null ? title4.hashCode() : 0) * 31 + (body4 != null ? body4.hashCode() : 0), title4, body4, ntfcIntent4);
                        break;
                    }
                    case 9: {
                        if (TournamentCalendarFragment.getInstance() == null) {
                            break;
                        }
                        final TournamentCalendarFragment cF = TournamentCalendarFragment.getInstance();
                        final ProgramRepository databaseManager = ProgramRepository.getInstance();
                        // The open calendar's tournamentId scopes the merge, and loadMatches(true,
                        // false) then reloads it.
                        ExecutorHolder2.dataExecutor.execute(new ResponseMergeTask(databaseManager, obNotifJson, false, cF.tournamentId, null));
                        cF.loadMatches(true, false);
                        break;
                    }
                    case 8: {
                        if (MatchCalendarFragment.getInstance() == null) {
                            break;
                        }
                        MatchCalendarFragment.getInstance().parseMatches(obNotifJson);
                        break;
                    }
                    case 7: {
                        if (WorldCupGroupFragment.getInstance() == null) {
                            break;
                        }
                        WorldCupGroupFragment.getInstance().mergeUpdates(obNotifJson);
                        break;
                    }
                    case 6: {
                        if (WcGroupsFragment.getInstance() == null) {
                            break;
                        }
                        final WcGroupsFragment wcG = WcGroupsFragment.getInstance();
                        // Inside the lock the instance and its activity are checked again, and
                        // loadGroups is posted to that activity's UI thread only if both are
                        // present.
                        synchronized (wcG) {
                            if (WcGroupsFragment.getInstance() != null && wcG.getActivity() != null) {
                                wcG.getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        wcG.loadGroups(true);
                                    }
                                });
                            }
                            break;
                        }
                    }
                    case 16: {
                        // Stores the raw result string, not the parsed object, as the module
                        // configuration.
                        ModuleConfig.storeConfig(obResult);
                        // Views are touched on the main looper because onMessageReceived runs on
                        // the messaging service's background thread. A statistics fragment that is
                        // not resumed is marked pendingRefresh instead of having its adapter
                        // refreshed now.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public final void run() {
                                if (ScheduleFragment.getInstance() != null) {
                                    ScheduleFragment.getInstance().setupViews();
                                }
                                if (SportsStatisticsFragment.getInstance() != null) {
                                    final SportsStatisticsFragment soccerStatsFragment2 = SportsStatisticsFragment.getInstance();
                                    if (!soccerStatsFragment2.isResumed()) {
                                        soccerStatsFragment2.pendingRefresh = true;
                                    }
                                    else {
                                        soccerStatsFragment2.refreshAdapter();
                                    }
                                }
                            }
                        });
                        break;
                    }
                    case 15: {
                        // The notice is saved and the drawer refreshed even when the message
                        // carries no visible notification. It is saved on the executor its targets
                        // resolve on, after them, as handleNotification does.
                        final Notification notification = new Notification(obNotifJson);
                        final NotificationStore notificationStore = NotificationStore.getInstance();
                        ExecutorHolder2.executor.execute(new NotificationSaveTask(0, notificationStore, notification));
                        final SKYGuideBaseActivity activeInstance = SKYGuideBaseActivity.activeInstance;
                        if(activeInstance != null && activeInstance.drawerState != null) {
                            activeInstance.drawerState.refreshDrawer();
                        }
                        // The tap intent opens SKYLauncherActivity. When extras were built, it
                        // carries every data field of the message and the saved Notification as
                        // the parcelable notif_extra.
                        if(remoteMsg.getNotification() != null) {
                            final Intent ntfIntent = new Intent();
                            ntfIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ntfIntent.setClass(this, SKYLauncherActivity.class);
                            final Bundle intentPayload = this.buildNotificationExtras(NotificationType.NOTICES, obNotifJson, remoteMsg);
                            if(intentPayload != null) {
                                intentPayload.putParcelable("notif_extra", notification);
                                ntfIntent.putExtras(intentPayload);
                            }

                            final String title = remoteMsg.getNotification().getTitle();
                            final String body = remoteMsg.getNotification().getBody();
                            NotificationHelper.post(this, (title != null ? title.hashCode() : 0) * 31 +
                                    (body != null ? body.hashCode() : 0), title, body, ntfIntent);
                        }
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
            else if(MatchStatsFragment.getInstance() != null && MatchStatsFragment.getInstance().matchId.equals(obNotifJson.get("mi"))) {
                // MATCH_STATS: when the open stats screen shows the payload's mi match, the JSON
                // is cached under that match's cache_wc_match_stats path, and
                // StatsResponseHandler2 applies it on the UI thread.
                final MatchStatsFragment wcStats = MatchStatsFragment.getInstance();
                MediaCache.writeText(MediaCache.cachePath(null, R.id.cache_wc_match_stats, wcStats.matchId), obNotifJson.toString());
                if(wcStats.getActivity() != null) {
                    wcStats.getActivity().runOnUiThread(new StatsResponseHandler2(wcStats, obNotifJson));
                }
            }
        }
        catch (JSONException e) {
        }

    }

    /**
     * Builds the extras for a notification tap: send time, ttl, message id, collapse key and
     * sender, plus fields specific to the type. Only SOCCER_MATCH_NOTIF, MATCH_PBP_NOTIF and
     * NOTICES produce a bundle. Any other type, or any exception such as a missing JSON key,
     * returns null.
     */
    public final Bundle buildNotificationExtras(final NotificationType notificationType, final JSONObject jsonObject,
                                           final RemoteMessage remoteMsg) {
        try {
            final Bundle bundle = new Bundle();
            // The metadata comes from the message's intent form; if that yields no extras, the
            // resulting exception is caught and null is returned.
            final BaseBundle map = remoteMsg.toIntent().getExtras();
            bundle.putLong("google.sent_time", remoteMsg.getSentTime());
            bundle.putInt("google.ttl", remoteMsg.getTtl());
            // Falls back to the message_id key when google.message_id is absent; both may be null.
            String msgId = map.getString("google.message_id");
            if(msgId == null) {
                msgId = map.getString("message_id");
            }

            bundle.putString("google.message_id", msgId);
            bundle.putString("collapse_key", map.getString("collapse_key"));
            bundle.putString("from", map.getString("from"));
            // The cases are ordinals again: 10 is SOCCER_MATCH_NOTIF, 4 is MATCH_PBP_NOTIF and 15
            // is NOTICES.
            switch (notificationType.ordinal()) {
                case 10: {
                    bundle.putSerializable("notifTypeCode", NotificationType.SOCCER_MATCH_NOTIF);
                    // getString throws when ei or ti is missing, which sends control to the catch
                    // and returns null.
                    bundle.putString("eventId", jsonObject.getString("ei"));
                    bundle.putString("tournamentId", jsonObject.getString("ti"));
                    bundle.putString(FA_FRAGMENT_CLASS, MatchDetailFragment.class.getName());
                    bundle.putBoolean(UI_TRANS_LOADBAR, true);
                    bundle.putInt(UI_MENU, 0);
                    return bundle;
                }
                case 4: {
                    bundle.putSerializable("notifTypeCode", NotificationType.MATCH_PBP_NOTIF);
                    bundle.putString(ARG_MATCH_ID, jsonObject.getString("mi"));
                    // With a session reported by SEL.hasSession the tap opens MatchNavigator;
                    // without one it opens MatchCalendarFragment.
                    bundle.putString(FA_FRAGMENT_CLASS, (SEL.hasSession(this) ?
                            MatchNavigator.class : MatchCalendarFragment.class).getName());
                    bundle.putBoolean(UI_TRANS_LOADBAR, true);
                    bundle.putInt(UI_MENU, 0);
                    return bundle;
                }
                case 15: {
                    if(remoteMsg.getData() != null) {
                        // Every data entry is copied as a string after the metadata, so a data key
                        // equal to one of the metadata keys overwrites it.
                        for(final String key : remoteMsg.getData().keySet()) {
                            bundle.putString(key, (String)remoteMsg.getData().getOrDefault(key, null));
                        }

                        return bundle;
                    }

                    return bundle;
                }
            }

            return null;
        }
        catch(Exception e) {

        }
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // On Android 13 and on Oreo the receiver is registered through
        // AndroidCompat.registerExportedReceiver; older releases use the plain registerReceiver
        // call.
        if(App.features.supportsAndroid13) {
            AndroidCompat.registerExportedReceiver(this,
                    SkyMessagingService.debugReceiver, SkyMessagingService.openMatchFilter);
        }
        else if(App.features.supportsOreo) {
            AndroidCompat.registerExportedReceiver(this,
                    SkyMessagingService.debugReceiver, SkyMessagingService.openMatchFilter);
        }
        else {
            this.registerReceiver(SkyMessagingService.debugReceiver, SkyMessagingService.openMatchFilter);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate. The receiver is static, so skipping this would
        // leave it registered to a destroyed service context.
        this.unregisterReceiver(SkyMessagingService.debugReceiver);
    }

    /**
     * Each constant's code is the value of a message's type field. onMessageReceived and
     * buildNotificationExtras switch on ordinals, so existing constants must keep their order and
     * new ones belong at the end.
     */
    public enum NotificationType {
        NONE("NONE"),
        MATCH_STATS("wc18_stats"),
        MATCH_LINEUPS("wc18_lineup"),
        MATCH_PBP("wc18_play"),
        MATCH_PBP_NOTIF("wc18_play_notif"),
        MATCH("wc18_match"),
        GROUPS("wc18_groups"),
        GROUP_MATCHES("wc18_groupsm"),
        CALENDAR("wc18_cal"),
        STATS_CALENDAR("stats-calendar"),
        SOCCER_MATCH_NOTIF("stats-commentary-alert"),
        SOCCER_MATCH_DETAIL("stats-match"),
        SOCCER_MATCH_PLAY("stats-commentary"),
        SOCCER_MATCH_LINEUP("stats-lineup"),
        SOCCER_MATCH_STATS("stats-statistics"),
        NOTICES("gs_notices"),
        REMOTE_CONFIG("remote-config");

        public final String code;


        NotificationType(String code) {
            this.code = code;
        }

        /**
         * Returns the code, so string conversion of NOTICES yields "gs_notices" rather than the
         * constant name.
         */
        @Override
        public final String toString() {
            return code;
        }
    }
}
