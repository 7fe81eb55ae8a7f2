/*
 * Exercises pre-registration, registration from a mailed link, password recovery and
 * account-number scanning under Robolectric, with codes read from the stub's mails map. send()
 * clicks a button and waits for the answer dialog, looking past progress dialogs, and dialogText()
 * reads either the dialog's message or the text in its own layout. link() opens the services
 * screen with a view intent carrying the code and returns the screen it starts. The validation
 * tests go through cases in which each row breaks one rule while the rows before it pass,
 * comparing the dialog with the error string looked up by resource name.
 */
package sky.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.net.HttpURLConnection;
import java.net.URL;

import sky.com.accountnumber.QRScannerActivity;
import sky.com.base.FragmentActivity;
import sky.com.base.SEL;
import sky.com.skyservices.SKYServicesActivity;
import stubs.BackendStub;
import unnamed.PasswordRecoveryFragment;
import unnamed.PreRegistrationFragment;
import unnamed.SignInFragment;

/** Pre-registration and password recovery, through the links of their mails. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
    @Before
    public void standIns() throws Exception {
        // Runs before each test so the backend stub is up before any screen sends a request.
        StandIns.start(RuntimeEnvironment.getApplication());
    }

    static FragmentActivity screen(Intent intent) {
        return Robolectric.buildActivity(FragmentActivity.class, intent).setup().get();
    }

    static void type(FragmentActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Clicks and waits for the answer dialog; returns its text (the latest dialog's message). */
    static String send(FragmentActivity screen, int button) {
        // Clearing the earlier dialogs keeps an old answer from being read as the new one.
        ShadowAlertDialog.reset();
        screen.findViewById(button).performClick();
        // the progress notice ("Enviando ..") is a dialog too: wait for the answer after it
        StandIns.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog)
                && !String.valueOf(dialogText()).endsWith("..") || screen.isFinishing(), 8000);
        // May return null when the screen finished without showing any dialog.
        return dialogText();
    }

    /** The latest dialog's message, or the text of its own layout (DialogToastUtil.showAlertDialog). */
    static String dialogText() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog == null) return null;
        CharSequence message = shadowOf(dialog).getMessage();
        TextView text = dialog.findViewById(R.id.text);
        // The message is used when it is non-empty or when the dialog has no R.id.text view;
        // otherwise that view's text is used. Example: an empty message with the layout text "OK"
        // returns "OK".
        return message != null && message.length() > 0 || text == null ? String.valueOf(message) : text.getText().toString();
    }

    /** The services screen opened by a mail's link (https://host/<path>?code=...); returns the screen it opens. */
    static FragmentActivity link(String path, String code) {
        // The code is URI-encoded into the query, so characters such as "+" reach the screen
        // unchanged.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com/" + path + "?code=" + Uri.encode(code)));
        SKYServicesActivity services = Robolectric.buildActivity(SKYServicesActivity.class, view).setup().get();
        // The services screen forwards the link to another screen, which is built from the intent
        // it started.
        return screen(shadowOf(services).getNextStartedActivity());
    }

    @Test
    public void preRegistrationThenRegistrationFromTheMailLink() throws Exception {
        SKYServicesActivity services = Robolectric.buildActivity(SKYServicesActivity.class).setup().get();
        // The register entry must be showing on the services screen when it opens.
        assertTrue(services.findViewById(R.id.nav_register).isShown());
        services.findViewById(R.id.nav_register).performClick();
        FragmentActivity form = screen(shadowOf(services).getNextStartedActivity());
        assertTrue(form.getSupportFragmentManager().findFragmentById(R.id.fragment_frame_layout) instanceof PreRegistrationFragment);
        type(form, R.id.registration_email, "nuevo@example.com");
        type(form, R.id.registration_cell_phone, "5512341234");
        type(form, R.id.registration_account_number, "501234500005");
        // Terms are ticked, since the form refuses to send without them.
        form.findViewById(R.id.terms_and_conditions).performClick();
        assertEquals(form.getString(R.string.pre_registration_ok), send(form, R.id.action_continue));

        // The code is the one the stub "mailed" to the address used in the form.
        FragmentActivity validating = link("registroindex", BackendStub.instance().mails.get("nuevo@example.com"));
        // The validating screen finishes by itself and starts the sign-in screen.
        assertTrue(StandIns.until(validating::isFinishing, 8000));
        FragmentActivity signIn = screen(shadowOf(validating).getNextStartedActivity());
        assertTrue(signIn.getSupportFragmentManager().findFragmentById(R.id.fragment_frame_layout) instanceof SignInFragment);
        type(signIn, R.id.login_usuario, "nuevo@example.com");
        type(signIn, R.id.password, "Nueva#2025");
        type(signIn, R.id.confirm_password, "Nueva#2025");
        assertEquals(signIn.getString(R.string.pre_registration_ok), send(signIn, R.id.action_continue));
        // Signing in with the new password must yield the account number entered in the
        // pre-registration form.
        assertEquals("501234500005", SEL.service.loginUser(signIn, "nuevo@example.com", "Nueva#2025").accountNumber);

        // the pre-registration served once: its link no longer validates
        ShadowAlertDialog.reset();
        FragmentActivity again = link("registroindex", BackendStub.instance().mails.get("nuevo@example.com"));
        // Only the first dialog that is not a progress dialog is taken as the answer.
        StandIns.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog), 8000);
        assertEquals(again.getString(R.string.err_pre_registration_invalidAccountNumber), dialogText());
    }

    @Test
    public void preRegistrationFromTheSignIn() {
        SKYServicesActivity services = Robolectric.buildActivity(SKYServicesActivity.class).setup().get();
        services.findViewById(R.id.nav_login).performClick();
        FragmentActivity login = screen(shadowOf(services).getNextStartedActivity());
        login.findViewById(R.id.login_registry).performClick();
        FragmentActivity form = screen(shadowOf(login).getNextStartedActivity());
        assertTrue(form.getSupportFragmentManager().findFragmentById(R.id.fragment_frame_layout) instanceof PreRegistrationFragment);
    }

    @Test
    public void passwordRecoveryFromTheMailLink() throws Exception {
        // A POST straight to the stub makes it mail a recovery code, without going through the UI.
        HttpURLConnection mail = (HttpURLConnection) new URL(StandIns.backend + "/sel/recover?username=raul@example.com").openConnection();
        mail.setRequestMethod("POST");
        assertEquals(200, mail.getResponseCode());
        String code = BackendStub.instance().mails.get("raul@example.com");
        FragmentActivity recovery = link("reestablecercon", code);
        assertTrue(recovery.getSupportFragmentManager().findFragmentById(R.id.fragment_frame_layout) instanceof PasswordRecoveryFragment);
        type(recovery, R.id.password, "Otra#2025x");
        type(recovery, R.id.confirm_password, "Otra#2025x");
        assertEquals(recovery.getString(R.string.modify_password_ok), send(recovery, R.id.action_change));
        assertEquals("501234500006", SEL.service.loginUser(recovery, "raul@example.com", "Otra#2025x").accountNumber);

        // the link serves once
        SEL.clearSession(recovery);
        FragmentActivity again = link("reestablecercon", code);
        type(again, R.id.password, "Tercera#2025");
        type(again, R.id.confirm_password, "Tercera#2025");
        // A reused code is answered with the session-timeout text.
        assertEquals(again.getString(R.string.err_session_timeout), send(again, R.id.action_change));
    }

    static FragmentActivity open(Class<?> fragment) {
        // Hosts the fragment directly, with no link or code.
        return screen(new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class).putExtra("fa:fclass", fragment.getName()));
    }

    @Test
    public void preRegistrationChecksInOrderThenTheServerRefusesAnUnknownAccount() {
        FragmentActivity form = open(PreRegistrationFragment.class);
        // Each row changes one field of an otherwise passing form, so the error shown belongs to
        // the first rule that fails. The last row is valid except that the terms box is still
        // unticked. c[3] doubles as the assertion message and as the resource name of the expected
        // string.
        String[][] cases = {
                {"", "5512341234", "501234500005", "err_pre_registration_incompleteInfo"},
                {"nuevo@example", "5512341234", "501234500005", "err_pre_registration_invalidEmail"},
                {"nuevo@example.com", "551234123", "501234500005", "err_pre_registration_invalidPhoneNumber"},
                {"nuevo@example.com", "5512341234", "50123450000", "err_pre_registration_invalidAccountNumber"},
                {"nuevo@example.com", "5512341234", "501234500005", "err_pre_registration_termsAndConditionsNotChecked"}};
        for (String[] c : cases) {
            type(form, R.id.registration_email, c[0]);
            type(form, R.id.registration_cell_phone, c[1]);
            type(form, R.id.registration_account_number, c[2]);
            assertEquals(c[3], form.getString(form.getResources().getIdentifier(c[3], "string", form.getPackageName())), send(form, R.id.action_continue));
        }
        form.findViewById(R.id.terms_and_conditions).performClick();
        // With the terms ticked, an unknown account number gets past the local checks and is
        // refused by the server, so the form stays open.
        type(form, R.id.registration_account_number, "999999999999");
        assertEquals(form.getString(R.string.err_pre_registration_invalidAccountNumber), send(form, R.id.action_continue));
        assertFalse(form.isFinishing());
    }

    @Test
    public void newPasswordChecksInOrder() {
        FragmentActivity form = open(PasswordRecoveryFragment.class);
        // The rows trigger, in order: empty fields, a 7-character password, a password with no
        // capital letter or symbol, and passwords that do not match.
        String[][] cases = {
                {"", "", "err_password_recovery_incompleteInfo"},
                {"Ab#1234", "Ab#1234", "err_registration_pwdLenght"},
                {"abcdefgh1", "abcdefgh1", "err_registration_pwdRecomendations"},
                {"Abcdef#12", "Abcdef#13", "err_registration_pwdMatch"}};
        for (String[] c : cases) {
            type(form, R.id.password, c[0]);
            type(form, R.id.confirm_password, c[1]);
            assertEquals(c[2], form.getString(form.getResources().getIdentifier(c[2], "string", form.getPackageName())), send(form, R.id.action_change));
        }
    }

    @Test
    public void scannedAccountNumberFillsTheForm() {
        // The camera permission lets the scanner open, and the media provider gives the scanner's
        // beep something to play.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo()); // the scanner's beep
        FragmentActivity form = open(PreRegistrationFragment.class);
        EditText account = form.findViewById(R.id.registration_account_number);
        // Lifting a touch at x = width - 1, the field's right end, starts the scanner for a
        // result.
        account.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, account.getWidth() - 1, 1, 0));
        Intent scan = shadowOf(form).getNextStartedActivityForResult().intent;
        QRScannerActivity scanner = Robolectric.buildActivity(QRScannerActivity.class, scan).setup().get();
        // The scanned text begins with "C", and the field must end up with the digits alone.
        scanner.handleResult(new Result("C501234500005", null, null, BarcodeFormat.QR_CODE));
        // The scanner's result code and data are fed back to the form as the answer to its
        // request.
        shadowOf(form).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals("501234500005", account.getText().toString());
    }
}
