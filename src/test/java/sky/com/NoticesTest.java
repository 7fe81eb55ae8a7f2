/*
 * Drives the app's push handling from outside: each test hands SkyMessagingService or
 * SkyInstanceIdService a hand-built RemoteMessage, then checks what reaches the notification
 * store, the inbox tab, the drawer badge, posted system notifications, module configuration or
 * preferences. The store's DAO is only queried through offMain, which runs the query on a separate
 * thread and blocks until it answers. Because the effects arrive later, assertions poll with
 * StandIns.until and a timeout in milliseconds, or wait on an empty task submitted to the app's
 * executors. Timestamps inside push payloads are epoch seconds, while Date values built directly
 * take milliseconds.
 */
package sky.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.widget.ListView;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

import sky.com.notifications.SkyInstanceIdService;
import sky.com.database.entity.notifications.Notification;
import sky.com.notifications.SkyMessagingService;
import sky.com.skyservices.SKYServicesActivity;
import unnamed.ExecutorHolder2;
import unnamed.MediaCache;
import unnamed.ModuleConfig;
import unnamed.NotificationStore;
import unnamed.PrefsHelper;

/** Push messages: a notice lands in the inbox tab, a remote config updates the modules, the token is kept. */
@RunWith(RobolectricTestRunner.class)
public class NoticesTest {

    /**
     * The service reads the message's data map, so only two keys are set: "type" picks how the
     * message is handled and "result" carries the JSON payload as a string.
     */
    static RemoteMessage message(String type, String result) {
        Bundle data = new Bundle();
        data.putString("type", type);
        data.putString("result", result);
        return new RemoteMessage(data);
    }

    /** Room refuses the main thread: the store is read on another, as the app does. */
    static <T> T offMain(java.util.concurrent.Callable<T> query) {
        try {
            // Each call makes a new single-thread executor, and get() blocks the test until the
            // query returns, so the caller sees the result synchronously.
            return java.util.concurrent.Executors.newSingleThreadExecutor().submit(query).get();
        } catch (Exception e) {
            // Any failure, including an exception thrown by the query itself, is rethrown
            // unchecked so it fails the calling test.
            throw new RuntimeException(e);
        }
    }

    /**
     * The topic check comes first because the notices below target "notices-7", and the store must
     * already know that topic before they arrive.
     */
    @Test
    public void noticeFromPushShowsInInboxAndOpens() throws Exception {
        SKYGuideActivity guide = RemindersTest.openGuide();
        // Choosing plan 7 subscribed its notices topic.
        assertTrue("stored: " + offMain(() -> NotificationStore.getInstance().channelDao.getActiveNotifications(new java.util.Date())).size(), StandIns.until(() -> offMain(() -> NotificationStore.getInstance().channelDao.getPermanentTopics()).stream()
                .anyMatch(t -> t.name.equals("notices-7")), 3000));
        // Seconds, to match the payload's start_date and expiration_date: the first notice opened
        // 60 s ago and runs for a day (86400 s), while the second ran from 7200 s to 3600 s ago,
        // so it has already expired.
        long now = System.currentTimeMillis() / 1000;
        // create() runs the service's onCreate, so it is ready before onMessageReceived is called
        // directly.
        SkyMessagingService service = Robolectric.buildService(SkyMessagingService.class).create().get();
        service.onMessageReceived(message("gs_notices", "{\"title\":\"Mantenimiento\",\"body\":\"Sin señal el lunes\","
                + "\"start_date\":" + (now - 60) + ",\"expiration_date\":" + (now + 86400)
                + ",\"notification_type\":\"info\",\"targets\":[\"notices-7\"]}"));
        // An expired one is not listed.
        service.onMessageReceived(message("gs_notices", "{\"title\":\"Vieja\",\"body\":\"x\",\"start_date\":" + (now - 7200)
                + ",\"expiration_date\":" + (now - 3600) + ",\"notification_type\":\"info\",\"targets\":[\"notices-7\"]}"));

        // The notice is stored in the background; the inbox reads the store when it opens.
        assertTrue("stored: " + offMain(() -> NotificationStore.getInstance().channelDao.getActiveNotifications(new java.util.Date())).size(), StandIns.until(() -> offMain(() -> NotificationStore.getInstance().channelDao
                .getActiveNotifications(new java.util.Date())).size() == 1, 5000));
        // Tab 14 is where the stored notice must show up; it is opened only after the store holds
        // exactly one active notice, because the inbox reads the store when it opens.
        guide.drawerState.openTab(14, null);
        assertTrue(StandIns.until(() -> StandIns.screenText(guide).contains("Sin señal el lunes"), 5000));
        // the drawer's badge counts it unread
        unnamed.BadgeDrawable badge = (unnamed.BadgeDrawable) guide.drawerState.drawerToggle.getDrawerArrowDrawable();
        // "1" and not "2": the expired notice is not counted as unread.
        assertTrue(StandIns.until(() -> "1".equals(badge.text), 3000));
        assertTrue(!StandIns.screenText(guide).contains("Vieja"));
        ListView list = guide.findViewById(R.id.list);
        // Robolectric records the launch instead of performing it, so the started intent is
        // collected next.
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The notice opens in full in its own screen.
        android.content.Intent open = org.robolectric.Shadows.shadowOf(guide).getNextStartedActivity();
        // The intent names the fragment to show under "fa:fclass", and the generic
        // FragmentActivity built from it hosts that fragment.
        assertEquals(unnamed.NotificationFragment.class.getName(), open.getStringExtra("fa:fclass"));
        sky.com.base.FragmentActivity full = Robolectric.buildActivity(sky.com.base.FragmentActivity.class, open).setup().get();
        assertTrue(StandIns.until(() -> StandIns.screenText(full).contains("Sin señal el lunes"), 3000));
        // opened, it is read and stays listed when the inbox is opened again
        assertTrue(StandIns.until(() -> "0".equals(badge.text), 3000));
        // A fresh activity reads the store again, so finding the text shows the notice was marked
        // read but not removed.
        SKYGuideActivity again = Robolectric.buildActivity(SKYGuideActivity.class).setup().get();
        again.drawerState.openTab(14, null);
        assertTrue(StandIns.until(() -> StandIns.screenText(again).contains("Sin señal el lunes"), 5000));
    }

    @Test
    public void remoteConfigAndToken() throws Exception {
        SkyMessagingService service = Robolectric.buildService(SkyMessagingService.class).create().get();
        // The module is named "chat", enabled under both "cs" and "ss" for plan 7, and its
        // configuration object holds only url "x", which the next assertion reads back.
        service.onMessageReceived(message("remote-config", "{\"body\":{\"modules\":[{\"name\":\"chat\","
                + "\"enabled\":{\"cs\":[7],\"ss\":[7]},\"configuration\":{\"url\":\"x\"}}]}}"));
        assertEquals("x", ModuleConfig.getConfiguration(1).optString("url"));
        // An unknown type changes nothing.
        service.onMessageReceived(message("other", "{\"body\":{\"modules\":[]}}"));
        // Asserting "x" again shows the message of type "other", whose module list is empty, was
        // not applied.
        assertEquals("x", ModuleConfig.getConfiguration(1).optString("url"));

        Robolectric.buildService(SkyInstanceIdService.class).create().get().onNewToken("tok-1");
        // The new token is kept in preferences under the key ":refreshedToken".
        assertEquals("tok-1", PrefsHelper.getString(":refreshedToken"));
    }

    /** A message with a visible part, as the push service hands it over. */
    static RemoteMessage visible(String type, String result, String title) {
        // The data bundle is taken back out of the message so the notification keys can be added
        // beside the type and result.
        RemoteMessage message = message(type, result);
        Bundle data = message.toIntent().getExtras();
        // In the push service's data format, "gcm.n.e" set to "1" marks a notification part, and
        // the "gcm.n.title" and "gcm.n.body" keys fill it in; posted() later finds the
        // notification by this title.
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.title", title);
        data.putString("gcm.n.body", "-");
        return new RemoteMessage(data);
    }

    /** What tapping the posted notification of that title opens. */
    static android.content.Intent posted(String title) {
        android.app.NotificationManager nm = (android.app.NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // Every notification the app posted is scanned and the first whose content title matches
        // wins; the intent saved in its content PendingIntent is what a tap would launch.
        for (android.app.Notification n : shadowOf(nm).getAllNotifications())
            if (title.equals(shadowOf(n).getContentTitle().toString())) return shadowOf(n.contentIntent).getSavedIntent();
        // No match returns null, so a caller reading an extra from the result fails with a
        // NullPointerException.
        return null;
    }

    @Test
    public void worldCupSwitchMatchAlertAndVisibleNotice() throws Exception {
        SkyMessagingService service = Robolectric.buildService(SkyMessagingService.class).create().get();
        // Switching the World Cup section off drops its cached data.
        MediaCache.writeText(MediaCache.cachePath(null, R.id.cache_world_cup, null), "{}");
        assertTrue(MediaCache.isCached(R.id.cache_world_cup, null));
        // This message has no "type"; only "world_cup_enabled" is set, as "0" and then "1".
        Bundle off = new Bundle();
        off.putString("world_cup_enabled", "0");
        service.onMessageReceived(new RemoteMessage(off));
        // Both the runtime flag and the saved preference must be off; either one still on fails
        // the check.
        assertFalse(App.flags.worldCupEnabled || PrefsHelper.getBoolean("pref_world_cup_section"));
        assertFalse(MediaCache.isCached(R.id.cache_world_cup, null));
        // The same bundle is reused with the value flipped; a new RemoteMessage is built from it
        // because the previous one was already handed to the service.
        off.putString("world_cup_enabled", "1");
        service.onMessageReceived(new RemoteMessage(off));
        assertTrue(App.flags.worldCupEnabled && PrefsHelper.getBoolean("pref_world_cup_section"));

        // A match alert opens the match's detail.
        service.onMessageReceived(visible("stats-commentary-alert", "{\"ei\":\"E9\",\"ti\":\"LMX\"}", "Gol"));
        assertEquals(unnamed.MatchDetailFragment.class.getName(), posted("Gol").getStringExtra("fa:fclass"));
        // posted() scans the manager again on each call; the event id "E9" from the payload's "ei"
        // key comes through as the "eventId" extra.
        assertEquals("E9", posted("Gol").getStringExtra("eventId"));
        // A notice with a visible part opens the app with the notice attached.
        long now = System.currentTimeMillis() / 1000;
        // Empty targets and a window from now to now + 60 s.
        service.onMessageReceived(visible("gs_notices", "{\"title\":\"Aviso\",\"body\":\"b\",\"start_date\":" + now
                + ",\"expiration_date\":" + (now + 60) + ",\"notification_type\":\"info\",\"targets\":[]}", "Aviso"));
        android.content.Intent tap = posted("Aviso");
        assertEquals(SKYLauncherActivity.class.getName(), tap.getComponent().getClassName());
        // The tapped intent carries the whole notice as a parcelable under "notif_extra".
        assertEquals("Aviso", ((Notification) tap.getParcelableExtra("notif_extra")).title);
    }

    @Test
    public void expiredNoticesAreDroppedAtStart() throws Exception {
        // Milliseconds here, because Date takes them: "Vieja" ran from 2 h to 1 h ago, while
        // "Vigente" began a minute ago and ends in an hour.
        long now = System.currentTimeMillis();
        Date oldStart = new Date(now - 7200000), start = new Date(now - 60000);
        // Both rows are inserted off the main thread before startup runs, so the cleanup has an
        // expired and a current notice to choose between.
        offMain(() -> {
            NotificationStore.getInstance().channelDao.insertNotification(new Notification("Vieja", "x", oldStart, new Date(now - 3600000), "", null, "info", true));
            NotificationStore.getInstance().channelDao.insertNotification(new Notification("Vigente", "y", start, new Date(now + 3600000), "", null, "info", true));
            return null;
        });
        ((App) RuntimeEnvironment.getApplication()).onCreate();
        // The assertions rely on the cleanup queued by onCreate on backgroundExecutor having run
        // once this empty task completes.
        ExecutorHolder2.backgroundExecutor.submit(() -> { }).get();
        // getNotification looks a notice up by title and start date, so each assertion finds one
        // exact row.
        assertNull(offMain(() -> NotificationStore.getInstance().channelDao.getNotification("Vieja", oldStart)));
        assertNotNull(offMain(() -> NotificationStore.getInstance().channelDao.getNotification("Vigente", start)));
    }

    @Test
    public void noticesTopicFollowsThePlan() throws Exception {
        SKYGuideActivity guide = RemindersTest.openGuide();
        // From plan 7 to plan 8 in the services screen the preferences open.
        android.content.Intent change = new android.content.Intent(guide, SKYServicesActivity.class).putExtra("willChangeService", true);
        // Per the guide helper in PaymentTest, service2 is plan 8; the intent's
        // "willChangeService" extra makes this a plan change rather than a first choice.
        Robolectric.buildActivity(SKYServicesActivity.class, change).setup().get().findViewById(R.id.service2).performClick();
        // Waits for an empty task on storeExecutor, so the topic change queued there is done
        // before the store is read.
        ExecutorHolder2.storeExecutor.submit(() -> { }).get();
        // Comparing against exactly one name shows "notices-7" was removed, not just joined by
        // "notices-8".
        assertEquals(java.util.List.of("notices-8"), offMain(() -> NotificationStore.getInstance().channelDao.getPermanentTopics())
                .stream().map(t -> t.name).collect(java.util.stream.Collectors.toList()));
    }
}
