package sky.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.ListView;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sky.com.notifications.SkyInstanceIdService;
import sky.com.notifications.SkyMessagingService;
import unnamed.ModuleConfig;
import unnamed.NotificationStore;
import unnamed.PrefsHelper;

/** Push messages: a notice lands in the inbox tab, a remote config updates the modules, the token is kept. */
@RunWith(RobolectricTestRunner.class)
public class NoticesTest {

    static RemoteMessage message(String type, String result) {
        Bundle data = new Bundle();
        data.putString("type", type);
        data.putString("result", result);
        return new RemoteMessage(data);
    }

    /** Room refuses the main thread: the store is read on another, as the app does. */
    static <T> T offMain(java.util.concurrent.Callable<T> query) {
        try {
            return java.util.concurrent.Executors.newSingleThreadExecutor().submit(query).get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void noticeFromPushShowsInInboxAndOpens() throws Exception {
        SKYGuideActivity guide = RemindersTest.openGuide();
        // Choosing plan 7 subscribed its notices topic.
        assertTrue("stored: " + offMain(() -> NotificationStore.getInstance().channelDao.getActiveNotifications(new java.util.Date())).size(), StandIns.until(() -> offMain(() -> NotificationStore.getInstance().channelDao.getPermanentTopics()).stream()
                .anyMatch(t -> t.name.equals("notices-7")), 3000));
        long now = System.currentTimeMillis() / 1000;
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
        guide.drawerState.openTab(14, null);
        assertTrue(StandIns.until(() -> StandIns.screenText(guide).contains("Sin señal el lunes"), 5000));
        assertTrue(!StandIns.screenText(guide).contains("Vieja"));
        ListView list = guide.findViewById(R.id.list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The notice opens in full in its own screen.
        android.content.Intent open = org.robolectric.Shadows.shadowOf(guide).getNextStartedActivity();
        assertEquals(unnamed.NotificationFragment.class.getName(), open.getStringExtra("fa:fclass"));
        sky.com.base.FragmentActivity full = Robolectric.buildActivity(sky.com.base.FragmentActivity.class, open).setup().get();
        assertTrue(StandIns.until(() -> StandIns.screenText(full).contains("Sin señal el lunes"), 3000));
    }

    @Test
    public void remoteConfigAndToken() throws Exception {
        SkyMessagingService service = Robolectric.buildService(SkyMessagingService.class).create().get();
        service.onMessageReceived(message("remote-config", "{\"body\":{\"modules\":[{\"name\":\"chat\","
                + "\"enabled\":{\"cs\":[7],\"ss\":[7]},\"configuration\":{\"url\":\"x\"}}]}}"));
        assertEquals("x", ModuleConfig.getConfiguration(1).optString("url"));
        // An unknown type changes nothing.
        service.onMessageReceived(message("other", "{\"body\":{\"modules\":[]}}"));
        assertEquals("x", ModuleConfig.getConfiguration(1).optString("url"));

        Robolectric.buildService(SkyInstanceIdService.class).create().get().onNewToken("tok-1");
        assertEquals("tok-1", PrefsHelper.getString(":refreshedToken"));
    }
}
