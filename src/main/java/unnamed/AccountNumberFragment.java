/*
 * Shows the subscriber's account number as a Code 128 barcode with payment help, taking the
 * account from the signed-in session, the locally saved one, a typed number or a scanned QR code.
 * onViewCreated picks the source, and a scan comes back in onActivityResult, which either stores a
 * number directly or looks the account up by smart card through AccountStateLoader. Accounts are
 * saved as Account2 records whose accountNumber is kept encrypted with cipherKey through
 * TextHelper. The screen is redrawn by updateViews, often after loadBarcode draws the bitmap off
 * the main thread. The fields account, accountUnavailable, downloadFailed and barcodeBitmap hold
 * the state that updateViews reads.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.regex.Pattern;

import sky.com.App;
import sky.com.accountnumber.QRScannerActivity;
import sky.com.base.SEL;
import sky.com.model.GuideCache;
import sky.com.model.SubscriptionAccount;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

public class AccountNumberFragment extends Fragment {

    /**
     * Request code shared by the camera permission request and the QR scanner activity;
     * onRequestPermissionsResult and onActivityResult both match on it.
     */
    private static final int REQUEST_CAPTURE_QR = 1;
    /**
     * Key passed to TextHelper.encrypt and decrypt for every account number this fragment stores
     * or shows, so saved Account2 numbers are read back with this same key.
     */
    public static final byte[] cipherKey = {0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};

    /**
     * True when the pref_epg_sky source is 7, 8 or 15, or when App.regionInfo.isNotMexico is set.
     * It switches the help texts, and for statuses 1 and 3 it replaces the barcode with the
     * session hint.
     */
    public final boolean plusServices;
    /**
     * Signed-in subscriber from SEL.getSession. It stays null when there is no session or the call
     * throws, and only then is the scan and create menu offered.
     */
    public SubscriptionAccount customer = null;
    public ProgressBar progress;
    public TextView help;
    public TextView payDay;
    public TextView barcodeCaption;
    public TextView pinNumber;
    public Button payCenters;
    public ImageView barcodeView;
    /**
     * Account currently shown; it is null until one is loaded, typed, scanned or built from the
     * session. Its accountNumber holds encrypted text, and its status picks the layout in
     * updateViews: 2 comes from the session, 3 from a scanned number and 4 from a smart-card
     * lookup.
     */
    public Account2 account;
    /**
     * Loader created on the saved-account path and cancelled in onDestroy.
     */
    public AccountStateLoader accountRequest;
    /**
     * Written by the background task in loadBarcode; it is null when there is no account or
     * drawing failed.
     */
    public Bitmap barcodeBitmap;
    /**
     * Set when a smart-card lookup returned nothing, so updateViews treats the account as missing
     * even when the field is set.
     */
    public boolean accountUnavailable = false;
    /**
     * Set together with accountUnavailable after a failed smart-card lookup, so updateViews shows
     * an unavailable or download-failure message instead of the no-account-yet hint.
     */
    public boolean downloadFailed = false;

    public AccountNumberFragment() {
        SparseArray manager = GuideCache.scheduleById;
        int currentSource = PrefsHelper.getInt("pref_epg_sky");
        plusServices = currentSource == 7 || currentSource == 8
                || currentSource == 0xf || App.regionInfo.isNotMexico;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(sky.com.R.layout.account_number_fragment, container, false);

        barcodeView = rootView.findViewById(sky.com.R.id.barcode_view);
        progress = rootView.findViewById(sky.com.R.id.progress);
        help = rootView.findViewById(sky.com.R.id.help);
        payDay = rootView.findViewById(sky.com.R.id.pay_day);

        barcodeCaption = rootView.findViewById(sky.com.R.id.barcode_caption);
        // Dividing by the system font scale undoes the user's font scaling, so the caption ends at
        // its unscaled size; for example, 30 px at font scale 1.5 becomes 20 px.
        float fontScaleMod = barcodeCaption.getTextSize() / getResources().getConfiguration().fontScale;
        barcodeCaption.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontScaleMod);
        pinNumber = rootView.findViewById(sky.com.R.id.pin_number);

        help.setText(getResources().getString(sky.com.R.string.no_account_number_yet));
        payCenters = rootView.findViewById(sky.com.R.id.pay_centers);
        payCenters.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentActivity act = getActivity();
                try {
                    // Navigation errors are swallowed, so a failed open leaves the screen
                    // unchanged.
                    BaseActionFragment.showIn(PaymentCentersFragment.class, act, PaymentCentersFragment.createArguments(), 0);
                } catch (Exception ignored) {

                }
            }
        });

        float fontScale = getResources().getConfiguration().fontScale;
        final float currentTextSize = barcodeCaption.getTextSize();

        return rootView;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // On any exception customer stays null, and the fragment then behaves as if nobody is
            // signed in.
            customer = SEL.getSession(getActivity());
        } catch (Exception ignored) {

        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(sky.com.R.menu.barcode, menu);
    }

    /**
     * Drops the saved account when it no longer fits the current login: when its number cannot be
     * decrypted, when a session exists with a different account number, or when there is no
     * session and the account has idType 1. Each case calls Account2.delete and clears the field,
     * so updateViews shows the no-account state.
     */
    public final void validateAccount() {
        if (account == null) return;
        String accountNumber;
        try {
            accountNumber = TextHelper.decrypt(cipherKey, account.accountNumber);
        } catch (Exception ignore) {
            Account2.delete(account);
            account = null;
            return;
        }

        // Example: if the session number is A and the decrypted saved number is B, the saved
        // account is deleted. With no session, only accounts with idType 1 are removed and others
        // are kept.
        if (customer != null && !customer.accountNumber.equals(accountNumber)
                || (customer == null && account.idType == 1)) {
            Account2.delete(account);
            account = null;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Hides all content behind the spinner until updateViews runs, directly or at the end of
        // loadBarcode.
        showLoading();
        try {
            // The capture and create actions are offered only without a session, since a signed-in
            // subscriber's number comes from the session.
            setHasOptionsMenu(customer == null);
        } catch (Exception ignored) {

        }

        if (customer != null) {
            String cncCedulaString = customer.accountNumber;
            try {
                cncCedulaString = TextHelper.encrypt(cipherKey, cncCedulaString);
            } catch (Exception ignored) {
            }
            // Clears the whole accounts table while holding the Account2 class lock, so the
            // session account saved below is the only stored one.
            synchronized (Account2.class) {
                AccountDbHelper helper = new AccountDbHelper(App.instance);
                SQLiteDatabase db = helper.getReadableDatabase();
                db.delete("accounts", null, null);
                db.close();
                helper.close();
            }
            account = new Account2(0);
            account.accountNumber = cncCedulaString;
            account.status = 2;
            account.subscriberName = customer.customerName;
            accountUnavailable = false;
            Account2.save(account);
            // updateViews is called directly here, so no barcode bitmap is drawn; status 2 hides
            // the barcode view anyway.
            updateViews();
        } else {
            try {
                // Only the first saved account is used. validateAccount may drop it before
                // loadBarcode runs, which then leaves barcodeBitmap null and ends in the
                // no-account state.
                ArrayList list = Account2.loadAll();
                account = list.size() > 0 ? (Account2) list.get(0) : null;
                validateAccount();
                accountRequest = new AccountStateLoader(getActivity());
                loadBarcode();
            } catch (Exception ignored) {

            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // Capture without camera permission asks for the permission and returns false; once it is
        // granted, the scanner is started from onRequestPermissionsResult.
        if (i == sky.com.R.id.action_capture
                && !DialogToastUtil.hasPermission(this.getActivity(), Manifest.permission.CAMERA)) {
            DialogToastUtil.requestFragmentPermission(REQUEST_CAPTURE_QR, sky.com.R.string.camera_deactivated_help, this, Manifest.permission.CAMERA);
            return false;
        } else if (i == sky.com.R.id.action_capture) {
            final Intent captureIntent = new Intent(App.instance, QRScannerActivity.class);
            startActivityForResult(captureIntent, REQUEST_CAPTURE_QR);

            return true;
        } else if (i == sky.com.R.id.action_create) {
            final View viewDialog = getActivity().getLayoutInflater().inflate(sky.com.R.layout.account_number_create_dialog, null);
            final AlertDialog dlg = DialogToastUtil.showMessageDialog(getActivity(), sky.com.R.string.save_account_dialog_title, viewDialog, "Cancelar", null, "Guardar", null, 1);
            final TextView accountNumber = viewDialog.findViewById(sky.com.R.id.account_number);
            // Prefills the dialog with the decrypted current number; a decryption failure leaves
            // the field empty.
            if (account != null) {
                String accountNumberText = account.accountNumber;
                if (accountNumberText != null) {
                    try {
                        accountNumberText = TextHelper.decrypt(cipherKey, accountNumberText);
                        accountNumber.setText(accountNumberText);
                    } catch (Exception ignored) {
                    }
                }
            }

            View saveButton = dlg.getButton(AlertDialog.BUTTON_POSITIVE);
            // Matches twelve digits that start with 4 or 5, then 0 and 1, for example
            // 401234567890; it is handed to SaveAccountClickListener together with the field.
            final Pattern accountNumberPattern = Pattern.compile("[4-5][0][1][0-9]{9}");
            // Setting the listener on the button itself replaces the dialog's default click
            // handling, so whether the dialog closes is up to SaveAccountClickListener.
            saveButton.setOnClickListener(new SaveAccountClickListener(this, accountNumber, accountNumberPattern, dlg));
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only scanner results with RESULT_OK are handled; a cancelled scan changes nothing.
        if (requestCode == REQUEST_CAPTURE_QR && resultCode == Activity.RESULT_OK) {
            final String qrValue = data.getStringExtra("qr_value");
            String accountNumber;

            // A leading 'C' marks a QR code that carries the account number itself. Any other
            // value is treated as smart-card data and resolved through AccountStateLoader.
            if (qrValue.charAt(0) == 'C') {
                Pattern accountNumberPattern = Pattern.compile("[45][0][1][0-9]{9}");
                accountNumber = qrValue.substring(1);
                // Example: "C401234567890" yields 401234567890, which matches; "C301234567890"
                // fails on the first digit and only shows a toast.
                if (!accountNumberPattern.matcher(accountNumber).matches()) {
                    DialogToastUtil.toastLong(sky.com.R.string.account_number_incorrect);
                    return;
                }
                try {
                    accountNumber = TextHelper.encrypt(cipherKey, accountNumber);
                } catch (Exception ignored) {
                }
                // The comparison is on encrypted text, so rescanning the number already shown,
                // while it is available, does nothing.
                if (account != null && account.accountNumber.equals(accountNumber)
                        && !accountUnavailable) {
                    return;
                }
                if (account != null) {
                    Account2.delete(account);
                }
                account = new Account2(0);
                account.accountNumber = accountNumber;
                account.status = 3;
                accountUnavailable = false;
                Account2.save(account);
                loadBarcode();
            } else {
                // The old account is kept here while its smart card equals the scanned value, but
                // the callback below deletes it anyway before storing the result.
                if (account != null && !qrValue.equals(account.smartCard)) {
                    Account2.delete(account);
                }
                showLoading();
                AccountStateLoader r = new AccountStateLoader(getActivity());
                // The decoded card value is kept on the loader and also sent as the caid query
                // parameter.
                String casId = r.smartCard = new SmartCardDecoder(qrValue, 0).encode();
                r.stateQuery = r.stateQuery + "&caid=" + casId;
                // Runs with the lookup result; null means the account could not be found, and the
                // fragment then shows the unavailable state if it is still attached.
                r.listener = new ResultCallback3() {
                    @Override
                    public void onResult(Object value) {
                        Account2 result = (Account2) value;
                        try {
                            if (account != null)
                                Account2.delete(account);
                            if (result == null) {
                                // isAdded guards against touching views after the fragment was
                                // detached while the request ran.
                                if (isAdded()) {
                                    accountUnavailable = true;
                                    if (qrValue != null) {
                                        downloadFailed = true;
                                    }
                                    updateViews();
                                }
                            } else {
                                account = result;
                                accountUnavailable = false;
                                String caidNumberLocal = account.accountNumber;
                                // The looked-up number is encrypted before saving, so updateViews
                                // and loadBarcode can decrypt it like every other stored number.
                                account.accountNumber = TextHelper.encrypt(cipherKey, caidNumberLocal);
                                account.status = 4;
                                Account2.save(account);
                                loadBarcode();
                            }
                        } catch (Exception ignored) {
                            // A failure while encrypting or saving still redraws the views if the
                            // fragment is attached.
                            if (isAdded())
                                updateViews();
                        }
                    }
                };
                r.execute();
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array means the request was interrupted, so nothing is done.
        if (grantResults.length == 0) return;
        switch (requestCode) {
            case REQUEST_CAPTURE_QR:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    final Intent captureIntent = new Intent(App.instance, QRScannerActivity.class);
                    startActivityForResult(captureIntent, REQUEST_CAPTURE_QR);
                } else {
                    Toast.makeText(getContext(), sky.com.R.string.read_phone_state_permission_denied, Toast.LENGTH_LONG).show();
                }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stops the loader so it does not deliver a result after the fragment is gone.
        if (accountRequest != null)
            accountRequest.cancel(true);
    }

    /**
     * Renders the decrypted account number into barcodeBitmap on a background thread, then hides
     * the spinner and calls updateViews on the main thread. The width is fixed at 380 - 30 = 350
     * px and the height is 90 times DialogToastUtil.uiScale, so a scale of 2 gives a 350 by 180
     * bitmap.
     */
    public final void loadBarcode() {
        final AsyncTask<Void, Void, Void> barcodeLoader = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    // Cleared first, so a skipped or failed render leaves no stale barcode from an
                    // earlier account.
                    barcodeBitmap = null;
                    if (account != null) {
                        String caidNumber = account.accountNumber;
                        caidNumber = TextHelper.decrypt(cipherKey, caidNumber);
                        caidNumber = Uri.encode(caidNumber, "utf-8");
                        int h = (int) (DialogToastUtil.uiScale * 90);
                        BitMatrix barcodeMatrix = new Code128Writer().encode(caidNumber, BarcodeFormat.CODE_128, 380 - 30, h);
                        barcodeBitmap = Bitmap.createBitmap(380 - 30, h, Bitmap.Config.ARGB_8888);
                        // Each matrix cell inside the 350 by h area becomes one pixel: set cells
                        // are black and the rest white.
                        for (int x = 0; x < 380 - 30; x++) {
                            for (int y = 0; y < h; y++) {
                                barcodeBitmap.setPixel(x, y, barcodeMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (progress != null)
                    progress.setVisibility(View.GONE);
                // isAdded is checked because the task may finish after the fragment is detached.
                if (isAdded())
                    updateViews();
            }
        };
        barcodeLoader.execute();
    }

    /**
     * Rebuilds the screen from account, its status and the flags. Every view is made visible
     * first, then each status hides what it does not use. A status outside 1 to 4 leaves all views
     * visible with their previous text. Any exception, such as a failed decryption, switches to a
     * decryption error message.
     */
    public final void updateViews() {
        // An account counts only if its number is non-empty and the last lookup did not mark it
        // unavailable.
        boolean foundAccountNumber = account != null && account.accountNumber != null
                && account.accountNumber.length() != 0 && !accountUnavailable;

        barcodeCaption.setVisibility(View.VISIBLE);
        pinNumber.setVisibility(View.VISIBLE);
        barcodeView.setVisibility(View.VISIBLE);
        help.setVisibility(View.VISIBLE);
        payCenters.setVisibility(View.VISIBLE);
        payDay.setVisibility(View.VISIBLE);

        if (foundAccountNumber) {
            try {
                switch (account.status) {
                    case 1:
                    case 3:
                        // Pay centers are shown only when App.device.hasMicrophone is true, here
                        // and in every other branch.
                        payCenters.setVisibility(App.device.hasMicrophone.booleanValue() ? View.VISIBLE : View.GONE);
                        payDay.setVisibility(View.GONE);
                        help.setText(Html.fromHtml(plusServices
                                ? getString(sky.com.R.string.account_number) : getString(sky.com.R.string.payment_info)));
                        // With plusServices the session hint replaces the barcode; without it the
                        // barcode stays and the PIN line is hidden.
                        if (plusServices) {
                            pinNumber.setText(Html.fromHtml(getString(sky.com.R.string.account_number_with_session)));
                            pinNumber.setTextSize(18f);
                            barcodeView.setVisibility(View.GONE);
                        } else {
                            pinNumber.setVisibility(View.GONE);
                        }
                        if (barcodeBitmap != null)
                            barcodeView.setImageBitmap(barcodeBitmap);
                        barcodeCaption.setText(TextHelper.decrypt(cipherKey, account.accountNumber));
                        break;
                    case 2:
                        barcodeView.setVisibility(View.GONE);
                        payDay.setVisibility(View.GONE);
                        payCenters.setVisibility(App.device.hasMicrophone.booleanValue() ? View.VISIBLE : View.GONE);
                        if (!plusServices && barcodeBitmap != null)
                            barcodeView.setImageBitmap(barcodeBitmap);
                        barcodeCaption.setText(TextHelper.decrypt(cipherKey, account.accountNumber));
                        // For a session account the help text is prefixed with the subscriber's
                        // name, and the barcode view stays hidden.
                        help.setText(Html.fromHtml(account.subscriberName + getString(sky.com.R.string.account_number)));
                        pinNumber.setText(Html.fromHtml(getString(sky.com.R.string.account_number_with_session)));
                        pinNumber.setTextSize(18f);
                        break;
                    case 4:
                        payCenters.setVisibility(App.device.hasMicrophone.booleanValue() ? View.VISIBLE : View.GONE);
                        help.setText(Html.fromHtml(getString(sky.com.R.string.payment_info)));
                        // The pay-day text depends on idType. Type 1 with a cut-off date gives the
                        // postpaid line, and type 2 with a last payment date gives the prepaid
                        // line with the last, limit and soon dates. Anything else clears it.
                        if (account.idType == 1 && account.cutOffDate != null) {
                            payDay.setText(Html.fromHtml(getString(sky.com.R.string.payment_day_postpaid, new Object[]{DateUtils.format(account.cutOffDate, 12)})));
                        } else if (account.idType == 2) {
                            if (account.lastPaymentDate != null) {
                                payDay.setText(Html.fromHtml(getString(sky.com.R.string.payment_day_prepaid, new Object[]{DateUtils.format(account.lastPaymentDate, 12), DateUtils.format(account.limitPaymentDate, 12), DateUtils.format(account.soonPaymentDate, 12)})));
                            } else {
                                payDay.setText(null);
                            }
                        } else {
                            payDay.setText(null);
                        }
                        if (barcodeBitmap != null)
                            barcodeView.setImageBitmap(barcodeBitmap);
                        barcodeCaption.setText(TextHelper.decrypt(cipherKey, account.accountNumber));
                        // The PIN line is filled only when the account has a smart card, in the
                        // form that SmartCardDecoder.normalize gives.
                        if (account.smartCard != null) {
                            SmartCardDecoder smartCardDecoder = new SmartCardDecoder(account.smartCard, 0);
                            String smartCard = smartCardDecoder.normalize();
                            pinNumber.setText(Html.fromHtml(getString(sky.com.R.string.nip_number, new Object[]{smartCard})));
                        }
                        break;
                }
            } catch (Exception ignored) {
                // Hides the number, PIN, pay day and barcode, but keeps help visible to carry the
                // error text.
                barcodeCaption.setVisibility(View.GONE);
                pinNumber.setVisibility(View.GONE);
                payDay.setVisibility(View.GONE);
                barcodeView.setVisibility(View.GONE);
                help.setText(sky.com.R.string.decription_account_error);
                return;
            }
        } else {
            // Example: with no account and no failed download, the no-account-yet hint is shown,
            // with its own variant for plusServices. With an account or a failed download, being
            // offline gives download_failure and being online gives account_unavailable.
            int helpResId = sky.com.R.string.account_unavailable;
            if (account == null && !downloadFailed) {
                helpResId = plusServices ? sky.com.R.string.no_account_number_yet_plus_services : sky.com.R.string.no_account_number_yet;
            } else if (!DialogToastUtil.isNetworkConnected(getActivity())) {
                helpResId = sky.com.R.string.download_failure;
            }
            help.setText(Html.fromHtml(getString(helpResId)));

            barcodeCaption.setText("");
            pinNumber.setText("");
            payDay.setVisibility(View.GONE);
            barcodeView.setVisibility(View.GONE);
            payCenters.setVisibility(App.device.hasMicrophone.booleanValue() ? View.VISIBLE : View.GONE);
        }
        progress.setVisibility(View.GONE);
    }

    /**
     * Leaves only the spinner showing; updateViews undoes this by making the views visible again.
     */
    public final void showLoading() {
        progress.setVisibility(View.VISIBLE);
        barcodeCaption.setVisibility(View.GONE);
        pinNumber.setVisibility(View.GONE);
        barcodeView.setVisibility(View.GONE);
        help.setVisibility(View.GONE);
        payCenters.setVisibility(View.GONE);
        payDay.setVisibility(View.GONE);
    }
}
