/*
 * Account screen fragment. open() checks for a valid session and chooses between a preferences
 * activity and showing this fragment. onViewCreated loads the account from the session, fills in
 * its details, configures optional navigation entries, and adds one row per receptor through
 * addReceptorRow. Receptor rows are tagged by index, so adding a row again refreshes the existing
 * view; each row's edit button opens a rename dialog handed to RenameReceptorListener. A hidden
 * statement entry is revealed by rapid taps tracked in tapCount, lastTapTime and debugUnlocked.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.Date;

import sky.com.App;
import sky.com.R;
import sky.com.base.FragmentActivity;
import sky.com.base.SEL;
import sky.com.base.SystemException;
import sky.com.model.Receptor;
import sky.com.model.SubscriptionAccount;

public class UserInfoFragment extends BaseActionFragment {
    /**
     * New rows are inserted before this container's last child.
     */
    public ViewGroup receptorList;
    /**
     * Set in onViewCreated; if getSession throws, it stays unset and the rest of setup is skipped.
     */
    public SubscriptionAccount account;
    /**
     * Assigned only when the statement entry is enabled and no dialog is showing; the tap listener
     * reveals it.
     */
    public View statementView;

    /**
     * Counts taps each at most 500 ms after the previous one; counting stops once debugUnlocked is
     * true.
     */
    public int tapCount = 0;
    public Date lastTapTime = new Date();
    public boolean debugUnlocked = false;

    /**
     * parent must be an Activity or a Fragment. Anything else, or a fragment with no getActivity(), makes
     * this return silently.
     */
    public static void open(Object parent) {
        Activity activity = null;

        if (parent instanceof Activity) {
            activity = (Activity) parent;
        } else if (parent instanceof Fragment) {
            Fragment fragment = (Fragment) parent;
            activity = fragment.getActivity();
        }

        if (activity == null)
            return;

        // Without a valid session, the login flow is started with request code 15 and this
        // fragment is not shown.
        if (!SEL.hasValidSession(activity)) {
            SEL.openForResult(15, parent);
            return;
        }

        // The activity route applies only to an Activity parent; a Fragment parent falls through
        // to showIn even while a dialog is showing.
        if (DialogToastUtil.dialogShowing && (parent instanceof Activity)) {
            Intent intent = new Intent(activity, FragmentActivity.class);
            intent.putExtra("fa:fclass", PreferencesFragment.class.getName());
            intent.putExtra("userinfo", true);
            intent.putExtra("ui:light", true);
            activity.startActivity(intent);
            return;
        }

        final Bundle args = new Bundle();
        args.putInt("ui:menu", 0);
        BaseActionFragment.showIn(UserInfoFragment.class, parent, args, 0);
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.userinfo_fragment;
    }

    @Override
    public final CharSequence getTitleText() {
        return "Cuenta";
    }

    /**
     * The work runs through runOnUiThread, so views are touched only on the UI thread; without an
     * activity nothing happens.
     */
    public final synchronized void addReceptorRow(final int i) {
        if (getActivity() == null)
            return;

        getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Receptor receptor;

                try {
                    // A bad index, such as one past the list end, skips the row silently, as does
                    // any other exception here.
                    receptor = account.receptors.get(i);
                } catch (Exception ex) { return; }

                // The tag is built per index, e.g. index 2 gives "receptor2"; a found view is
                // reused, so only the texts below change.
                ViewGroup view = receptorList.findViewWithTag("receptor" + i);

                if (view == null) {
                    view = (ViewGroup) layoutInflater.inflate(R.layout.userinfo_receptor_row, receptorList, false);
                    view.setTag("receptor" + i);

                    ImageButton btn = (ImageButton) view.findViewById(R.id.edit_button);
                    // The index is stored on the button, and the click handler reads it back from
                    // the tag.
                    btn.setTag(i);
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final int i = (int) view.getTag();

                            Receptor receptor;

                            try {
                                // The receptor is reread at click time, so the dialog shows the
                                // current name.
                                receptor = account.receptors.get(i);
                            } catch (Exception ex) {
                                return;
                            }

                            View nombreDialog = getActivity().getLayoutInflater().inflate(R.layout.userinfo_receptor_edit_dialog, null);
                            final TextView nombre = (TextView) nombreDialog.findViewById(R.id.name);
                            nombre.setText(receptor.deviceName);

                            final EditText nombreEdit = (EditText) nombreDialog.findViewById(R.id.name_edit);
                            nombreEdit.setText(receptor.deviceName);

                            AlertDialog dialog = DialogToastUtil.showMessageDialog(getActivity(), R.string.cuenta_nombre_receptor, nombreDialog,
                                    "Cancelar", null, "Guardar", null, 1);
                            // The positive button gets its listener directly on the returned
                            // dialog; RenameReceptorListener receives the edit field, the index
                            // and the dialog.
                            Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                            button.setOnClickListener(new RenameReceptorListener(UserInfoFragment.this, nombreEdit, i, dialog));
                        }
                    });

                    // Inserting at childCount - 1 keeps the container's last child at the end;
                    // with one existing child, the row goes to index 0.
                    receptorList.addView(view, receptorList.getChildCount() - 1);
                }

                ((TextView) view.findViewById(R.id.row_receptor_alias)).setText(receptor.deviceName);
                ((TextView) view.findViewById(R.id.row_receptor_categ)).setText(receptor.modelName);
                ((TextView) view.findViewById(R.id.row_receptor_ti)).setText(receptor.serial);
            }
        });
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            // If no session can be read, the method returns with the view left unpopulated.
            account = SEL.getSession(this.getActivity());
        } catch (SystemException e) {
            return;
        }

        view.findViewById(R.id.login_cerrar_sesion).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logging out clears the stored session and then returns to the guide screen.
                SEL.clearSession(UserInfoFragment.this.getActivity());
                App.returnToGuide();
            }
        });

        DialogToastUtil.setViewContent(view.findViewById(R.id.login_cuenta), account.accountNumber);

        TextView login_paquete = (TextView) getView().findViewById(R.id.login_paquete);

        // A package code containing "VETV" is shown with that substring replaced; any other code
        // is shown as is.
        if (account.packageCode.contains("VETV"))
            login_paquete.setText(account.packageCode.replace("VETV", "SKY PREPAGO"));
        else login_paquete.setText(account.packageCode);

        login_paquete.setTextColor(getResources().getColor(DialogToastUtil.getPackageColor(account)));

        DialogToastUtil.setViewContent(view.findViewById(R.id.login_nombre), account.customerName);

        // The optional entries are configured only when no dialog is showing; otherwise the
        // services label and both entries are removed.
        if (!DialogToastUtil.dialogShowing) {
            boolean hasNavbarItems = false;

            // hasNavbarItems records whether any entry survives, so the services label can be
            // dropped when none does.
            if (App.config.ppvEnabled) {
                hasNavbarItems = true;

                view.findViewById(R.id.nav_ppvh).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BaseActionFragment.showIn(PpvFragment.class, UserInfoFragment.this, null, 0);
                    }
                });
            } else {
                DialogToastUtil.removeFromParent(view.findViewById(R.id.nav_ppvh));
            }

            if (App.config.statementEnabled) {
                hasNavbarItems = true;

                view.findViewById(R.id.nav_statement).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BaseActionFragment.showIn(AccountStatementFragment.class, UserInfoFragment.this, null, 0);
                    }
                });

                // Fifteen quick taps on the account row reveal the hidden statement entry
                ((View) view.findViewById(R.id.login_cuenta).getParent()).setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        // Only ACTION_DOWN counts, and false is returned so the touch is not
                        // consumed.
                        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                            if (!debugUnlocked) {
                                Date oldDate = lastTapTime;
                                Date now = new Date();

                                long diff = now.getTime() - oldDate.getTime();
                                // A gap over 500 ms restarts counting, so this tap becomes 1. For
                                // example, 14 quick taps, then a 600 ms pause and one more tap,
                                // leaves the count at 1.
                                if (diff > 500L) {
                                    tapCount = 0;
                                }

                                // This local copy shadows the field and holds its incremented
                                // value.
                                int tapCount = ++UserInfoFragment.this.tapCount;
                                lastTapTime = now;

                                // Fires only at exactly 15; debugUnlocked then stops further
                                // counting.
                                if (tapCount == 15) {
                                    debugUnlocked = true;

                                    statementView.setVisibility(View.VISIBLE);
                                    if (statementView.getParent() != null)
                                        ((ViewGroup) statementView.getParent()).setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        return false;
                    }
                });

                // Assigned before any touch can reach the listener above, which is the only
                // reader; the entry starts hidden even though it has a click listener.
                statementView = view.findViewById(R.id.nav_statement);
                statementView.setVisibility(View.GONE);
            } else {
                DialogToastUtil.removeFromParent(view.findViewById(R.id.nav_statement));
            }

            if (!hasNavbarItems) {
                DialogToastUtil.removeFromParent(view.findViewById(R.id.services_label));
            }

            ViewGroup container = (ViewGroup) view.findViewById(R.id.account_options_container);
            // A container with at most one child is removed. Otherwise it stays visible only if
            // two or more children are VISIBLE; for example, three children with one visible hide
            // it.
            if (container != null && container.getChildCount() <= 1) {
                DialogToastUtil.removeFromParent(container);
            } else if (container != null) {
                int count = 0;
                for (int i=0; i<container.getChildCount();i++) {
                    if (container.getChildAt(i).getVisibility() == View.VISIBLE)
                        count++;
                }
                if (count <= 1)
                    container.setVisibility(View.GONE);
                else container.setVisibility(View.VISIBLE);
            }
        } else {
            DialogToastUtil.removeFromParent(view.findViewById(R.id.services_label));
            DialogToastUtil.removeFromParent(view.findViewById(R.id.nav_ppvh));
            DialogToastUtil.removeFromParent(view.findViewById(R.id.nav_statement));
        }

        this.receptorList = (ViewGroup) this.getView().findViewById(R.id.receptor_list);

        // One call per receptor index; each row is created or refreshed through addReceptorRow.
        for (int i = 0; i < account.receptors.size(); i++) {
            addReceptorRow(i);
        }
    }
}
