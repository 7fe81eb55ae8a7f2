/*
 * Drives the record button of an ExtraControlsView from SkyRemote results. A failure hides it.
 * onProgress(true) shows it only when showWhenVisible was set at construction, and
 * onProgress(false) hides it.
 */
package unnamed;

import sky.com.hmc.player.ExtraControlsView;
import android.view.View;

public final class ControlsVisibilityListener implements SkyRemote.ResultListener {
    public final boolean showWhenVisible;
    public final ExtraControlsView view;

    public ControlsVisibilityListener(ExtraControlsView extraControlsView, boolean z) {
        this.view = extraControlsView;
        this.showWhenVisible = z;
    }

    @Override // unnamed.SkyRemote.ResultListener
    public final void onFailure() {
        this.view.recButton.setVisibility(View.GONE);
    }

    @Override // unnamed.SkyRemote.ResultListener
    public final void onProgress(boolean z) {
        ExtraControlsView extraControlsView = this.view;
        if (z) {
            // 0 and 8 are the values of View.VISIBLE and View.GONE.
            extraControlsView.recButton.setVisibility(this.showWhenVisible ? 0 : 8);
        } else {
            extraControlsView.recButton.setVisibility(View.GONE);
        }
    }
}
