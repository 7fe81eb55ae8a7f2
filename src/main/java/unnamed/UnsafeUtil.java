/*
 * Finds the platform's Unsafe once, when the class loads, and wraps it in the shared
 * UnsafeAccessor that putObject writes through.
 */
package unnamed;

import java.lang.reflect.Field;
import sun.misc.Unsafe;

/** The protobuf copy's field access: the platform's Unsafe, found through its theUnsafe field. */
public final class UnsafeUtil {
    public static final UnsafeAccessor unsafe = new UnsafeAccessor(find());

    private UnsafeUtil() {
    }

    private static Unsafe find() {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            return (Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            // Thrown during static initialisation, this surfaces as ExceptionInInitializerError,
            // and the class cannot be used afterwards.
            throw new IllegalStateException("No Unsafe on this platform", e);
        }
    }

    public static void putObject(long offset, Object target, Object value) {
        unsafe.putObject(offset, target, value);
    }
}
