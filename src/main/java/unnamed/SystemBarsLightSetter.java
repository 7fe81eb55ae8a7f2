/*
 * Sets appearance bit 8 with an equal mask, leaving the controller's other appearance flags
 * unchanged.
 */
package unnamed;

import android.view.WindowInsetsController;

/**
 * Turns light status-bar icons on.
 */
public final class SystemBarsLightSetter {
    private SystemBarsLightSetter() {
    }

    public static void setLight(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(8, 8);
    }
}
