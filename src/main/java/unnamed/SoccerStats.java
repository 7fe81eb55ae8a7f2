package unnamed;

import java.util.Date;

/**
 * A row of soccer_stats: one team's standing (won, drawn, lost, goals for and against, difference,
 * points), keyed by team.
 */
public final class SoccerStats {
    public int position;
    public String name;
    public String gw;
    public String gd;
    public String gl;
    public String gf;
    public String ga;
    public String dif;
    public String pts;
    public Date created;
    public Date modified;
    public String teamId;

    public SoccerStats(int position, String name, String gw, String gd, String gl, String gf, String ga, String dif,
                       String pts, Date created, Date modified, String teamId) {
        this.position = position;
        this.name = name;
        this.gw = gw;
        this.gd = gd;
        this.gl = gl;
        this.gf = gf;
        this.ga = ga;
        this.dif = dif;
        this.pts = pts;
        this.created = created;
        this.modified = modified;
        this.teamId = teamId;
    }

    /** Games played: won + drawn + lost, as text; "" when one of them is not a number. */
    public final String played() {
        try {
            return String.valueOf(Integer.parseInt(gw) + Integer.parseInt(gd) + Integer.parseInt(gl));
        } catch (Exception e) {
            return "";
        }
    }
}
