package unnamed;

/**
 * How a tournament's screens look: the tournament and its theme. The screens read the theme as
 * colorScheme, match, colors or scheme.
 */
public final class MatchStyle {
    public final Tournament tournament;
    public final ColorScheme colorScheme;
    public final ColorScheme match;
    public final ColorScheme colors;
    public final ColorScheme scheme;

    public MatchStyle(Tournament tournament, ColorScheme colorScheme) {
        this.tournament = tournament;
        this.colorScheme = this.match = this.colors = this.scheme = colorScheme;
    }
}
