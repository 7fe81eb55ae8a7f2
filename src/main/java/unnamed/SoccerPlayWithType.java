package unnamed;

/**
 * A play of a match with the name of its play type.
 */
public final class SoccerPlayWithType {
    public MatchStats play;
    public String typeName;
}
