package unnamed;

/**
 * A tournament with its theme row (null when it has none).
 */
public final class TournamentStyle {
    public Tournament tournament;
    public ColorScheme theme;
}
