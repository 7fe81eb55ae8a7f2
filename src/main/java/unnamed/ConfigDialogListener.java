package unnamed;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

/**
 * The remote control's "no receptor configured" dialog: the positive button opens the receptors
 * screen, where the default receptor is chosen.
 */
public final class ConfigDialogListener implements DialogInterface.OnClickListener {
    public final Fragment fragment;

    public ConfigDialogListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            BaseActionFragment.showIn(ReceptorsFragment.class, fragment, null, 0);
        }
    }
}
