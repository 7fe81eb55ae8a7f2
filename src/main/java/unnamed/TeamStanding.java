package unnamed;

/**
 * One row of a tournament's standings: the team, its stats and its group (null when ungrouped).
 */
public final class TeamStanding {
    public Team team;
    public SoccerStats stats;
    public GroupRecord group;
}
