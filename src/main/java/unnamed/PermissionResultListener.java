/*
 * A dialog click handler that asks again for one runtime permission through the fragment when the
 * positive button is pressed. Any other button does nothing.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

/**
 * The permission rationale dialog: "Aceptar" (positive) asks for the permission again.
 */
public final class PermissionResultListener implements DialogInterface.OnClickListener {
    public final int requestCode;
    public final Fragment fragment;
    public final String permission;

    public PermissionResultListener(int requestCode, Fragment fragment, String permission) {
        this.requestCode = requestCode;
        this.fragment = fragment;
        this.permission = permission;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // The answer arrives in the fragment's onRequestPermissionsResult, carrying the same
            // requestCode.
            fragment.requestPermissions(new String[]{permission}, requestCode);
        }
    }
}
