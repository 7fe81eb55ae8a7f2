package unnamed;

/**
 * A statistic of a match with the name and display order of its type.
 */
public final class SoccerMatchStatWithType {
    public SoccerMatchStat stat;
    public String typeName;
    public int order;
}
