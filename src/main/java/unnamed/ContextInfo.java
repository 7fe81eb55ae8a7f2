package unnamed;

import android.content.Context;

/** Describes the app a context belongs to, as the measurement module is told at initialization. */
public final class ContextInfo {
    public static String describe(Context context) {
        return context.getPackageName();
    }
}
