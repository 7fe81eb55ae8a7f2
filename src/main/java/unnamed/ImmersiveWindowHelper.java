/*
 * setImmersive(true) clears one window flag, adds another, and sets bit 8192 in the decor view's
 * system UI visibility. setImmersive(false) clears only that bit, since -8193 is its complement,
 * and leaves the window flags as they were.
 */
package unnamed;

import android.view.View;
import android.view.Window;

public class ImmersiveWindowHelper extends WindowHolder {
    @Override
    public final void setImmersive(boolean immersive) {
        Window window = this.window;
        if (immersive) {
            window.clearFlags(67108864);
            window.addFlags(Integer.MIN_VALUE);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 8192);
            return;
        }
        View decorView2 = window.getDecorView();
        decorView2.setSystemUiVisibility(decorView2.getSystemUiVisibility() & -8193);
    }

    public ImmersiveWindowHelper(Window window) {
        super(window);
    }
}
