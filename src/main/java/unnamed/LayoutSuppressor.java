/*
 * Toggles layout suppression on a ViewGroup, calling it directly from API 29 and through a guarded
 * attempt below that.
 */
package unnamed;

import android.os.Build;
import android.view.ViewGroup;

import java.lang.reflect.Method;

public final class LayoutSuppressor {

    public static Method suppressLayoutMethod;

    public static boolean reflectionChecked;

    public static boolean suppressSupported;

    static {
        // Starts true, so the first call below API 29 attempts the method.
        suppressSupported = true;
    }


    public static void suppressLayout(ViewGroup viewGroup, boolean suppress) {
        if (Build.VERSION.SDK_INT >= 29) {
            // From API 29, suppressLayout is public on ViewGroup, so it needs no guard.
            viewGroup.suppressLayout(suppress);
        } else if (suppressSupported) {
            // Older platforms may lack the method; stop trying after the first failure.
            try {
                viewGroup.suppressLayout(suppress);
            } catch (NoSuchMethodError unused) {
                suppressSupported = false;
            }
        }
    }
}
