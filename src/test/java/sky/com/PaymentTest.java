/*
 * Exercises two drawer tabs of the guide as a user would: the account number tab, which shows a
 * number, a help line and a CODE_128 payment barcode, and the payment centres tab with its detail
 * screen. Each test reaches the guide through guide(), which clicks a plan button in the services
 * screen and builds the activity Robolectric recorded, then opens a tab by its drawer title with
 * tab(). Account numbers come from a signed-in session, a typed dialog entry or a scanned smart
 * card, where scan() relays a scanner result back into the guide. The barcode is checked by
 * decoding the image shown on screen with zxing, not by reading app state.
 */
package sky.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.oned.Code128Reader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import sky.com.accountnumber.QRScannerActivity;
import sky.com.base.SEL;
import sky.com.skyservices.SKYServicesActivity;
import unnamed.Account2;
import unnamed.AccountNumberFragment;
import unnamed.SmartCardDecoder;

/** The account number and payment barcode tab, and the payment centres tab. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    @Before
    public void standIns() throws Exception {
        // Each test starts StandIns on the application first; the other helpers here depend on it
        // being running.
        StandIns.start(RuntimeEnvironment.getApplication());
    }

    /** The guide after the services screen's button (service3: plan 9, service2: plan 8). */
    static SKYGuideActivity guide(int serviceButton) {
        // Robolectric does not launch the next activity itself, so the guide is built from the
        // intent the plan button recorded.
        SKYServicesActivity services = Robolectric.buildActivity(SKYServicesActivity.class).setup().get();
        services.findViewById(serviceButton).performClick();
        SKYGuideActivity guide = Robolectric.buildActivity(SKYGuideActivity.class, shadowOf(services).getNextStartedActivity()).setup().get();
        // The condition is never true, so this only lets 300 ms pass for the guide's asynchronous
        // setup.
        StandIns.until(() -> false, 300);
        return guide;
    }

    /** Clicks the drawer entry with this title, as a user does; returns the tab's fragment. */
    static androidx.fragment.app.Fragment tab(SKYGuideActivity guide, String title) {
        SKYGuideBaseActivity.DrawerController drawer = guide.drawerState;
        for (int i = 0; i < drawer.tabs.size(); i++) {
            // Entries are matched by title; on a match, the item click passes index i as the
            // position and the entry's key as the row id.
            if (title.equals(((SKYGuideBaseActivity.DrawerController.DrawerItem) drawer.tabs.valueAt(i)).title)) {
                drawer.drawerList.performItemClick(null, i, drawer.tabs.keyAt(i));
                StandIns.until(() -> false, 300);
                return drawer.currentFragment;
            }
        }
        // An unknown title fails the test at once rather than returning null.
        throw new AssertionError("no tab " + title);
    }

    static String text(SKYGuideActivity guide, int id) {
        // Throws ClassCastException if the view with that id is not a TextView.
        return ((TextView) guide.findViewById(id)).getText().toString();
    }

    /** The barcode the tab shows, read back with zxing's CODE_128 reader. */
    static String barcode(SKYGuideActivity guide) throws Exception {
        // The bitmap's ARGB pixels are copied row by row (stride equals the width) into one array,
        // as RGBLuminanceSource expects.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) guide.findViewById(R.id.barcode_view)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // HybridBinarizer turns the luminance into black and white; decode throws
        // NotFoundException when no CODE_128 symbol is found, which fails the test.
        return new Code128Reader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void accountNumberOfTheSession() throws Exception {
        // The session is started before the guide is built, so the tab shows that account's
        // number.
        SEL.service.loginUser(RuntimeEnvironment.getApplication(), "ana@example.com", "Cielo2024");
        SKYGuideActivity guide = guide(R.id.service3);
        tab(guide, "Número de Cuenta");
        assertEquals("501234567890", text(guide, R.id.barcode_caption));
        assertEquals(guide.getString(R.string.account_number_with_session), text(guide, R.id.pin_number));
        // The expected help text is the account holder's name followed straight by the label, with
        // no separator between them.
        assertEquals("Ana López" + "Número de cuenta", text(guide, R.id.help));
    }

    @Test
    public void typedAccountNumberGivesThePaymentBarcode() throws Exception {
        SKYGuideActivity guide = guide(R.id.service3);
        tab(guide, "Número de Cuenta");
        // Before any account exists, the help line asks for a number.
        assertEquals(guide.getString(R.string.no_account_number_yet), text(guide, R.id.help));
        shadowOf(guide).clickMenuItem(R.id.action_create);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.account_number)).setText("50123456789");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(guide.getString(R.string.account_number_incorrect), ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.account_number)).setText("501234567890");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The barcode image is drawn asynchronously; the test waits up to 8000 ms for it to
        // appear.
        assertTrue(StandIns.until(() -> ((ImageView) guide.findViewById(R.id.barcode_view)).getDrawable() != null, 8000));
        assertEquals("501234567890", barcode(guide));
        assertEquals("501234567890", text(guide, R.id.barcode_caption));
        // Exactly one saved account shows the rejected entry was not stored.
        assertEquals(1, Account2.loadAll().size());
    }

    @Test
    public void scannedSmartCardGivesTheAccountState() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granting the camera permission beforehand lets the scanner open without asking.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo()); // the scanner's beep
        SKYGuideActivity guide = guide(R.id.service3);
        tab(guide, "Número de Cuenta");
        scan(guide, "1234567890");
        assertEquals("NIP: 1234567890", text(guide, R.id.pin_number));
        assertEquals("501234567890", barcode(guide));
        assertTrue(text(guide, R.id.pay_day), text(guide, R.id.pay_day).startsWith("Fecha de corte: "));
        // a prepaid account's card: its last payment, payment deadline and next payment, in the order the account gives them
        scan(guide, "111222333");
        // scan() only waits for a non-empty NIP, which the first card already left on screen, so
        // this waits for the new card's number.
        assertTrue(StandIns.until(() -> "NIP: 111222333".equals(text(guide, R.id.pin_number)), 8000));
        // matches() must cover the whole text, so the three lines must appear in exactly this
        // order and with nothing else.
        java.util.regex.Matcher dates = java.util.regex.Pattern.compile("Último pago: (.+)\nFecha límite de pago: (.+)\nPróxima fecha de pago: (.+)")
                .matcher(text(guide, R.id.pay_day));
        assertTrue(text(guide, R.id.pay_day), dates.matches());
        // The last payment must differ from both the deadline and the next payment.
        assertTrue(!dates.group(1).equals(dates.group(2)) && !dates.group(1).equals(dates.group(3)));
    }

    /** The tab's scan action with this smart card's code in front of the camera. */
    static void scan(SKYGuideActivity guide, String card) throws Exception {
        shadowOf(guide).clickMenuItem(R.id.action_capture);
        // The tab launched the scanner for a result, so the same intent is reused below to hand
        // that result back.
        Intent scan = shadowOf(guide).getNextStartedActivityForResult().intent;
        QRScannerActivity scanner = Robolectric.buildActivity(QRScannerActivity.class, scan).setup().get();
        // handleResult receives a QR_CODE result whose text is the card string encoded by
        // SmartCardDecoder, as if the camera had read it.
        scanner.handleResult(new Result(new SmartCardDecoder(card).encode(), null, null, BarcodeFormat.QR_CODE));
        assertTrue(scanner.isFinishing());
        // The scanner's result code and intent are delivered to the guide as its activity result,
        // which fills the tab.
        shadowOf(guide).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertTrue(StandIns.until(() -> text(guide, R.id.pin_number).length() > 0, 8000));
    }

    /** The first view under root showing this text. */
    static android.view.View find(android.view.View root, String text) {
        // A pre-order depth-first search: a node is checked before its children, children in index
        // order, and only whole-text matches count.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                android.view.View found = find(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // Null when nothing under root shows the text.
        return null;
    }

    @Test
    public void paymentCentresAndTheirPlaces() throws Exception {
        SKYGuideActivity guide = guide(R.id.service3);
        tab(guide, "Centros de Pago");
        // The centres load asynchronously, so the test waits up to 8000 ms for a row showing this
        // heading.
        boolean shown = StandIns.until(() -> find(guide.getWindow().getDecorView(), "Tiendas de conveniencia") != null, 8000);
        assertTrue(StandIns.screenText(guide), shown);
        String text = StandIns.screenText(guide);
        assertTrue(text, text.contains("Bancos") && text.contains("Pago en línea"));
        android.widget.ListView list = guide.findViewById(R.id.payment_centers);
        android.view.View row = find(list, "Tiendas de conveniencia");
        // The adapter position comes from the row view itself, and the click below passes that
        // position's child and item id.
        int position = list.getPositionForView(row);
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        Intent detailIntent = shadowOf(guide).getNextStartedActivity();
        assertNotNull(detailIntent);
        sky.com.base.FragmentActivity detail = Robolectric.buildActivity(sky.com.base.FragmentActivity.class, detailIntent).setup().get();
        // Nothing is polled here; the detail screen is given 200 ms to fill before its text is
        // read.
        StandIns.until(() -> false, 200);
        text = StandIns.screenText(detail);
        assertTrue(text, text.contains("Paga en tiendas") && text.contains("Tienda 24") && text.contains("MiniMarket"));
    }
}
