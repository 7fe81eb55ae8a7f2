/*
 * Dialog click handler. On the positive button, and only when the app reports Marshmallow support,
 * it asks the fragment to request the stored permission strings. Any other button does nothing.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import sky.com.App;

/**
 * On the positive button, hands the stored strings and request code 5 to the fragment.
 */
public final class ItemsDialogListener implements DialogInterface.OnClickListener {

    public final Fragment fragment;
    public final String[] items;
    /**
     * Always 5. The fragment's permission-result callback receives this code.
     */
    public final int requestCode;

    public ItemsDialogListener(Fragment fragment, String[] items) {
        this.fragment = fragment;
        this.items = items;
        this.requestCode = 5;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (i == DialogInterface.BUTTON_POSITIVE && App.features.supportsMarshmallow) {
            fragment.requestPermissions(items, requestCode);
        }
    }
}
