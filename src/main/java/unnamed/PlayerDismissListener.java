package unnamed;

import android.content.DialogInterface;

import sky.com.hmc.player.BasePlayerActivity;

public final class PlayerDismissListener implements DialogInterface.OnDismissListener {
    public final BasePlayerActivity activity;

    public PlayerDismissListener(BasePlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * Clears the activity's dialog flag once the dialog is dismissed.
     *
     * @param dialog the dismissed dialog
     */
    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.activity.dialogShown = false;
    }
}
