package unnamed;

import android.view.Window;

/**
 * Holds the given window and adds nothing else to DrmManager.
 */
public class WindowHolder extends DrmManager {
    public final Window window;

    public WindowHolder(Window window) {
        this.window = window;
    }
}
