package unnamed;

import android.app.ProgressDialog;

/**
 * Closes the "Procesando ..." dialog of a voice shortcut once the receptor has answered the
 * shortcut's first key, or has failed to.
 */
public final class ChannelListCallback implements SkyRemote.ResultListener {
    public final ProgressDialog dialog;

    public ChannelListCallback(ProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onFailure() {
        dialog.dismiss();
    }

    @Override
    public final void onProgress(boolean success) {
        dialog.dismiss();
    }
}
