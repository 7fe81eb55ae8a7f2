package unnamed;

import com.google.android.gms.common.internal.Preconditions;

/** Play services' Preconditions under its R8 name. */
public final class ke1 {
    public static void a(boolean expression) {
        Preconditions.checkArgument(expression);
    }

    public static <T> T h(T reference) {
        return Preconditions.checkNotNull(reference);
    }
}
