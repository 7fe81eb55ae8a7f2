/*
 * Mutable record of one match entry, filled either field by field or from a compact JSON object
 * with short keys, and printed as one bracketed line.
 */
package unnamed;

import java.util.Date;

import org.json.JSONObject;

public final class MatchStats {
    public String country;
    public Date fetchedAt;
    public String id;
    public String label;
    public Integer minutes;
    public Integer points;
    public Integer score;
    public String ti;
    public int revision;
    public PlayType type;
    public int value;

    /**
     * Leaves revision at 0 and type null. The JSON constructor instead leaves value at 0 and label
     * null.
     */
    public MatchStats(String id, String country, Integer points, String ti, Integer minutes, Integer score, Date fetchedAt, int value, String label) {
        this.id = id;
        this.country = country;
        this.points = points;
        this.ti = ti;
        this.minutes = minutes;
        this.score = score;
        this.fetchedAt = fetchedAt;
        this.value = value;
        this.label = label;
    }

    @Override
    public String toString() {
        return "MatchStats: {" + this.revision + ", " + this.id + ", " + this.label + ", " + this.country + ", " + this.minutes + ", " + this.points + ", " + this.score + ", " + this.ti + ", " + this.value + ", " + this.type + "}";
    }

    /**
     * Optional keys c, p, ti, m and s become null when they are absent or JSON null. Any failure,
     * such as a missing id or ty, silently ends the assignments at that point, so later fields,
     * including fetchedAt, keep their defaults.
     */
    public MatchStats(JSONObject json) {
        try {
            this.id = json.getString("id");
            this.country = json.isNull("c") ? null : json.getString("c");
            this.points = json.isNull("p") ? null : Integer.valueOf(json.getInt("p"));
            this.ti = json.isNull("ti") ? null : json.getString("ti");
            this.minutes = json.isNull("m") ? null : Integer.valueOf(json.getInt("m"));
            this.score = json.isNull("s") ? null : Integer.valueOf(json.getInt("s"));
            this.type = new PlayType(json.getString("ty"));
            this.fetchedAt = new Date();
        } catch (Exception e) {
        }
    }
}
