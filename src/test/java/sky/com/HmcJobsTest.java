package sky.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.content.Intent;
import android.net.NetworkInfo;
import android.view.View;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import java.net.ServerSocket;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.FutureTask;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sky.com.base.FragmentActivity;
import sky.com.base.SEL;
import sky.com.model.Receptor;
import sky.com.skyservices.SKYServicesActivity;
import sky.com.utils.workmanager.workers.NetworkWorker;
import stubs.ReceiverStub;
import unnamed.ActivationCallback;
import unnamed.BookingCache;
import unnamed.DrmError;
import unnamed.HmcApiClient;
import unnamed.NetUtils;
import unnamed.PrefsHelper;
import unnamed.SkyRemote;

/** Home media server jobs: household activation, recording, hub, player, downloads. */
@RunWith(RobolectricTestRunner.class)
public class HmcJobsTest {
    static final String TOKEN = "pref_s_hmc_activation_token";

    /**
     * A first start (it loads the app config and leads to the services screen), then the sign-in that screen opens, as a
     * user goes: the login screen closes with RESULT_OK and the services screen opens the guide, on the account's plan.
     */
    static void signIn(String user, String password) throws Exception {
        StandIns.start(RuntimeEnvironment.getApplication());
        // statics an earlier test in this JVM left behind (a guide, a chosen receptor)
        SKYGuideBaseActivity.activeInstance = null;
        SkyRemote.defaultReceptor = null;
        SKYLauncherActivity launcher = launch();
        SKYServicesActivity services = Robolectric.buildActivity(SKYServicesActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        signIn(services, R.id.nav_login, user, password);
        assertEquals(SKYGuideActivity.class.getName(), shadowOf(services).getNextStartedActivity().getComponent().getClassName());
    }

    /** The login screen that the screen's button opens, filled in and sent; the screen gets its result. */
    static void signIn(Activity from, int button, String user, String password) {
        shadowOf(from).clearNextStartedActivities();
        from.findViewById(button).performClick();
        Intent login = shadowOf(from).getNextStartedActivityForResult().intent;
        FragmentActivity screen = AccountTest.login(login, user, password);
        assertTrue(screen.isFinishing());
        shadowOf(from).receiveResult(login, shadowOf(screen).getResultCode(), null);
    }

    static SKYLauncherActivity launch() {
        SKYLauncherActivity launcher = Robolectric.buildActivity(SKYLauncherActivity.class).setup().get();
        assertTrue(StandIns.until(launcher::isFinishing, 8000));
        return launcher;
    }

    /** The app's next start (the guide before it is gone): the launcher, the services screen, the guide they lead to. */
    static SKYGuideActivity restart() {
        SKYGuideBaseActivity.activeInstance = null;
        SKYServicesActivity services = Robolectric.buildActivity(SKYServicesActivity.class, shadowOf(launch()).getNextStartedActivity()).setup().get();
        return Robolectric.buildActivity(SKYGuideActivity.class, shadowOf(services).getNextStartedActivity()).setup().get();
    }

    static boolean hasHub(SKYGuideActivity guide) {
        return guide.drawerState.tabs.indexOfKey(9) >= 0;
    }

    @Test
    public void signInOnSmartCardReceptorActivatesAllowedHousehold() throws Exception {
        signIn("ana@example.com", "Cielo2024");
        assertEquals(15, PrefsHelper.getInt("pref_epg_sky"));
        assertTrue(hasHub(restart()));
        assertTrue(PrefsHelper.getString(TOKEN).startsWith("token="));
        assertTrue(App.flags.householdActivated);
    }

    @Test
    public void signInOfAnotherPackageGetsItsPlanWithoutActivation() throws Exception {
        signIn("luis@example.com", "Mar2024azul");
        assertEquals(7, PrefsHelper.getInt("pref_epg_sky"));
        assertFalse(hasHub(restart()));
        assertNull(PrefsHelper.getString(TOKEN));
    }

    /** Signed out from the profile, the activation goes with the session: a refused household signing in next has no hub. */
    @Test
    public void signOutEndsTheActivationForTheNextHousehold() throws Exception {
        signIn("ana@example.com", "Cielo2024");
        SKYGuideActivity guide = restart();
        assertTrue(hasHub(guide));
        guide.findViewById(R.id.drawer_session).performClick();
        FragmentActivity profile = AccountTest.screen(shadowOf(guide).getNextStartedActivity());
        profile.findViewById(R.id.login_cerrar_sesion).performClick();
        StandIns.until(() -> false, 200);
        assertNull(PrefsHelper.getString(TOKEN));

        // signed in again from the guide's drawer
        signIn(guide, R.id.drawer_session, "raul@example.com", "Olvido2024");
        assertEquals(15, PrefsHelper.getInt("pref_epg_sky"));
        assertFalse(hasHub(restart()));
        assertEquals("HMC_NOT_ALLOWED", PrefsHelper.getString(TOKEN));
    }

    /** On Wi-Fi, with the stand-in receptor chosen the way ReceptorListFragment stores it. */
    static Receptor chooseReceptor() {
        Context app = RuntimeEnvironment.getApplication();
        org.robolectric.Shadows.shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                org.robolectric.shadows.ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Receptor receptor = new Receptor(app, "uuid:5e6f7a00-0000-4000-8000-ce0b75001234", "127.0.0.1", "CE0B75001234");
        assertTrue(receptor.save(app));
        SkyRemote.defaultReceptor = receptor;
        PrefsHelper.putString("pref_def_udn", receptor.udn);
        return receptor;
    }

    @Test
    public void startFillsReceptorHmcIdFromDevices() throws Exception {
        signIn("ana@example.com", "Cielo2024");
        Receptor receptor = chooseReceptor();
        launch();
        assertTrue(StandIns.until(() -> receptor.hmcId != null, 4000));
        assertEquals("hmc-ce0b75001234", receptor.hmcId);
    }

    /** Points the receptor's port at one that nothing listens on; returns the port to put back. */
    static int receptorOutOfReach() throws java.io.IOException {
        int port = NetUtils.hmcPort;
        try (ServerSocket closed = new ServerSocket(0)) {
            NetUtils.hmcPort = closed.getLocalPort();
        }
        return port;
    }

    @Test
    public void bookingQueuedWhileReceptorAwayIsReplayedByNetworkWorker() throws Exception {
        signIn("ana@example.com", "Cielo2024");
        Receptor receptor = chooseReceptor();
        launch();
        assertTrue(StandIns.until(() -> receptor.hmcId != null, 4000));
        Context app = RuntimeEnvironment.getApplication();
        String instanceId = new JSONObject(new HmcApiClient(app).getPlannerLibrary(0, 1, false, null, true).body)
                .getJSONArray("content").getJSONObject(0).getString("id");

        int port = receptorOutOfReach();
        try {
            new HmcApiClient(app).createBooking(instanceId, false);
        } catch (java.io.IOException expected) {
            // the receptor can't be reached: the request stays pending
        }
        NetUtils.hmcPort = port;
        StandIns.until(() -> false, 300);
        assertTrue(ReceiverStub.instance().bookings.isEmpty());

        // work-testing (TestWorkerBuilder) is not served on Maven Central: the worker gets its
        // parameters here and runs on a background thread, as WorkManager runs it
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
        FutureTask<ListenableWorker.Result> work = new FutureTask<>(new NetworkWorker(app, params)::doWork);
        new Thread(work).start();
        assertEquals(ListenableWorker.Result.success(), work.get());
        assertEquals(instanceId, ReceiverStub.instance().bookings.values().iterator().next().getString("contentInstanceId"));
    }

    @Test
    public void drmDeviceActivatesForTheHousehold() throws Exception {
        signIn("ana@example.com", "Cielo2024");
        Context app = RuntimeEnvironment.getApplication();
        String account = SEL.getAccountNumber(app);
        final Object[] outcome = {null};
        BookingCache.activateDevice(app, account, account, new ActivationCallback() {
            @Override
            public void onActivated() {
                outcome[0] = "activated";
            }

            @Override
            public void onActivationFailed(DrmError error) {
                outcome[0] = error;
            }
        });
        assertTrue(StandIns.until(() -> outcome[0] != null, 8000));
        assertEquals("activated", outcome[0]);
        assertTrue(BookingCache.controller.isDeviceActivated());
        assertEquals(account, PrefsHelper.getString("pref:hmc_householdIdActivated"));
    }

    @Test
    public void hubTabOpensFromTheGuideDrawer() throws Exception {
        signIn("ana@example.com", "Cielo2024");
        Receptor receptor = chooseReceptor();
        launch();
        assertTrue(StandIns.until(() -> receptor.hmcId != null, 4000));
        App.refreshSettings(true);
        SKYGuideActivity guide = Robolectric.buildActivity(SKYGuideActivity.class).setup().get();
        guide.drawerState.openTab(9, null);
        StandIns.until(() -> false, 1500);
        String screen = StandIns.screenText(guide);
        System.out.println("== hub\n" + screen);
        unnamed.HmcMySkyFragment hub = (unnamed.HmcMySkyFragment) guide.drawerState.currentFragment;
        assertTrue(hub.sections.contains(hub.recordingsSection) && hub.sections.contains(hub.favoritesSection) && hub.sections.contains(hub.downloadsSection));
        assertEquals(View.VISIBLE, hub.recyclerView2.getVisibility());
        assertTrue(screen.contains("Grabaciones"));
        // the receptor's favourites (channels 101 and 103 in its data) join the hub's favourites
        assertTrue(StandIns.until(() -> hub.favoritesSection.items != null && hub.favoritesSection.items.size() == 2, 6000));
        java.util.Set<Integer> numbers = new java.util.TreeSet<>();
        for (Object item : hub.favoritesSection.items) numbers.add(((unnamed.ChannelListAdapter2.ChannelAiring) item).channel.channelNumber);
        assertEquals("[101, 103]", numbers.toString());
    }
}
