/*
 * Holds one player incident. The JSON constructor fills only minute from "mi" and type from "ty",
 * leaving number, position, team and player name at their defaults, and toString lists all six
 * fields.
 */
package unnamed;

import org.json.JSONObject;

public final class SoccerPlayerIncidence {
    public int number;
    public String position;
    public String teamName;
    public String minute;
    public String type;
    public String playerName;

    public SoccerPlayerIncidence() {
    }

    public SoccerPlayerIncidence(JSONObject pi) {
        // A missing "mi" throws before "ty" is read, and the exception is swallowed, so both
        // fields stay null. A JSON null in "ty" becomes a null type.
        try {
            minute = pi.getString("mi");
            this.type = pi.isNull("ty") ? null : pi.getString("ty");
        } catch (Exception e) {}
    }

    public String toString() {
        StringBuilder output = new StringBuilder("SoccerPlayerIncidence: {");
        output.append(number).append(", ");
        output.append(playerName).append(", ");
        output.append(position).append(", ");
        output.append(teamName).append(", ");
        output.append(minute).append(", ");
        output.append(type).append("}");
        return output.toString();
    }
}
