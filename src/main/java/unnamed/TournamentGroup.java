package unnamed;

/**
 * A row of tournament_group: a team placed in a group of a tournament.
 */
public final class TournamentGroup {
    public String tournamentId;
    public long groupId;
    public String teamId;
}
