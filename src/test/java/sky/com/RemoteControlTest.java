package sky.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import sky.com.base.FragmentActivity;
import sky.com.control.BrowserUpnpService;
import sky.com.model.Receptor;
import stubs.ReceiverStub;
import unnamed.ControlFragment;
import unnamed.PrefsHelper;
import unnamed.ReceptorListFragment;
import unnamed.ReferenceTracker;
import unnamed.SkyRemote;

/** Remote control: receivers found over UPnP, keys to the receiver, an unreachable receiver, the splash's test. */
@RunWith(RobolectricTestRunner.class)
public class RemoteControlTest {
    static Application app() { return RuntimeEnvironment.getApplication(); }

    /** The receivers these tests make default and the tracker they start live in statics: later tests start without them. */
    @After
    public void forgetReceivers() {
        SkyRemote.defaultReceptor = null;
        ReferenceTracker.instance = null;
    }

    /** Wi-Fi up or down, as the connectivity service reports it. */
    static void wifi(boolean up) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                up ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    /** The launcher's start against the stand-ins, then the guide's plan: the control tab is on. */
    public static void start() throws Exception {
        StandIns.start(app());
        wifi(true);
        SKYLauncherActivity launcher = Robolectric.buildActivity(SKYLauncherActivity.class).setup().get();
        assertTrue(StandIns.until(launcher::isFinishing, 8000));
        PrefsHelper.putInt(7, "pref_epg_sky");
        App.refreshSettings(false);
    }

    /** Binding BrowserUpnpService gives the service's own binder. */
    static void upnpService() {
        BrowserUpnpService service = Robolectric.setupService(BrowserUpnpService.class);
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), BrowserUpnpService.class), service.onBind(null));
    }

    /** A receptor stored as the default one, as ReceptorListFragment stores the one chosen. */
    public static Receptor makeDefault(Receptor receptor) {
        assertTrue(receptor.save(app()));
        SkyRemote.defaultReceptor = receptor;
        PrefsHelper.putString("pref_def_udn", receptor.udn);
        return receptor;
    }

    static FragmentActivity openControlTab() {
        PrefsHelper.putBoolean("pref:ctrl:v1", true);
        Intent intent = new Intent(app(), FragmentActivity.class).putExtra("fa:fclass", ControlFragment.class.getName());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class, intent).setup().get();
        StandIns.until(() -> false, 300);
        return activity;
    }

    @Test
    public void receiverFoundByTheGuideIsPickedAndTakesKeysAndTune() throws Exception {
        HmcJobsTest.signIn("ana@example.com", "Cielo2024");
        HmcJobsTest.launch(); // activates the household
        App.refreshSettings(true);
        wifi(true);
        upnpService();
        // the guide starts the search (signed in on Wi-Fi with a home-media receiver, none stored yet)
        SKYGuideActivity guide = Robolectric.buildActivity(SKYGuideActivity.class).setup().get();
        assertTrue(StandIns.until(() -> ReferenceTracker.instance != null && !ReferenceTracker.instance.items.isEmpty(), 8000));
        shadowOf(Looper.getMainLooper()).idleFor(ReferenceTracker.SEARCH_MILLIS, TimeUnit.MILLISECONDS);
        // at the search's end the guide offers what it found
        Intent offered = shadowOf(guide).getNextStartedActivity();
        assertEquals(ReceptorListFragment.class.getName(), offered.getStringExtra("fa:fclass"));
        FragmentActivity list = Robolectric.buildActivity(FragmentActivity.class, offered).setup().get();
        android.view.ViewGroup rows = list.findViewById(R.id.receptor_list);
        assertEquals(1, rows.getChildCount());
        rows.getChildAt(0).performClick();
        Receptor receptor = SkyRemote.getDefaultReceptor();
        assertEquals("CE0B75001234", receptor.serial);
        assertEquals("127.0.0.1", receptor.ip);
        assertTrue(Receptor.findByUdn(receptor.udn).stored);

        FragmentActivity activity = openControlTab();
        // the tab's connection test (the /devices probe) gives the receiver its :4730 device id
        assertTrue(StandIns.until(() -> "hmc-ce0b75001234".equals(receptor.hmcId), 5000));
        ReceiverStub stub = ReceiverStub.instance();
        stub.keys.clear();
        activity.findViewById(R.id.b_guide).performClick();
        assertTrue(StandIns.until(() -> stub.keys.size() == 2, 5000));
        assertEquals("0xE00B", stub.keys.get(0).getString("key"));
        assertEquals("keyDown", stub.keys.get(0).getString("hold"));
        assertEquals("keyUp", stub.keys.get(1).getString("hold"));

        SkyRemote.tuneChannel(103);
        assertTrue(StandIns.until(() -> stub.tunedMajor == 103, 5000));
    }

    @Test
    public void plainReceiverTakesKeysAndTuneOnItsApi() throws Exception {
        start();
        makeDefault(new Receptor(app(), "uuid:plain", "127.0.0.1", "010B4A000001"));
        FragmentActivity activity = openControlTab();
        ReceiverStub stub = ReceiverStub.instance();
        stub.keys.clear();
        activity.findViewById(R.id.b_channelup).performClick();
        assertTrue(StandIns.until(() -> !stub.keys.isEmpty(), 5000));
        assertEquals("chanup", stub.keys.get(0).getString("key"));
        assertEquals("keyPress", stub.keys.get(0).getString("hold"));
        SkyRemote.tuneChannel(101);
        assertTrue(StandIns.until(() -> stub.tunedMajor == 101, 5000));
    }

    /** A touch at these window coordinates, handed on by the activity as the screen hands it a finger. */
    static void touch(android.app.Activity activity, long down, int action, float x, float y) {
        activity.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, x, y, 0));
    }

    static void tapAt(android.app.Activity activity, float[] at) {
        long t = android.os.SystemClock.uptimeMillis();
        touch(activity, t, android.view.MotionEvent.ACTION_DOWN, at[0], at[1]);
        touch(activity, t, android.view.MotionEvent.ACTION_UP, at[0], at[1]);
    }

    /** The view's centre in window coordinates. */
    static float[] centre(android.view.View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new float[] {at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
    }

    @Test
    public void swipeOnTheGesturePadSendsTheDirectionKey() throws Exception {
        // a signed-in household on the plan with voice control: the section shows the voice button too
        wifi(true);
        HmcJobsTest.signIn("ana@example.com", "Cielo2024");
        makeDefault(new Receptor(app(), "uuid:pad", "127.0.0.1", "010B4A000005"));
        PrefsHelper.putBoolean("pref:ctrl:v1", false);
        Intent intent = new Intent(app(), FragmentActivity.class).putExtra("fa:fclass", ControlFragment.class.getName());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class, intent).setup().get();
        StandIns.until(() -> false, 300);
        // the toolbar stands at the top of the screen, above the section; its style item switches the classic remote with its gesture pad to the interactive one, and back
        androidx.appcompat.widget.Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(0, centre(toolbar)[1] - toolbar.getHeight() / 2f, 0);
        toolbar.getMenu().performIdentifierAction(R.id.action_version, 0);
        StandIns.until(() -> false, 300);
        assertTrue(PrefsHelper.getBoolean("pref:ctrl:v1"));
        assertNull(activity.findViewById(R.id.gesture_recognizer));
        toolbar.getMenu().performIdentifierAction(R.id.action_version, 0);
        StandIns.until(() -> false, 300);
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.voice_recognizer_button).getVisibility());
        // the pad and the channel and volume strips are a finger wide at least
        float finger = 48 * activity.getResources().getDisplayMetrics().density;
        for (int id : new int[] {R.id.gesture_recognizer, R.id.channels_area, R.id.volume_area}) {
            android.view.View area = activity.findViewById(id);
            assertTrue(Math.min(area.getWidth(), area.getHeight()) >= finger);
        }
        ReceiverStub stub = ReceiverStub.instance();
        stub.keys.clear();
        float[] pad = centre(activity.findViewById(R.id.gesture_recognizer));
        long t = android.os.SystemClock.uptimeMillis();
        touch(activity, t, android.view.MotionEvent.ACTION_DOWN, pad[0], pad[1] + 30);
        touch(activity, t, android.view.MotionEvent.ACTION_MOVE, pad[0], pad[1] - 30);
        touch(activity, t, android.view.MotionEvent.ACTION_UP, pad[0], pad[1] - 30);
        assertTrue(StandIns.until(() -> !stub.keys.isEmpty(), 5000));
        assertEquals("up", stub.keys.get(0).getString("key"));
        // a tap on the help button opens the gestures tutorial in its place
        tapAt(activity, centre(activity.findViewById(R.id.b_help)));
        StandIns.until(() -> false, 200);
        assertTrue(((android.view.ViewGroup) activity.findViewById(R.id.control_tuto)).getChildCount() > 0);
    }

    @Test
    public void unreachableReceiverGoesOfflineAndOffersVerify() throws Exception {
        start();
        Receptor receptor = makeDefault(new Receptor(app(), "uuid:gone", "127.0.0.1", "010B4A000002"));
        int port = unnamed.NetUtils.apiPort;
        try (ServerSocket s = new ServerSocket(0)) {
            unnamed.NetUtils.apiPort = s.getLocalPort();
        }
        try {
            openControlTab();
            assertTrue(StandIns.until(() -> !receptor.online, 8000));
            assertFalse(Receptor.findByUdn("uuid:gone").online);
            assertTrue(StandIns.until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null, 2000));
        } finally {
            unnamed.NetUtils.apiPort = port;
        }
    }

    @Test
    public void splashAndNetworkReTestFollowWifi() throws Exception {
        start();
        Receptor receptor = makeDefault(new Receptor(app(), "uuid:wifi", "127.0.0.1", "010B4A000003"));
        SKYGuideBaseActivity.activeInstance = null; // a guide of an earlier test: the splash would skip its steps
        wifi(false);
        Robolectric.buildActivity(SKYLauncherActivity.class).setup();
        assertFalse(receptor.online);
        assertFalse(Receptor.findByUdn("uuid:wifi").online);

        wifi(true);
        new sky.com.utils.connectivity.BroadcastReceiverNetwork().onReceive(app(), new Intent("android.net.wifi.WIFI_STATE_CHANGED"));
        assertTrue(StandIns.until(() -> receptor.online, 5000));
        assertTrue(StandIns.until(() -> Receptor.findByUdn("uuid:wifi").online, 2000));
    }
}
