/*
 * Lists the stored receptors and lets the user pick the default one. onViewCreated reads every row
 * of the devices table, ordered by dname, and hands each Receptor to addRow together with the
 * default read beforehand. addRow inflates a row, tags it with its Receptor and checks it when the
 * UDNs match. A tap passes that tag to selectReceptor, which changes the default in SkyRemote and
 * the preferences and then re-checks every row.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import sky.com.App;
import sky.com.R;
import sky.com.model.Receptor;
import sky.com.ui.CheckableLinearLayout;

/**
 * The receptors section of the preferences: every receptor stored on this device ("devices"
 * table), the default one checked. Tapping a row makes it the default receptor the remote
 * control and recordings talk to.
 */
public class ReceptorsFragment extends BaseActionFragment {
    public ViewGroup receptorList;

    @Override
    public final CharSequence getTitleText() {
        return "Receptores";
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.receptors_fragment;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This must be assigned before the loop, because addRow inflates rows into receptorList
        // and adds them to it.
        receptorList = (ViewGroup) view.findViewById(R.id.receptor_list);
        // The default is read once, so every row's check state is compared against the same
        // receptor.
        Receptor current = SkyRemote.getDefaultReceptor();
        try {
            SQLiteOpenHelper helper = new AccountDbHelper(App.instance);
            SQLiteDatabase db = helper.getReadableDatabase();
            // With null columns and a null selection, the query returns every column of every row,
            // sorted by dname.
            Cursor devices = db.query("devices", null, null, null, null, null, "dname");
            while (devices.moveToNext()) {
                addRow(new Receptor(App.instance, devices), current);
            }
            // If an exception is thrown in the loop, these close calls are skipped, and any rows
            // added before the failure stay on screen.
            devices.close();
            db.close();
            helper.close();
        } catch (Exception e) {
            // an unreadable table shows as no receptors
        }
        // The empty view shows only when no row was added, and that includes a failed query.
        DialogToastUtil.setVisibleIf(view.findViewById(R.id.empty), receptorList.getChildCount() == 0);
    }

    public final void addRow(Receptor receptor, Receptor current) {
        CheckableLinearLayout row = (CheckableLinearLayout) layoutInflater.inflate(R.layout.services_receptor_row, receptorList, false);
        // The tag holds the Receptor object itself, which the click handler reads and
        // selectReceptor compares by identity.
        row.setTag(R.id.tagkey_identifier, receptor);
        // A row is checked only when both UDNs are non-null and equal, so a null default or a null
        // UDN leaves the row unchecked.
        row.setChecked(current != null && receptor.udn != null && receptor.udn.equals(current.udn));
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectReceptor((Receptor) v.getTag(R.id.tagkey_identifier));
            }
        });
        ((TextView) row.findViewById(R.id.receptor_name)).setText(receptor.deviceName);
        ((TextView) row.findViewById(R.id.receptor_model)).setText(receptor.modelName);
        ((TextView) row.findViewById(R.id.receptor_sn)).setText(receptor.serial);
        receptorList.addView(row);
    }

    /** Stores the receptor as the default and moves the check mark to its row. */
    public final void selectReceptor(Receptor receptor) {
        SkyRemote.defaultReceptor = receptor;
        // The UDN is stored under pref_def_udn, the same key ReceptorListFragment writes.
        PrefsHelper.putString("pref_def_udn", receptor.udn);
        // The cast holds because addRow is the only code here that adds children, and each one it
        // adds is a CheckableLinearLayout.
        for (int i = 0; i < receptorList.getChildCount(); i++) {
            CheckableLinearLayout row = (CheckableLinearLayout) receptorList.getChildAt(i);
            // Only the row tagged with this exact object is checked; a click passes its own row's
            // tag, so that row gets the mark.
            row.setChecked(row.getTag(R.id.tagkey_identifier) == receptor);
        }
    }
}
