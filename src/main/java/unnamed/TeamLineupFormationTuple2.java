package unnamed;

import java.util.List;

public final class TeamLineupFormationTuple2 {

    public GroupEntity teamLineup;
    public SoccerPlayer players;
    public List incidences;

    /**
     * Throws NullPointerException if teamLineup or players is unset; incidences are never printed.
     */
    @Override
    public final String toString() {
        return "TeamLineupFormationTuple: {" + teamLineup.toString() + " " + players.toString() + "}";
    }
}
