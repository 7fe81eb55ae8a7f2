/*
 * Drives the app under Robolectric against the backend stub to check the pay-per-view catalogue,
 * purchase eligibility and history, and remote recording bookings with their stored status,
 * retries and cancel alarm. start() walks from the launcher through the services screen to the
 * guide and keeps the guide's controller in the static guide field, so any test that uses told()
 * must call start() first; closeGuide tears that controller down after each test. open() hosts a
 * fragment in FragmentActivity by class name, and login, purchaseScreen and the catalogue test all
 * build on it, while bookingTapped and book build on programmeScreen. Outcomes are read back from
 * the stub's orders and bookings, the pending_remote_booking table, dialogs, WorkManager and the
 * notification manager.
 */
package sky.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.shadows.ShadowAlertDialog;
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
import sky.com.skyservices.SKYServicesActivity;
import sky.com.utils.BookingCancelNotificationReceiver;
import unnamed.ProgramListFragment;

/** Pay-per-view catalogue, purchase and history; recording bookings on a receiver. */
@RunWith(RobolectricTestRunner.class)
public class PpvBookingTest {
    /** The start as StartTest takes it: launcher, services screen, the first plan chosen, the guide. */
    static SKYGuideActivity start() throws Exception {
        StandIns.start(RuntimeEnvironment.getApplication());
        SKYLauncherActivity launcher = Robolectric.buildActivity(SKYLauncherActivity.class).setup().get();
        // The launcher finishes by itself, with a limit of 8000 ms, and the intent it leaves
        // behind is used to build the services screen.
        assertTrue(StandIns.until(launcher::isFinishing, 8000));
        Intent next = shadowOf(launcher).getNextStartedActivity();
        SKYServicesActivity services = Robolectric.buildActivity(SKYServicesActivity.class, next).setup().get();
        // Tapping the first plan makes the services screen start the guide, and the guide is built
        // from that intent.
        services.findViewById(R.id.service1).performClick();
        // The controller is kept rather than only the activity, so closeGuide can run its
        // lifecycle down and told() can read the guide's text.
        guide = Robolectric.buildActivity(SKYGuideActivity.class, shadowOf(services).getNextStartedActivity()).setup();
        return guide.get();
    }

    /**
     * Set by start() and cleared by closeGuide, so it is null between tests.
     */
    static org.robolectric.android.controller.ActivityController<SKYGuideActivity> guide;

    /** The guide closes at the end of each test, so that its work does not run on into the next. */
    @org.junit.After
    public void closeGuide() {
        // The lifecycle goes down in order: pause, stop, destroy. Clearing the field afterwards
        // keeps a later test from reaching a destroyed guide.
        if (guide != null) guide.pause().stop().destroy();
        guide = null;
    }

    /** The screen's text after the pending layout passes have run. */
    static String shown(android.app.Activity activity) {
        // Idling the main looper for 100 ms of virtual time runs the posted layout and adapter
        // work before the text is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        return StandIns.screenText(activity);
    }

    /** The texts of a list's rows as its adapter makes them. */
    static String rows(ListView list) {
        StringBuilder out = new StringBuilder();
        // getView with a null convertView builds a fresh row for each position, so every row is
        // read even if the ListView has laid out none of them.
        for (int i = 0; i < list.getAdapter().getCount(); i++) texts(list.getAdapter().getView(i, null, list), out);
        return out.toString();
    }

    /**
     * Walks the views depth first and appends each visible, non-empty TextView's text followed by
     * a newline. A hidden view is skipped together with all its children. Example: a group holding
     * a visible "A" and a hidden "B" adds "A\n".
     */
    static void texts(android.view.View view, StringBuilder out) {
        if (view.getVisibility() != android.view.View.VISIBLE) return;
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().length() > 0)
            out.append(((android.widget.TextView) view).getText()).append('\n');
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) texts(((android.view.ViewGroup) view).getChildAt(i), out);
    }

    static FragmentActivity open(Class<?> fragment, Intent extras) {
        // The "fa:fclass" extra names the fragment class that FragmentActivity is asked to host.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class)
                .putExtra("fa:fclass", fragment.getName());
        // Extras may be null. When given, they are merged into the same intent, which is how the
        // purchase screen receives its "program".
        if (extras != null) intent.putExtras(extras);
        return Robolectric.buildActivity(FragmentActivity.class, intent).setup().get();
    }

    @Test
    public void catalogueListsPpvEvents() throws Exception {
        start();
        FragmentActivity activity = open(ProgramListFragment.class, null);
        ListView list = activity.findViewById(R.id.list);
        // Polls for up to 8000 ms until the list has an adapter with at least one row.
        assertTrue(StandIns.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 8000));
        String rows = rows(list);
        System.out.println("== catalogue\n" + rows);
        // The header and the two events must come as consecutive rows, in this order.
        assertTrue(rows.contains("Pago por evento\nBox: Noche de Campeones\nConcierto Sinfónico"));
    }

    /** Signs in through the app's login screen. */
    static void login(String user, String password) {
        FragmentActivity login = open(LoginFragment.class, null);
        ((EditText) login.findViewById(R.id.login_usuario)).setText(user);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        // Success is judged only by the login screen finishing within 8000 ms.
        login.findViewById(R.id.action_send).performClick();
        assertTrue(StandIns.until(login::isFinishing, 8000));
    }

    /** The purchase screen as the catalogue's programme opens it: FragmentActivity with the "program" argument. */
    static FragmentActivity purchaseScreen(String id) {
        // The programme is looked up in GuideCache.programsByKey and copied into a new Program.
        // Callers therefore wait until the key is cached before calling this.
        Intent args = new Intent().putExtra("program", new Program(GuideCache.programsByKey.get(id)));
        return open(PpvPurchaseFragment.class, args);
    }

    @Test
    public void purchaseSendsTheChosenShowingAndHistoryShowsIt() throws Exception {
        SKYGuideActivity guide = start();
        login("ana@example.com", "Cielo2024");
        // The catalogue programme P501 must be cached before the purchase screen can be given it.
        assertTrue(StandIns.until(() -> GuideCache.programsByKey.containsKey("P501"), 8000));
        FragmentActivity activity = purchaseScreen("P501");
        // The send button becoming visible is taken as the sign that the screen has finished
        // loading.
        assertTrue(StandIns.until(() -> activity.findViewById(R.id.send).getVisibility() == View.VISIBLE, 8000));
        String screen = shown(activity);
        System.out.println("== purchase\n" + screen);
        // The account number line and the receiver's name line must appear one right after the
        // other.
        assertTrue(screen.contains("1234567890\nReceptor 1"));
        PpvPurchaseFragment fragment = (PpvPurchaseFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // The showing selected by default is read before sending, so it can be compared with what
        // the stub receives.
        int showing = fragment.selectedEvent.number;
        activity.findViewById(R.id.send).performClick();
        // Send only opens a summary dialog; the order is placed by that dialog's positive button.
        AlertDialog summary = (AlertDialog) ShadowDialog.getLatestDialog();
        summary.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(StandIns.until(() -> BackendStub.instance().orders.containsKey("501234567890"), 8000));
        // The stub keeps orders per account number, and the first entry's NUMERO must be the
        // selected showing.
        assertEquals(String.valueOf(showing), BackendStub.instance().orders.get("501234567890").getJSONObject(0).getString("NUMERO"));
        assertTrue(activity.isFinishing());
        String done = activity.getString(R.string.ppv_success);
        // The success text may appear on the guide or on the finishing purchase screen, so either
        // one is accepted.
        assertTrue(StandIns.until(() -> StandIns.screenText(guide).contains(done) || StandIns.screenText(activity).contains(done), 8000));

        FragmentActivity history = open(PpvFragment.class, null);
        // The history must hold exactly one row: the purchase just made.
        assertTrue(StandIns.until(() -> ((ViewGroup) history.findViewById(R.id.ppv_history_list)).getChildCount() == 1, 8000));
        screen = shown(history);
        System.out.println("== history\n" + screen);
        assertTrue(screen.contains("Box: Noche de Campeones") && screen.contains("ACTIVA"));
    }

    /** The screen closes with the first rule that fails as its result: no session, then the account's status. */
    @Test
    public void purchaseEligibilityRules() throws Exception {
        start();
        // Clearing the session makes the first rule, a required session, fail.
        SEL.clearSession(RuntimeEnvironment.getApplication());
        assertTrue(StandIns.until(() -> GuideCache.programsByKey.containsKey("P501"), 8000));
        FragmentActivity none = purchaseScreen("P501");
        assertTrue(none.isFinishing());
        // The screen's result code carries the error string's resource id.
        assertEquals(R.string.err_session_timeout, shadowOf(none).getResultCode());

        // This account has a session, so it passes the first rule and is stopped by the
        // account-status rule.
        login("luis@example.com", "Mar2024azul");
        FragmentActivity suspended = purchaseScreen("P501");
        assertTrue(suspended.isFinishing());
        assertEquals(R.string.err_ppv_invalidStatus, shadowOf(suspended).getResultCode());
    }

    /** The programme screen of the airing, once it has loaded the airing's programme. */
    static ProgramActivity programmeScreen(Airing airing) {
        // The airing travels in the "info:airing" extra. The wait checks the same Airing object
        // that was passed in for its programme.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProgramActivity.class).putExtra("info:airing", airing);
        ProgramActivity program = Robolectric.buildActivity(ProgramActivity.class, intent).setup().get();
        assertTrue(StandIns.until(() -> airing.getProgram() != null, 8000));
        return program;
    }

    /** The programme screen of the airing at start on channel 102, its booking button tapped. */
    static ProgramActivity bookingTapped(long start) {
        // The airing lasts 120 * 60000 ms, which is two hours, on channel 102 from start.
        ProgramActivity program = programmeScreen(new Airing("P201", GuideCache.getChannelName(102), new java.util.Date(start), 120 * 60000L, false, null, null));
        program.findViewById(R.id.program_book).performClick();
        // A condition that never holds makes the wait run its whole 300 ms, long enough for the
        // chooser or the error dialog to show.
        StandIns.until(() -> false, 300);
        return program;
    }

    /** The programme screen of tomorrow's 12:00 airing on channel 102, its booking sent from the receptor chooser. */
    static ProgramActivity book(long start) {
        ProgramActivity program = bookingTapped(start);
        BookingFragment booking = null;
        // The last BookingFragment among the screen's fragments is used. If none exists, booking
        // stays null and the assertion below fails the test.
        for (androidx.fragment.app.Fragment f : program.getSupportFragmentManager().getFragments())
            if (f instanceof BookingFragment) booking = (BookingFragment) f;
        // The chooser must preselect the receiver with this serial.
        assertEquals("CE0B75001234", booking.selectedReceptor.serial);
        booking.getView().findViewById(R.id.send).performClick();
        return program;
    }

    /**
     * The current time in ms is floored to a whole number of days, which is midnight UTC, and then
     * 36 hours are added. Example: at 10:00 UTC the floor gives 00:00 of that day, and adding 36 h
     * gives 12:00 UTC the next day. The value is computed once, when the class loads, and tests
     * offset it by whole hours so that their airings differ.
     */
    static final long TOMORROW_NOON = System.currentTimeMillis() / (24 * 3600000L) * (24 * 3600000L) + 36 * 3600000L;

    static boolean told(android.app.Activity screen, String text) {
        // Reads guide.get(), so start() must have run first. The text is accepted from either
        // screen.
        return StandIns.until(() -> StandIns.screenText(screen).contains(text) || StandIns.screenText(guide.get()).contains(text), 8000);
    }

    /** Status and result of the last remote booking kept in pending_remote_booking. */
    static String[] lastPending() {
        // Takes the newest row by pending_remote_booking_id. The first column is the status and
        // the second is the result text.
        android.database.Cursor c = sky.com.database.AppDatabase.getInstance(RuntimeEnvironment.getApplication()).getOpenHelper().getReadableDatabase()
                .query("SELECT pending_remote_booking_requst_status, pending_remote_booking_request_result FROM pending_remote_booking ORDER BY pending_remote_booking_id DESC LIMIT 1");
        // The test fails if the table has no row.
        assertTrue(c.moveToFirst());
        // The status is returned as a string so that callers can compare it with "0" or "2".
        String[] row = {String.valueOf(c.getInt(0)), c.getString(1)};
        c.close();
        return row;
    }

    @Test
    public void remoteBookingAcceptedThenRefusedTellsTheUser() throws Exception {
        start();
        login("ana@example.com", "Cielo2024");
        ProgramActivity program = book(TOMORROW_NOON);
        // The stub keeps bookings per account number. This waits until the serialized array holds
        // a booking for channel 102.
        assertTrue(StandIns.until(() -> String.valueOf(BackendStub.instance().bookings.get("501234567890")).contains("\"Canal\":\"102\""), 8000));
        org.json.JSONArray all = BackendStub.instance().bookings.get("501234567890");
        // The last entry is the booking just sent, and its FechaInicio must be the airing's start
        // in ms.
        org.json.JSONObject sent = all.getJSONObject(all.length() - 1);
        assertEquals(String.valueOf(TOMORROW_NOON), sent.getString("FechaInicio"));
        assertTrue(told(program, program.getString(R.string.rb_success)));
        // the finished broadcast stored the answer
        assertTrue(StandIns.until(() -> "2".equals(lastPending()[0]), 4000));
        assertTrue(lastPending()[1].contains("Solicitud de grabación recibida"));

        // Booking the same airing a second time must be refused with a message, and the stub's
        // booking count must stay the same.
        ProgramActivity again = book(TOMORROW_NOON);
        assertTrue(told(again, "El programa ya fue reservado"));
        assertEquals(all.length(), BackendStub.instance().bookings.get("501234567890").length());
    }

    /** The chooser opens in the programme screen's own pane; sending it closes the chooser alone and the screen tells the outcome. */
    @Test
    public void bookingInTheProgrammePaneKeepsTheProgrammeOpen() throws Exception {
        start();
        login("ana@example.com", "Cielo2024");
        // The two-hour offset keeps this airing apart from the ones booked in other tests.
        ProgramActivity program = book(TOMORROW_NOON + 2 * 3600000L);
        StandIns.until(() -> false, 300);
        assertFalse(program.isFinishing());
        // Nothing left in R.id.detail means the chooser closed while the programme screen stayed
        // open.
        assertEquals(null, program.getSupportFragmentManager().findFragmentById(R.id.detail));
        assertTrue(StandIns.until(() -> StandIns.screenText(program).contains(program.getString(R.string.rb_success)), 8000));
    }

    /** With no receptor that can book, the chooser closes in the pane and the programme screen shows why. */
    @Test
    public void bookingWithoutBookableReceptorIsToldOnTheProgrammeScreen() throws Exception {
        start();
        // This account has no receiver that can book.
        login("noe@example.com", "Valle2024");
        ProgramActivity program = bookingTapped(TOMORROW_NOON);
        assertFalse(program.isFinishing());
        assertEquals(null, program.getSupportFragmentManager().findFragmentById(R.id.detail));
        // The latest alert dialog's message must be the err_rb_noReceptors text.
        assertEquals(program.getString(R.string.err_rb_noReceptors), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /** A booking the service did not answer waits; after a reboot it is sent. */
    @Test
    public void unansweredRemoteBookingWaitsAndIsSentAfterReboot() throws Exception {
        start();
        login("ana@example.com", "Cielo2024");
        // Listing the path makes the stub leave booking requests unanswered. The finally block
        // clears it even when an assertion fails, so the resend after the reboot does get an
        // answer.
        BackendStub.instance().unanswered.add("/sel/booking");
        ProgramActivity program;
        try {
            program = book(TOMORROW_NOON + 3600000L);
            assertTrue(told(program, program.getString(R.string.rb_scheduled)));
            // Status "0" is what a waiting booking holds before it gets any answer.
            assertEquals("0", lastPending()[0]);
        } finally {
            BackendStub.instance().unanswered.clear();
        }
        // The boot broadcast sets off the resend, which is recognised by the start time of this
        // test's airing.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertTrue(StandIns.until(() -> String.valueOf(BackendStub.instance().bookings.get("501234567890"))
                .contains("\"FechaInicio\":\"" + (TOMORROW_NOON + 3600000L) + "\""), 8000));
        assertTrue(told(program, program.getString(R.string.rb_success)));
        // The status reaches "2" once the resent booking is answered.
        assertTrue(StandIns.until(() -> "2".equals(lastPending()[0]), 4000));
    }

    /**
     * Two bookings sent while the receptor was out of reach wait in a retry each; the alarm at the
     * end of the first airing drops its retry alone and tells the user.
     */
    @Test
    public void bookingCancelAlarmPostsTheNotice() throws Exception {
        start();
        android.content.Context app = RuntimeEnvironment.getApplication();
        // What the merged manifest's startup provider does on a device: WorkManager starts with the app.
        androidx.startup.AppInitializer.getInstance(app).initializeComponent(androidx.work.WorkManagerInitializer.class);
        androidx.work.WorkManager work = androidx.work.WorkManager.getInstance(app);
        // The first airing started three hours ago and lasted two, so it ended an hour ago. The
        // later airing starts one day after it.
        long start = System.currentTimeMillis() - 3 * 3600000L;
        Airing airing = new Airing("P201", GuideCache.getChannelName(102), new java.util.Date(start), 120 * 60000L, false, "1", null);
        Airing later = new Airing("P201", GuideCache.getChannelName(102), new java.util.Date(start + 24 * 3600000L), 120 * 60000L, false, "2", null);
        // Opening the programme screen loads P201, which both airings share.
        programmeScreen(airing); // it loads their programme
        sky.com.model.Receptor receptor = new sky.com.model.Receptor(app, "uuid:away", "127.0.0.1", "CE0B75001234");
        // The receiver is put out of reach for the duration of the loop. The value this call
        // returns is put back into NetUtils.hmcPort in the finally block.
        int port = HmcJobsTest.receptorOutOfReach();
        try {
            for (Airing a : new Airing[]{airing, later}) {
                unnamed.RecordingManager.startRecording(guide.get(), a, false, receptor, null);
                assertTrue(StandIns.until(() -> {
                    try {
                        // Exactly one work item must be tagged with each airing's key. A failing
                        // get() counts as not ready yet.
                        return work.getWorkInfosByTag(a.getAiringKey()).get().size() == 1;
                    } catch (Exception e) {
                        return false;
                    }
                }, 8000));
            }
        } finally {
            unnamed.NetUtils.hmcPort = port;
        }
        // The cancel broadcast carries only the first airing.
        app.sendBroadcast(new Intent(app, BookingCancelNotificationReceiver.class).putExtra("airing", airing));
        StandIns.until(() -> false, 300);
        // The first airing's retry must be cancelled, while the later airing's retry stays
        // uncancelled.
        assertEquals(androidx.work.WorkInfo.State.CANCELLED, work.getWorkInfosByTag(airing.getAiringKey()).get().get(0).getState());
        assertTrue(work.getWorkInfosByTag(later.getAiringKey()).get().get(0).getState() != androidx.work.WorkInfo.State.CANCELLED);
        android.app.NotificationManager nm = (android.app.NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // The notification's id is the hashCode of the airing's key.
        android.app.Notification n = shadowOf(nm).getNotification(airing.getAiringKey().hashCode());
        assertEquals("No se pudo reservar la grabación antes de que terminara el programa.", shadowOf(n).getContentText().toString());
    }
}
