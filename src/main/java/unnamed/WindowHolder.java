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

    /**
     * Light status-bar icons on or off; the base has no such appearance and sets nothing.
     */
    public void setImmersive(boolean immersive) {
    }
}
