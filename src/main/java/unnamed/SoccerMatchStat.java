/*
 * Holds one stat row with home and away values, name, minute, time and status, built either from
 * explicit values or from a compact JSON object.
 */
package unnamed;

import java.util.Date;

import org.json.JSONObject;

/**
 * A soccer match stat with its name, home and away values, minute, date and status
 */
public final class SoccerMatchStat {

    public Date date;
    public int awayScore,homeScore;
    public String awayTeam,homeTeam,matchName;
    public MatchTime matchTime;
    public int minute;
    public String status;

    /**
     * Parameters come in a different order from the fields, and matchTime is not set here.
     */
    public SoccerMatchStat(int homeScore, String matchName, String awayTeam, String homeTeam, int minute, Date date, String status, int awayScore)
    {
        this.homeScore = homeScore;
        this.matchName = matchName;
        this.awayTeam = awayTeam;
        this.homeTeam = homeTeam;
        this.minute = minute;
        this.date = date;
        this.status = status;
        this.awayScore = awayScore;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SoccerMatchStat: {");
        sb.append(homeScore).append(", ");
        sb.append(status).append(", ");
        sb.append(homeTeam).append(", ");
        sb.append(awayTeam).append(", ");
        sb.append(awayScore).append(", ");
        sb.append(matchName).append(", ");
        sb.append(minute);
        sb.append("}");
        return sb.toString();
    }

    /**
     * Reads keys h, a, n, t and o in that order and stamps the current time as date; any exception
     * is swallowed, so fields read before a failing key keep their values and the rest stay null
     * or 0. Scores and status are never set by this path.
     */
    public SoccerMatchStat(JSONObject matchStatJSON)
    {
        try {

            this.homeTeam = matchStatJSON.getString("h");
            this.awayTeam = matchStatJSON.getString("a");
            this.matchName = matchStatJSON.getString("n");
            this.matchTime = new MatchTime(matchStatJSON.getString("t"));
            this.minute = matchStatJSON.getInt("o");
            this.date = new Date();
        }catch (Exception e){}
    }


}
