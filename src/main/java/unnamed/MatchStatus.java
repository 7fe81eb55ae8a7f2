package unnamed;

/**
 * The states of a World Cup match. A match keeps its state as a code from 1 to 15 (0: none); the
 * code's index (code - 1) orders them: 0 first half, 1 half time, 2 second half, 3 and 4 the extra
 * halves (the indexes in play besides 0), then the states of a match not running.
 */
public final class MatchStatus {
    static final String[] NAMES = {"FIRST_HALF", "HALF_TIME", "SECOND_HALF", "EXTRA_FIRST_HALF",
            "EXTRA_SECOND_HALF", "PENALTIES", "EXTRA_HALF_TIME", "POSTPONED", "PREMATCH", "FULL_TIME",
            "FULL_TIME_90", "FULL_TIME_PENS", "ABANDONED", "COMING_SOON", "UNKNOWN"};

    /** The first count codes, in order. */
    public static int[] statusTable(int count) {
        int[] codes = new int[count];
        for (int i = 0; i < count; i++) {
            codes[i] = i + 1;
        }
        return codes;
    }

    public static int statusToIndex(int code) {
        return code - 1;
    }
}
