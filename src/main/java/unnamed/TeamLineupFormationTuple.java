/*
 * Holds a ProgramEntity and a ChannelEntity; toString prints both and throws NullPointerException
 * if either is null.
 */
package unnamed;

public final class TeamLineupFormationTuple {
    public ProgramEntity lineup;
    public ChannelEntity formation;

    @Override
    public final String toString() {
        return "TeamLineupFormationTuple: {" + this.lineup.toString() + " " + this.formation.toString() + "}";
    }
}
