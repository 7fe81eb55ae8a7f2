package unnamed;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A row of the tournament table. so and io are the integer columns tournament_so and tournament_io.
 */
public final class Tournament {
    public String id;
    public String name;
    public String type;
    public int so;
    public int io;
    public Date created;
    public Date modified;
    /** The tournament's colours (tournament_theme), when its data gives them. */
    public ColorScheme theme;

    public Tournament(String id, String name, String type, int so, int io, Date created, Date modified) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.so = so;
        this.io = io;
        this.created = created;
        this.modified = modified;
    }

    /**
     * One element of the tournament list ("t" of cache_sp_statistics_tournaments), keyed as the
     * columns: "id", "name", "type", "so", "io", and "theme" keyed as tournament_theme's columns
     * without their "theme_" prefix. The caller stamps the dates.
     */
    public Tournament(JSONObject json) throws JSONException {
        this(json.getString("id"), json.getString("name"), json.optString("type"), json.optInt("so"), json.optInt("io"), null, null);
        JSONObject t = json.optJSONObject("theme");
        if (t != null) {
            theme = new ColorScheme(id, t.getString("tbar_bg_color"), t.getString("tbar_font_color"), t.getString("bbar_bg_color"),
                    t.getString("tmenu_bg_color"), t.getString("s_icon_bg_color"), t.getString("n_icon_bg_color"),
                    t.getString("cont_border_color"), t.getString("cols_font_color"), t.getString("team_font_color"),
                    t.getString("date_font_color"), t.getString("odd_cell_color"), t.getString("even_cell_color"), t.getString("stats_font_color"));
        }
    }

    /** The tournaments by sport (so, the list's first sort key), each list in the given order. */
    public static HashMap<Integer, List<Tournament>> groupBySportId(List<Tournament> tournaments) {
        HashMap<Integer, List<Tournament>> bySport = new HashMap<>();
        for (Tournament tournament : tournaments) {
            List<Tournament> list = bySport.get(tournament.so);
            if (list == null) {
                bySport.put(tournament.so, list = new ArrayList<>());
            }
            list.add(tournament);
        }
        return bySport;
    }
}
