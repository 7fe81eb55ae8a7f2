package unnamed;

import android.view.WindowInsetsController;

public final class WindowInsetsHelper {
    // Clears the light navigation bar appearance (mask 16)
    public static void applyBarsAppearance(final WindowInsetsController controller) {
        // setSystemBarsAppearance(0, mask) clears only the bits in mask and leaves the others
        // unchanged.
        controller.setSystemBarsAppearance(0, 16);
    }
}
