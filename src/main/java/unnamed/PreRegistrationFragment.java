/*
 * Shows a pre-registration form or, when the arguments carry a registration URI, validates an
 * existing pre-registration instead. In the URI path, onViewCreated decrypts the URI's code
 * parameter into six key=value pairs, stores the values in the six string fields, and starts a
 * service thread with the pre-registration id. Its callback either shows the error or opens the
 * sign-in fragment with those values. In the form path, the continue button validates the inputs
 * before starting a service thread. Tapping the account field's right icon opens a QR scanner
 * under request code 1, asking for camera permission first when needed.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.util.SparseArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.HashMap;

import sky.com.App;
import sky.com.R;
import sky.com.accountnumber.QRScannerActivity;
import sky.com.base.SEL;
import sky.com.base.SingleArgServiceThread;
import sky.com.base.SystemException;
import sky.com.base.TwoStringServiceThread;
import sky.com.model.GuideCache;

/**
 * Pre-registration form. When the arguments carry a registration link, the
 * pre-registration it encodes is validated instead.
 */
public class PreRegistrationFragment extends BaseActionFragment {

    // UI references.
    public EditText accountNumberInput;
    /**
     * These widget fields are assigned only in the form path, so they stay null when a
     * registration URI is given.
     */
    public EditText phoneInput;
    public EditText emailInput;
    public CheckBox termsCheckBox;

    /**
     * Filled from the decrypted code, in order: account number, email, cellphone, pre-registration
     * id, service, account type. They stay null in the form path.
     */
    public String accountNumber;
    public String email;
    public String cellphone;
    public String preregistrationId;
    public String service;
    public String accountType;

    /**
     * Marks the fragment as a dialog titled "Pre-registro" with the non-light style. showDialog
     * merges the same three keys into caller arguments.
     */
    public PreRegistrationFragment() {
        Bundle args = new Bundle();
        args.putBoolean("!dialog", true);
        args.putCharSequence("ui:title", "Pre-registro");
        args.putBoolean("ui:light", false);
        setArguments(args);
    }

    @Override
    public final CharSequence getTitleText() {
        return "Pre-registro";
    }

    /**
     * onCreateView below inflates this same layout itself, through a themed inflater.
     */
    @Override
    public final int getLayoutRes() {
        return R.layout.fragment_pre_registration;
    }

    /**
     * A null args is replaced by a new bundle. The dialog keys are merged with putAll, so they
     * override any same-named keys the caller set. The menu key is set to 0 only when the
     * pref_epg_sky preference is 0 or less. Any exception is swallowed, so a failure shows
     * nothing.
     */
    public static void showDialog(Bundle args, Object master) {
        try {
            if (args == null) {
                args = new Bundle();
            }
            Bundle intPrivate = new Bundle();
            intPrivate.putBoolean("!dialog", true);
            intPrivate.putCharSequence("ui:title", "Pre-registro");
            intPrivate.putBoolean("ui:light", false);
            args.putAll(intPrivate);
            SparseArray sparseIndex = GuideCache.channelsByNumber;
            if (PrefsHelper.getInt("pref_epg_sky") <= 0) {
                args.putInt("ui:menu", 0);
            }
            showIn(PreRegistrationFragment.class, master, args, 0);
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Inflates the pre-registration layout with the preferences theme.
     *
     * @param inflater view inflater tool.
     * @param parent   the parent view group.
     * @param savedInstanceState previously saved state.
     * @return the fragment interface layout.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // The themed wrapper makes the inflated views use the preferences theme rather than the
        // activity's. parent supplies only layout parameters, since attachToRoot is false.
        Context ctx = getActivity();
        Context themedContext = new ContextThemeWrapper(ctx, R.style.preferences_theme);
        // Inflate the layout using the themed context
        LayoutInflater themedInflater = inflater.cloneInContext(themedContext);
        return themedInflater.inflate(R.layout.fragment_pre_registration, parent, false);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1, the camera request made from the account field, is handled. An
        // empty result array means the request was interrupted, and it is ignored.
        if (grantResults.length == 0 || requestCode != 1) {
            return;
        }
        // Every requested permission must be granted; a single denial returns before the scanner
        // starts.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        startActivityForResult(new Intent(App.instance, QRScannerActivity.class), 1);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the QR scanner, and only an OK result is read.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                String frame = data.getStringExtra("qr_value");
                // The result must carry a non-empty qr_value extra. Only values starting with 'C'
                // are used, with the prefix dropped: "C123" fills the field with "123". Other
                // values leave the field unchanged.
                if (frame.charAt(0) == 'C') {
                    String accountNumber = frame.substring(1);
                    accountNumberInput.setText(accountNumber);
                }
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final PreRegistrationFragment that = this;
        // A registration URI selects the validation path, and the form widgets are then never
        // looked up.
        if (this.getArguments().containsKey("sel:registration_uri")) {
            // The decrypted code must hold at least six comma-separated pairs. From each pair only
            // the piece after the first '=' is kept, taken by position, so keys are never checked.
            // For example, "a=1,b=2" yields "1" and "2".
            String code =
                    SEL.PasswordCrypto.decrypt(((Uri) this.getArguments().getParcelable("sel:registration_uri")).getQueryParameter("code"));
            ArrayList<String> codes = new ArrayList<>();
            for (String split: code.split(",")) {
                codes.add(split.split("=")[1]);
            }
            // Positions map directly to fields, so pairs in a different order would land in the
            // wrong fields.
            accountNumber = codes.get(0);
            email = codes.get(1);
            cellphone = codes.get(2);
            preregistrationId = codes.get(3);
            service = codes.get(4);
            accountType = codes.get(5);
            FragmentActivity activity = getActivity();
            String id = preregistrationId;
            // The callback receives a SystemException on failure and null on success.
            ResultCallback3 callback = new ResultCallback3() {
                @Override
                public void onResult(Object data) {
                    SystemException e = (SystemException) data;
                    // On failure, the exception's message resource is shown with an "Aceptar"
                    // button and the fragment stays open.
                    if (e != null) {
                        DialogToastUtil.showIconDialog(getActivity(),
                                R.string.pre_registration_title,
                                e.messageRes,
                                "Aceptar");
                    } else {
                        // On success, the six decoded values are forwarded to the sign-in fragment
                        // under "sel:" keys.
                        Bundle args = new Bundle();
                        args.putString("sel:registration_account_number", accountNumber);
                        args.putString("sel:registration_email", email);
                        args.putString("sel:registration_cellphone", cellphone);
                        args.putString(
                                "sel:preregistration_id", preregistrationId);
                        args.putString("sel:registration_service", service);
                        args.putString(
                                "sel:registration_account_type", accountType);
                        try {
                            // Uses the same dialog settings as showDialog, but with the
                            // user-registration title.
                            Bundle intPrivate = new Bundle();
                            intPrivate.putBoolean("!dialog", true);
                            intPrivate.putCharSequence("ui:title", "Registro de usuario");
                            intPrivate.putBoolean("ui:light", false);
                            args.putAll(intPrivate);
                            SparseArray sparseIndex = GuideCache.channelsByNumber;
                            if (PrefsHelper.getInt("pref_epg_sky") <= 0) {
                                args.putInt("ui:menu", 0);
                            }
                            // Exceptions from showing the sign-in fragment are swallowed, yet the
                            // host activity is still finished afterwards.
                            showIn(SignInFragment.class, that, args, 0);
                        } catch (Exception ignored) {
                            // ignore
                        }
                        getActivity().finish();
                    }
                }
            };
            HashMap cache = SEL.cache;
            // The progress dialog cannot be dismissed by back or an outside touch. It is handed to
            // the service thread together with the callback.
            ProgressDialog dialog = new ProgressDialog(activity);
            dialog.setTitle(R.string.registry_title);
            dialog.setMessage("Validando pre-registro...");
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            DialogToastUtil.styleDialog(dialog, 0);
            // Of the six decoded values, only the pre-registration id is passed to the thread.
            new SingleArgServiceThread(activity, id, dialog, callback).start();
        } else {
            // Set up the pre-registration form.
            emailInput = (EditText) view.findViewById(R.id.registration_email);
            phoneInput = (EditText) view.findViewById(R.id.registration_cell_phone);
            accountNumberInput = (EditText) view.findViewById(R.id.registration_account_number);
            termsCheckBox = (CheckBox) view.findViewById(R.id.terms_and_conditions);
            // Checking or unchecking the terms box only hides the soft keyboard.
            termsCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(that.getView().getWindowToken(), 0);
                }
            });
            view.findViewById(R.id.action_continue).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(that.getView().getWindowToken(), 0);
                            // Values are trimmed before the checks, so input made only of
                            // whitespace counts as empty.
                            String email = emailInput.getText().toString().trim();
                            String cellphone = phoneInput.getText().toString().trim();
                            String accountNumber = accountNumberInput.getText().toString().trim();
                            boolean termsAndConditionsAccepted = termsCheckBox.isChecked();
                            // Checks run in this order, and only the first failure is reported:
                            // empty fields, email pattern, phone shorter than 10 characters,
                            // account number shorter than 12, terms unchecked. For example, a
                            // valid email with a 9-character phone shows only the phone error.
                            if (email == null || email.equals("") ||
                                    cellphone == null || cellphone.equals("") ||
                                    accountNumber == null || accountNumber.equals("")) {
                                DialogToastUtil.showIconDialog(getActivity(),
                                        R.string.pre_registration_title,
                                        R.string.err_pre_registration_incompleteInfo,
                                        "Aceptar");
                            } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                                DialogToastUtil.showIconDialog(getActivity(),
                                        R.string.pre_registration_title,
                                        R.string.err_pre_registration_invalidEmail,
                                        "Aceptar");
                            } else if (cellphone.length() < 10) {
                                DialogToastUtil.showIconDialog(getActivity(),
                                        R.string.pre_registration_title,
                                        R.string.err_pre_registration_invalidPhoneNumber,
                                        "Aceptar");
                            } else if (accountNumber.length() < 12) {
                                DialogToastUtil.showIconDialog(getActivity(),
                                        R.string.pre_registration_title,
                                        R.string.err_pre_registration_invalidAccountNumber,
                                        "Aceptar");
                            } else if (!termsAndConditionsAccepted) {
                                DialogToastUtil.showIconDialog(getActivity(),
                                        R.string.pre_registration_title,
                                        R.string.err_pre_registration_termsAndConditionsNotChecked,
                                        "Aceptar");
                            } else {
                                // With every check passed, the trimmed email, phone and account
                                // number go to a TwoStringServiceThread. It also receives a
                                // non-cancelable progress dialog and a RegistrationCallback bound
                                // to this fragment.
                                FragmentActivity activity = getActivity();
                                RegistrationCallback callback = new RegistrationCallback(that);
                                HashMap cache = SEL.cache;
                                ProgressDialog dialog = new ProgressDialog(activity);
                                dialog.setTitle(R.string.pre_registration_title);
                                dialog.setMessage("Enviando pre-registro...");
                                dialog.setIndeterminate(true);
                                dialog.setCancelable(false);
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.show();
                                DialogToastUtil.styleDialog(dialog, 0);
                                new TwoStringServiceThread(activity,
                                        email,
                                        cellphone,
                                        accountNumber,
                                        dialog,
                                        callback).start();
                            }
                        }
                    });
            // A release counts as a tap on the scan icon when its x lies within the right
            // drawable's width from the field's right edge. For example, a 400-pixel field with a
            // 48-pixel icon accepts x of 352 or more. The field must have a right compound
            // drawable.
            accountNumberInput.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (event.getX() >= (accountNumberInput.getWidth()
                                - accountNumberInput.getCompoundDrawables()[2].getBounds().width())) {
                            // Without camera permission, it requests it under code 1 and returns
                            // false, and onRequestPermissionsResult starts the scanner once the
                            // permission is granted. With permission, the scanner starts directly
                            // under the same code and the touch is consumed.
                            if (!DialogToastUtil.hasPermission(
                                    getActivity(), Manifest.permission.CAMERA)) {
                                DialogToastUtil.requestFragmentPermission(
                                        1, R.string.camera_deactivated_help, that,
                                        Manifest.permission.CAMERA);
                                return false;
                            }
                            startActivityForResult(new Intent(App.instance,
                                    QRScannerActivity.class), 1);
                            return true;
                        }
                    }
                    // Touches elsewhere return false, so the text field keeps its normal handling.
                    return false;
                }
            });
        }
    }

}
