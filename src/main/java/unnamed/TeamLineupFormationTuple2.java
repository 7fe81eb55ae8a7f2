package unnamed;

import java.util.List;

public final class TeamLineupFormationTuple2 {

    public GroupEntity teamLineup;
    public List players;
    public MediaEntity formation;

    /**
     * Throws NullPointerException if teamLineup or formation is unset; players is never printed.
     */
    @Override
    public final String toString() {
        return "TeamLineupFormationTuple: {" + teamLineup.toString() + " " + formation.toString() + "}";
    }
}
