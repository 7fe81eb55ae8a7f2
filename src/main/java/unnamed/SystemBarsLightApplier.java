/*
 * Sets appearance bit 16 with an equal mask, so the bars' other appearance flags stay as they are.
 */
package unnamed;

import android.view.WindowInsetsController;

/**
 * Turns light navigation-bar icons on.
 */
public final class SystemBarsLightApplier {
    private SystemBarsLightApplier() {
    }

    public static void apply(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(16, 16);
    }
}
