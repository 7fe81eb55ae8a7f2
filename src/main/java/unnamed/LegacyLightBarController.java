/*
 * Turns light appearance on or off for the status and navigation bars. Each setter sets or clears
 * one bit in the decor view's system UI visibility, if a window is present. It then calls a helper
 * on the window's insets controller, so both mechanisms are updated by one call.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

/**
 * Sets the light appearance of the system bars through both the window's decor view
 * and its insets controller.
 */
public final class LegacyLightBarController extends DrmManager {

    public final WindowInsetsController insetsController;
    public final Window window;

    public LegacyLightBarController(Window window) {
        super();
        this.insetsController = window.getInsetsController();
        new UriInstanceMap();
        this.window = window;
    }

    @Override
    public final void setLightStatusBars(boolean z) {
        WindowInsetsController windowInsetsController = this.insetsController;
        Window window = this.window;
        if (z) {
            if (window != null) {
                View decorView = window.getDecorView();
                // OR with 16 sets that one bit and keeps every other visibility flag the view
                // already has.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 16);
            }
            SystemBarsLightSetter.setLight(windowInsetsController);
            return;
        }
        if (window != null) {
            View decorView2 = window.getDecorView();
            // -17 is ~16 in two's complement, so the AND clears only bit 16 and leaves the other
            // flags as they were.
            decorView2.setSystemUiVisibility(decorView2.getSystemUiVisibility() & (-17));
        }
        // The insets controller is updated on both paths, even when the window is null and the
        // decor view is left alone.
        WindowInsetsHelper.applyBarsAppearance(windowInsetsController);
    }

    @Override
    public final void setLightNavigationBars(boolean z) {
        WindowInsetsController windowInsetsController = this.insetsController;
        Window window = this.window;
        if (z) {
            if (window != null) {
                View decorView = window.getDecorView();
                // OR with 8192 sets that single bit; the false branch below clears the same bit.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 8192);
            }
            SystemBarsLightApplier.apply(windowInsetsController);
            return;
        }
        if (window != null) {
            View decorView2 = window.getDecorView();
            // -8193 is ~8192, so only that bit is cleared.
            decorView2.setSystemUiVisibility(decorView2.getSystemUiVisibility() & (-8193));
        }
        SystemBarsLightClearer.clear(windowInsetsController);
    }
}
