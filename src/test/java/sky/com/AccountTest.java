/*
 * Robolectric tests that drive the account screens through real clicks and wait on StandIns.until
 * for the work that runs in the background. The helpers build a login screen, fill it in and send
 * it (screen, login), read the latest alert dialog's message (dialogText), and reach the guide
 * through the services screen (guide). Tests share the session kept by SEL, the PrefsHelper
 * preferences and ShadowAlertDialog's latest dialog, so the order of calls within a test matters.
 */
package sky.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import sky.com.base.FragmentActivity;
import sky.com.base.SEL;
import sky.com.base.ProfileSyncThread;
import sky.com.base.SystemException;
import sky.com.skyservices.SKYServicesActivity;
import stubs.BackendStub;
import unnamed.LoginFragment;
import unnamed.PrefsHelper;

/** Account jobs: sign in, profile and sign out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Before each test, StandIns.start is called with the application, so every test begins from
     * that call.
     */
    @Before
    public void standIns() throws Exception {
        StandIns.start(RuntimeEnvironment.getApplication());
    }

    /**
     * setup() takes the activity through create, start and resume, so its views exist before the
     * test clicks them.
     */
    static FragmentActivity screen(Intent intent) {
        return Robolectric.buildActivity(FragmentActivity.class, intent).setup().get();
    }

    static FragmentActivity login(String user, String password) {
        // The fa:fclass extra names LoginFragment, the same value the services screen's own login
        // intent carries.
        return login(new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class).putExtra("fa:fclass", LoginFragment.class.getName()), user, password);
    }

    /** The login screen of the intent, filled in and sent; back when it closes or shows a dialog. */
    static FragmentActivity login(Intent intent, String user, String password) {
        FragmentActivity login = screen(intent);
        ((EditText) login.findViewById(R.id.login_usuario)).setText(user);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.action_send).performClick();
        // Waits up to 8000 ms for either the screen to finish (accepted) or any alert dialog to
        // appear (refused). The outcome is not checked here, so callers assert it. A dialog left
        // from an earlier attempt would end this wait at once.
        StandIns.until(() -> login.isFinishing() || ShadowAlertDialog.getLatestAlertDialog() != null, 8000);
        return login;
    }

    static String dialogText() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Gives null when no alert dialog has been shown yet.
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    @Test
    public void signInFromServicesScreenIsRemembered() throws Exception {
        SKYServicesActivity services = Robolectric.buildActivity(SKYServicesActivity.class).setup().get();
        services.findViewById(R.id.nav_login).performClick();
        // The login screen opened for result is the one the test then drives.
        Intent loginIntent = shadowOf(services).getNextStartedActivityForResult().intent;
        FragmentActivity login = screen(loginIntent);
        ((EditText) login.findViewById(R.id.login_usuario)).setText(" ana@example.com ");
        ((EditText) login.findViewById(R.id.login_password)).setText("Cielo2024");
        // Ticks remember-me, which is later read back as pref_keep_session being true.
        login.findViewById(R.id.login_recordar).performClick();
        login.findViewById(R.id.action_send).performClick();
        // The user was typed with spaces around it and still signs in. A result code of -1 is
        // Activity.RESULT_OK.
        assertTrue(StandIns.until(login::isFinishing, 8000));
        assertEquals(-1, shadowOf(login).getResultCode());
        assertEquals("501234567890", SEL.getSession(login).accountNumber);
        assertEquals("Receptor 1", SEL.getSession(login).receptors.get(0).deviceName);
        assertTrue(PrefsHelper.getBoolean(login, "pref_keep_session"));
    }

    @Test
    public void signInChecksAndServerErrors() throws Exception {
        login("", "Cielo2024");
        assertEquals("Escribe tu usuario y tu contraseña.", dialogText());
        // The reset is needed because the next login's wait and dialogText would otherwise see
        // this dialog again.
        ShadowAlertDialog.reset();
        login("ana", "Cielo2024");
        assertEquals("El usuario o la contraseña no son correctos.", dialogText());
        ShadowAlertDialog.reset();
        FragmentActivity wrong = login("ana@example.com", "otra");
        assertEquals("El usuario o la contraseña no son correctos.", dialogText());
        // A wrong password leaves the screen open and keeps no valid session.
        assertFalse(wrong.isFinishing());
        assertFalse(SEL.hasValidSession(wrong));
    }

    @Test
    public void accountOfAnotherCountryOrPackageIsRefused() throws Exception {
        FragmentActivity usa = login("kim@example.com", "Norte2024");
        // Refused accounts finish the screen and explain with a toast rather than a dialog.
        assertTrue(usa.isFinishing());
        assertEquals("Tu cuenta pertenece a otro país.", ShadowToast.getTextOfLatestToast());
        FragmentActivity legacy = login("eva@example.com", "Bahia2024");
        assertTrue(legacy.isFinishing());
        assertEquals("Tu paquete no incluye este servicio.", ShadowToast.getTextOfLatestToast());
        // The account of the refused package leaves no account number stored.
        assertNull(SEL.getAccountNumber(legacy));
    }

    /** The services screen with a plan chosen opens the guide; the guide is returned. */
    static SKYGuideActivity guide() {
        SKYServicesActivity services = Robolectric.buildActivity(SKYServicesActivity.class).setup().get();
        services.findViewById(R.id.service2).performClick();
        SKYGuideActivity guide = Robolectric.buildActivity(SKYGuideActivity.class, shadowOf(services).getNextStartedActivity()).setup().get();
        // The condition is never true, so this simply lets the guide load for the full 500 ms. The
        // result is ignored.
        StandIns.until(() -> false, 500);
        return guide;
    }

    @Test
    public void profileFromDrawerThenSignOut() throws Exception {
        // Signs in through the service directly, without the login screen.
        SEL.service.loginUser(RuntimeEnvironment.getApplication(), "ana@example.com", "Cielo2024");
        SKYGuideActivity guide = guide();
        // While signed in, the drawer's session item shows the account holder. After sign-out it
        // goes back to the login string.
        assertEquals("Ana López", ((TextView) guide.findViewById(R.id.drawer_session_item)).getText().toString());
        guide.findViewById(R.id.drawer_session).performClick();
        FragmentActivity profile = screen(shadowOf(guide).getNextStartedActivity());
        StandIns.until(() -> false, 200);
        String text = StandIns.screenText(profile);
        for (String shown : new String[]{"Ana López", "501234567890", "SKY HD BLACK", "Receptor 1", "CE0B75001234"}) {
            // The whole screen text is the failure message, so a missing value shows what was on
            // screen.
            assertTrue(text, text.contains(shown));
        }
        profile.findViewById(R.id.login_cerrar_sesion).performClick();
        StandIns.until(() -> false, 200);
        assertFalse(SEL.hasValidSession(profile));
        assertEquals(guide.getString(R.string.login), ((TextView) guide.findViewById(R.id.drawer_session_item)).getText().toString());
    }

    @Test
    public void profileSyncRenewsTheSessionFromTheServer() throws Exception {
        SEL.service.loginUser(RuntimeEnvironment.getApplication(), "ana@example.com", "Cielo2024");
        String token = SEL.getSession(RuntimeEnvironment.getApplication()).token;
        BackendStub.instance().sessions.get(token).put("paquete", "SKY HD GOLD");
        // A "pending" marker is needed because the callback reports null on success.
        AtomicReference<Object> result = new AtomicReference<>("pending");
        new ProfileSyncThread(RuntimeEnvironment.getApplication(), result::set).start();
        assertTrue(StandIns.until(() -> !"pending".equals(result.get()), 8000));
        assertNull(result.get());
        assertEquals("SKY HD GOLD", SEL.getSession(RuntimeEnvironment.getApplication()).packageCode);
        // The sync updates the package but keeps the same token.
        assertEquals(token, SEL.getSession(RuntimeEnvironment.getApplication()).token);

        SEL.clearSession(RuntimeEnvironment.getApplication());
        new ProfileSyncThread(RuntimeEnvironment.getApplication(), result::set).start();
        // With no session, the callback gets a SystemException carrying err_session_timeout
        // instead of null.
        assertTrue(StandIns.until(() -> result.get() != null, 8000));
        assertEquals(R.string.err_session_timeout, ((SystemException) result.get()).messageRes);
    }

    @Test
    public void sessionIsClearedAtStartUnlessRemembered() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        SEL.service.loginUser(app, "ana@example.com", "Cielo2024");
        // Calling onCreate again stands for an app start: without pref_keep_session the session is
        // cleared.
        app.onCreate();
        assertFalse(SEL.hasValidSession(app));
        SEL.service.loginUser(app, "ana@example.com", "Cielo2024");
        PrefsHelper.putBoolean(app, "pref_keep_session", true);
        // With pref_keep_session true, the same start keeps the signed-in user.
        app.onCreate();
        assertEquals("ana@example.com", SEL.getSession(app).username);
    }

    @Test
    public void receptorRenamedFromTheProfile() throws Exception {
        SEL.service.loginUser(RuntimeEnvironment.getApplication(), "ana@example.com", "Cielo2024");
        FragmentActivity profile = screen(new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class)
                .putExtra("fa:fclass", unnamed.UserInfoFragment.class.getName()));
        StandIns.until(() -> profile.findViewById(R.id.edit_button) != null, 2000);
        profile.findViewById(R.id.edit_button).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.name_edit)).setText(" ");
        // A name of just a space is refused with a toast, and the dialog stays open for the next
        // try.
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("El nombre no puede estar vacío", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.name_edit)).setText("Sala");
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        StandIns.until(() -> false, 200);
        assertEquals("Sala", ((TextView) profile.findViewById(R.id.row_receptor_alias)).getText().toString());
        // Signing in again returns the server's receptor list, which shows the rename reached the
        // backend.
        assertEquals("Sala", SEL.service.loginUser(profile, "ana@example.com", "Cielo2024").receptors.get(0).deviceName);
    }

    @Test
    public void accountStatementFromTheProfile() throws Exception {
        SEL.service.loginUser(RuntimeEnvironment.getApplication(), "luis@example.com", "Mar2024azul");
        SKYGuideActivity guide = guide();
        guide.findViewById(R.id.drawer_session).performClick();
        FragmentActivity profile = screen(shadowOf(guide).getNextStartedActivity());
        StandIns.until(() -> false, 200);
        // the profile's statement entry shows after fifteen quick taps on the account row
        View entry = profile.findViewById(R.id.nav_statement);
        assertEquals(View.GONE, entry.getVisibility());
        // The account row is the parent view of login_cuenta.
        View row = (View) profile.findViewById(R.id.login_cuenta).getParent();
        // Fifteen ACTION_DOWN events with no delay between them count as the quick taps that
        // reveal the statement entry.
        for (int i = 0; i < 15; i++) row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(View.VISIBLE, entry.getVisibility());
        entry.performClick();
        FragmentActivity statement = screen(shadowOf(profile).getNextStartedActivity());
        // Waits up to 8000 ms for statement_total to get text, which marks the statement as
        // loaded.
        assertTrue(StandIns.until(() -> ((TextView) statement.findViewById(R.id.statement_total)).length() > 0, 8000));
        String text = StandIns.screenText(statement);
        for (String shown : new String[]{"501234500002", "$269.00", "Renta mensual Sky Básico", "299.00", "Desc pago oportuno", "-30.00", "Pago vencido", "Suspendida"}) {
            assertTrue(text, text.contains(shown));
        }
    }
}
