package unnamed;

/**
 * Small lookups.
 */
public final class SkyUtils {
    public static boolean contains(int[] values, int value) {
        for (int v : values) {
            if (v == value) {
                return true;
            }
        }
        return false;
    }

    public static boolean containsId(int[] ids, int id) {
        return contains(ids, id);
    }

    /** The exception's message, or its class name when it has none. */
    public static String describe(Throwable error) {
        return error.getMessage() != null ? error.getMessage() : error.getClass().getName();
    }
}
