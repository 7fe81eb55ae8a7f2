package unnamed;

import android.view.WindowInsetsController;

/**
 * Turns light navigation-bar icons off (as WindowInsetsHelper.applyBarsAppearance does).
 */
public final class SystemBarsLightClearer {
    private SystemBarsLightClearer() {
    }

    public static void clear(WindowInsetsController controller) {
        WindowInsetsHelper.applyBarsAppearance(controller);
    }
}
