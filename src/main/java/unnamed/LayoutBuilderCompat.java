/*
 * Static helper that forwards the ellipsize position to a StaticLayout.Builder, a class available
 * from API level 23.
 */
package unnamed;

import android.text.StaticLayout;
import android.text.TextUtils;

public final class LayoutBuilderCompat {

    public static void applyEllipsize(StaticLayout.Builder builder, TextUtils.TruncateAt where) {
        builder.setEllipsize(where);
    }

}
