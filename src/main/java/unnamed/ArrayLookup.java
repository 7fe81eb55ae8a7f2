package unnamed;

/** Looks a value up in two parallel arrays. */
public final class ArrayLookup {
    /** The value beside the first key equal to name, or null when no key is. */
    public static String findMatching(String name, String[] keys, String[] values) {
        int count = Math.min(keys.length, values.length);
        for (int i = 0; i < count; i++) {
            if (keys[i].equals(name)) {
                return values[i];
            }
        }
        return null;
    }
}
