package unnamed;

/**
 * The names of the MatchStatus codes, as the World Cup feed writes them (any case).
 */
public final class StatusNames {
    public static String statusName(int code) {
        return MatchStatus.NAMES[MatchStatus.statusToIndex(code)];
    }
}
