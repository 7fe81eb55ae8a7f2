package unnamed;

/** Text joined as the speech SDK's log lines build it. */
public final class StringHelper {
    /** prefix followed by value. */
    public static String concat(int value, String prefix) {
        return prefix + value;
    }
}
