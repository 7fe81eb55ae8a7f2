package sky.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import sky.com.base.FragmentActivity;
import sky.com.base.SEL;
import sky.com.model.Airing;
import sky.com.model.GuideCache;
import sky.com.model.Program;
import stubs.BackendStub;
import unnamed.BookingFragment;
import unnamed.LoginFragment;
import unnamed.PpvFragment;
import unnamed.PpvPurchaseFragment;
import sky.com.program.ProgramActivity;
import sky.com.sel.RemoteBookingFinishedReceiver;
import sky.com.skyservices.SKYServicesActivity;
import sky.com.utils.BookingCancelNotificationReceiver;
import unnamed.ProgramListFragment;

/** Pay-per-view catalogue, purchase and history; recording bookings on a receiver (issue 14). */
@RunWith(RobolectricTestRunner.class)
public class PpvBookingTest {
    /** The start as StartTest takes it: launcher, services screen, the first plan chosen, the guide. */
    static SKYGuideActivity start() throws Exception {
        StandIns.start(RuntimeEnvironment.getApplication());
        SKYLauncherActivity launcher = Robolectric.buildActivity(SKYLauncherActivity.class).setup().get();
        assertTrue(StandIns.until(launcher::isFinishing, 8000));
        Intent next = shadowOf(launcher).getNextStartedActivity();
        SKYServicesActivity services = Robolectric.buildActivity(SKYServicesActivity.class, next).setup().get();
        services.findViewById(R.id.service1).performClick();
        guide = Robolectric.buildActivity(SKYGuideActivity.class, shadowOf(services).getNextStartedActivity()).setup();
        return guide.get();
    }

    static org.robolectric.android.controller.ActivityController<SKYGuideActivity> guide;

    /** The guide closes at the end of each test, so that its work does not run on into the next. */
    @org.junit.After
    public void closeGuide() {
        if (guide != null) guide.pause().stop().destroy();
        guide = null;
    }

    /** The screen's text after the pending layout passes have run. */
    static String shown(android.app.Activity activity) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        return StandIns.screenText(activity);
    }

    /** The texts of a list's rows as its adapter makes them. */
    static String rows(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) texts(list.getAdapter().getView(i, null, list), out);
        return out.toString();
    }

    static void texts(android.view.View view, StringBuilder out) {
        if (view.getVisibility() != android.view.View.VISIBLE) return;
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().length() > 0)
            out.append(((android.widget.TextView) view).getText()).append('\n');
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) texts(((android.view.ViewGroup) view).getChildAt(i), out);
    }

    static FragmentActivity open(Class<?> fragment, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class)
                .putExtra("fa:fclass", fragment.getName());
        if (extras != null) intent.putExtras(extras);
        return Robolectric.buildActivity(FragmentActivity.class, intent).setup().get();
    }

    @Test
    public void catalogueListsPpvEvents() throws Exception {
        start();
        FragmentActivity activity = open(ProgramListFragment.class, null);
        ListView list = activity.findViewById(R.id.list);
        assertTrue(StandIns.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 8000));
        String rows = rows(list);
        System.out.println("== catalogue\n" + rows);
        assertTrue(rows.contains("Pago por evento\nBox: Noche de Campeones\nConcierto Sinfónico"));
    }

    /** Signs in through the app's login screen. */
    static void login(String user, String password) {
        FragmentActivity login = open(LoginFragment.class, null);
        ((EditText) login.findViewById(R.id.login_usuario)).setText(user);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.action_send).performClick();
        assertTrue(StandIns.until(login::isFinishing, 8000));
    }

    /** The purchase screen as the catalogue's programme opens it: FragmentActivity with the "program" argument. */
    static FragmentActivity purchaseScreen(String id) {
        Intent args = new Intent().putExtra("program", new Program(GuideCache.programsByKey.get(id)));
        return open(PpvPurchaseFragment.class, args);
    }

    @Test
    public void purchaseSendsTheChosenShowingAndHistoryShowsIt() throws Exception {
        SKYGuideActivity guide = start();
        login("ana@example.com", "Cielo2024");
        assertTrue(StandIns.until(() -> GuideCache.programsByKey.containsKey("P501"), 8000));
        FragmentActivity activity = purchaseScreen("P501");
        assertTrue(StandIns.until(() -> activity.findViewById(R.id.send).getVisibility() == View.VISIBLE, 8000));
        String screen = shown(activity);
        System.out.println("== purchase\n" + screen);
        assertTrue(screen.contains("1234567890\nReceptor 1"));
        PpvPurchaseFragment fragment = (PpvPurchaseFragment) activity.getSupportFragmentManager().getFragments().get(0);
        int showing = fragment.selectedEvent.number;
        activity.findViewById(R.id.send).performClick();
        AlertDialog summary = (AlertDialog) ShadowDialog.getLatestDialog();
        summary.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(StandIns.until(() -> BackendStub.instance().orders.containsKey("501234567890"), 8000));
        assertEquals(String.valueOf(showing), BackendStub.instance().orders.get("501234567890").getJSONObject(0).getString("NUMERO"));
        assertTrue(activity.isFinishing());
        String done = activity.getString(R.string.ppv_success);
        assertTrue(StandIns.until(() -> StandIns.screenText(guide).contains(done) || StandIns.screenText(activity).contains(done), 8000));

        FragmentActivity history = open(PpvFragment.class, null);
        assertTrue(StandIns.until(() -> ((ViewGroup) history.findViewById(R.id.ppv_history_list)).getChildCount() == 1, 8000));
        screen = shown(history);
        System.out.println("== history\n" + screen);
        assertTrue(screen.contains("Box: Noche de Campeones") && screen.contains("ACTIVA"));
    }

    /** The screen closes with the first rule that fails as its result: no session, then the account's status. */
    @Test
    public void purchaseEligibilityRules() throws Exception {
        start();
        SEL.clearSession(RuntimeEnvironment.getApplication());
        assertTrue(StandIns.until(() -> GuideCache.programsByKey.containsKey("P501"), 8000));
        FragmentActivity none = purchaseScreen("P501");
        assertTrue(none.isFinishing());
        assertEquals(R.string.err_session_timeout, shadowOf(none).getResultCode());

        login("luis@example.com", "Mar2024azul");
        FragmentActivity suspended = purchaseScreen("P501");
        assertTrue(suspended.isFinishing());
        assertEquals(R.string.err_ppv_invalidStatus, shadowOf(suspended).getResultCode());
    }

    @Test
    public void bookingFallsBackToRemoteBookingThroughTheBackend() throws Exception {
        SKYGuideActivity guide = start();
        login("ana@example.com", "Cielo2024");
        long day = 24 * 3600000L, start = System.currentTimeMillis() / day * day + day + 12 * 3600000L;
        Airing airing = new Airing("P201", GuideCache.getChannelName(102), new java.util.Date(start), 120 * 60000L, false, null, null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProgramActivity.class).putExtra("info:airing", airing);
        ProgramActivity program = Robolectric.buildActivity(ProgramActivity.class, intent).setup().get();
        assertTrue(StandIns.until(() -> airing.getProgram() != null, 8000));
        program.findViewById(R.id.program_book).performClick();
        StandIns.until(() -> false, 300);
        BookingFragment booking = null;
        for (androidx.fragment.app.Fragment f : program.getSupportFragmentManager().getFragments())
            if (f instanceof BookingFragment) booking = (BookingFragment) f;
        assertEquals("CE0B75001234", booking.selectedReceptor.serial);
        booking.getView().findViewById(R.id.send).performClick();
        assertTrue(StandIns.until(() -> String.valueOf(BackendStub.instance().bookings.get("501234567890")).contains("\"Canal\":\"102\""), 8000));
        org.json.JSONArray all = BackendStub.instance().bookings.get("501234567890");
        org.json.JSONObject sent = all.getJSONObject(all.length() - 1);
        System.out.println("== booked " + sent + "\n" + shown(program));
        assertEquals("102", sent.getString("Canal"));
        assertEquals(String.valueOf(start), sent.getString("FechaInicio"));
        String scheduled = program.getString(R.string.rb_scheduled);
        assertTrue(StandIns.until(() -> StandIns.screenText(program).contains(scheduled) || StandIns.screenText(guide).contains(scheduled), 8000));
    }

    /** A finished remote booking is marked done (status 2) and the oldest one waiting (status 0) is sent. */
    @Test
    public void finishedRemoteBookingSendsTheNextWaiting() throws Exception {
        start();
        login("ana@example.com", "Cielo2024");
        android.content.Context app = RuntimeEnvironment.getApplication();
        androidx.sqlite.db.SupportSQLiteDatabase db = sky.com.database.AppDatabase.getInstance(app).getOpenHelper().getWritableDatabase();
        String waiting = "{\"EjecutarRemoteBookingRequest\":{\"Serie\":\"CE0B75001234\",\"TarjetaInteligente\":\"1234567890\",\"Canal\":\"103\","
                + "\"FechaInicio\":\"1797400000000\",\"NombreEvento\":\"Futbol en Vivo\"}}";
        db.execSQL("INSERT INTO pending_remote_booking VALUES (1, '{}', 1, null, null, 1), (2, ?, 0, null, null, 2)", new Object[]{waiting});
        app.sendBroadcast(new Intent("com.sky.remotebooking.finished").setClass(app, RemoteBookingFinishedReceiver.class)
                .putExtra("rbid", 1).putExtra("rbreqstatus", 1).putExtra("rbjsonbody", "{}").putExtra("rbjsonresult", "ok"));
        assertTrue(StandIns.until(() -> String.valueOf(BackendStub.instance().bookings.get("501234567890")).contains("\"Canal\":\"103\""), 8000));
        android.database.Cursor c = db.query("SELECT pending_remote_booking_requst_status, pending_remote_booking_request_result FROM pending_remote_booking WHERE pending_remote_booking_id = 1");
        assertTrue(c.moveToFirst());
        assertEquals(2, c.getInt(0));
        assertEquals("ok", c.getString(1));
    }

    /** The alarm at the end of an airing whose booking never reached the receptor tells the user. */
    @Test
    public void bookingCancelAlarmPostsTheNotice() throws Exception {
        start();
        android.content.Context app = RuntimeEnvironment.getApplication();
        // What the merged manifest's startup provider does on a device: WorkManager starts with the app.
        androidx.startup.AppInitializer.getInstance(app).initializeComponent(androidx.work.WorkManagerInitializer.class);
        long start = System.currentTimeMillis() - 3 * 3600000L;
        Airing airing = new Airing("P201", GuideCache.getChannelName(102), new java.util.Date(start), 120 * 60000L, false, null, null);
        app.sendBroadcast(new Intent(app, BookingCancelNotificationReceiver.class).putExtra("airing", airing));
        StandIns.until(() -> false, 300);
        android.app.NotificationManager nm = (android.app.NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        android.app.Notification n = shadowOf(nm).getNotification(-199184297);
        assertEquals("No se pudo reservar la grabación antes de que terminara el programa.", shadowOf(n).getContentText().toString());
    }
}
