/*
 * Passes its four constructor values unchanged to xi2.b. Methods a and b hand the view to helpers,
 * with b casting the value to Boolean. Method e compares two values.
 */
package unnamed;

import android.view.View;

public final class BooleanViewPropertyAccessor extends xi2.b {
    public BooleanViewPropertyAccessor(int tagKey, Class type, int contentChangeType, int minSdkVersion) {
        super(tagKey, type, contentChangeType, minSdkVersion);
    }

    @Override
    public final Object a(View view) {
        return xi2.m.c(view);
    }

    @Override
    public final void b(View view, Object value) {
        xi2.m.g(view, (Boolean) value);
    }

    @Override
    public final boolean e(Object first, Object second) {
        Boolean b = (Boolean) first;
        Boolean bool = (Boolean) second;
        // Returns true when the two values differ, counting null as false. For example, e(null,
        // false) is false and e(true, null) is true.
        return !((b == null ? false : b.booleanValue()) == (bool == null ? false : bool.booleanValue()));
    }
}
