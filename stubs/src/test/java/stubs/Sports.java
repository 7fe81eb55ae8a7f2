// Part of the backend stand-in (BackendStub): the sports statistics and World Cup documents behind
// the cache_world_cup, cache_wc_* and cache_sp_statistics_* / cache_sportstats keys, computed from
// stubs/sports.json and the clock: a match has started at its day and hour (UTC), is live for two
// hours, its goals fall at fixed minutes and are scored by fixed shirts; tables, scorers, match
// statistics, plays and lineups follow from that. Shapes are those the app's parsers read (named
// at each method).
package stubs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static stubs.BackendStub.*;
import static stubs.StubServer.*;

public final class Sports {
    public final JSONObject data;

    Sports(JSONObject data) { this.data = data; }

    /** The document of a /sports/<key>[/<arg>] request. */
    Object doc(String key, String arg, StubServer.Req r) throws JSONException {
        String m = r.q("m") != null ? r.q("m") : arg;
        switch (key) {
            case "world_cup": return worldCup(arg);
            case "wc_global_ranks": return obj("s", new JSONArray().put(scorers(wc(), "c")).put(table(wc(), null, "c", "Tabla general")));
            case "wc_match_lineup": return wcLineup(match(arg));
            case "wc_match_playbyplay": return obj("m", plays(match(arg), true));
            case "wc_match_stats": return obj("s", stats(match(arg), true));
            case "wc_stats": return r.q("player") != null ? playerStats(r.q("player")) : teamStats(wc(), Integer.parseInt(arg));
            case "sp_statistics_tournaments": return tournaments();
            case "sp_statistics_calendar": return obj("e", events(league(arg)));
            case "sp_statistics_standings": return obj("s", standings(league(arg)));
            case "sp_statistics_rankings": return new JSONArray().put(scorers(league(arg), "t")).put(table(league(arg), null, "t", "Tabla general"));
            case "sp_statistics_match": return event(league(r.q("t")), match(m)).put("s", stats(match(m), false));
            case "sp_statistics_match_stats": return obj("s", stats(match(m), false));
            case "sp_statistics_match_playbyplay": return obj("p", plays(match(m), false));
            case "sp_statistics_match_lineup": return spLineup(r);
            case "sportstats": return sportstats(Integer.parseInt(arg));
            default: return error(404, key);
        }
    }

    // ---- leagues, teams, matches, players
    JSONObject wc() throws JSONException { return data.getJSONObject("wc"); }

    JSONObject league(String id) throws JSONException {
        for (JSONObject t : list(data.getJSONArray("tournaments")))
            if (t.getString("id").equals(id)) return t.optBoolean("wc") ? wc() : t;
        throw new StubServer.Fail(404, "tournament " + id);
    }

    List<JSONObject> leagues() throws JSONException {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject t : list(data.getJSONArray("tournaments"))) l.add(t.optBoolean("wc") ? wc() : t);
        return l;
    }

    static JSONObject team(JSONObject league, int id) throws JSONException {
        for (JSONObject t : list(league.getJSONArray("teams"))) if (t.getInt("id") == id) return t;
        throw new StubServer.Fail(404, "team " + id);
    }

    JSONObject match(String id) throws JSONException {
        for (JSONObject l : leagues())
            for (JSONObject m : list(l.getJSONArray("matches"))) if (m.getString("id").equals(id)) return new JSONObject(m.toString()).put("league", l);
        throw new StubServer.Fail(404, "match " + id);
    }

    static long start(JSONObject m) throws JSONException { return today() + m.getInt("day") * DAY + m.getInt("at") * HOUR; }

    /** Minutes played: 0 before the start, 90 once ended (two hours after it). */
    static int minute(JSONObject m) throws JSONException { return (int) Math.max(0, Math.min(90, (now() - start(m)) / MIN * 90 / 105)); }

    static boolean started(JSONObject m) throws JSONException { return start(m) <= now(); }

    static boolean ended(JSONObject m) throws JSONException { return start(m) + 2 * HOUR < now(); }

    static String stage(JSONObject league, JSONObject m) throws JSONException {
        return m.has("st") ? m.getString("st") : m.optBoolean("ko") ? "Final" : "Grupo " + team(league, m.getInt("h")).getString("g");
    }

    /** The goals so far, [side, minute, shirt]: goal k of a side at minute 8 + 19k (+6 away), by shirt 11, 10, 9, ... */
    static List<int[]> goals(JSONObject m) throws JSONException {
        List<int[]> out = new ArrayList<>();
        for (int side = 0; side < 2; side++)
            for (int k = 0; k < m.getJSONArray("s").getInt(side); k++) {
                int at = Math.min(90, 8 + 19 * k + 6 * side);
                if (at <= minute(m)) out.add(new int[]{side, at, 11 - k % 3});
            }
        out.sort((a, b) -> a[1] - b[1]);
        return out;
    }

    static int score(JSONObject m, int side) throws JSONException {
        int n = 0;
        for (int[] g : goals(m)) if (g[0] == side) n++;
        return n;
    }

    /** Shirt 1..14 of a team: id = team * 100 + shirt; names from the lists; 1-11 start, 12-14 on the bench. */
    JSONObject player(int teamId, int shirt) throws JSONException {
        int id = teamId * 100 + shirt;
        JSONArray first = data.getJSONArray("firstNames"), last = data.getJSONArray("surnames");
        return obj("id", String.valueOf(id), "first", first.getString(id % first.length()), "last", last.getString(id * 7 % last.length()),
                "shirt", shirt, "pos", data.getJSONArray("positions").getString(shirt - 1));
    }

    // ---- World Cup (cache_world_cup): 816 calendar rows (Match), 817 group tables (Group), 817<n> group n's matches
    // (WorldCupGroupFragment, n = 1 for group A), 820 venues (StadiumLoadCallback), 821 teams (Team rows)
    Object worldCup(String key) throws JSONException {
        JSONObject wc = wc();
        if (key.equals("820")) return obj("s", wc.getJSONArray("venues"));
        if (key.equals("821")) {
            JSONArray rows = new JSONArray();
            for (JSONObject t : list(wc.getJSONArray("teams")))
                rows.put(new JSONArray().put(t.getInt("id")).put(t.getString("n")).put(t.getString("a")).put(t.getString("g")).put(t.getString("n"))
                        .put(String.valueOf(position(wc, t))).put("").put("Grupo " + t.getString("g")).put("").put("").put("").put("")
                        .put(t.getString("r")).put(t.getInt("id")).put(t.getString("w")));
            return obj("s", new JSONArray().put(obj("r", rows)));
        }
        if (key.equals("817")) {
            JSONArray groups = new JSONArray();
            for (String g : groups(wc)) groups.put(obj("c", "Grupo " + g, "s", new JSONArray().put(obj("r", table(wc, g, null, null).getJSONArray("r")))));
            return obj("g", groups);
        }
        JSONArray groupRows = new JSONArray(), koRows = new JSONArray();
        String group = key.startsWith("817") ? String.valueOf((char) ('A' + Integer.parseInt(key.substring(3)) - 1)) : null;
        if (group == null && !key.equals("816")) return error(404, "world_cup/" + key);
        for (JSONObject m : list(wc.getJSONArray("matches"))) {
            JSONObject h = team(wc, m.getInt("h")), v = team(wc, m.getInt("v"));
            String when = fmt("yyyy-MM-dd HH:mm:ss", UTC, start(m));
            JSONArray row = new JSONArray().put(h.getString("n")).put(v.getString("n")).put(when).put(wc.getString("channels"))
                    .put(started(m) ? String.valueOf(score(m, 0)) : JSONObject.NULL).put(started(m) ? String.valueOf(score(m, 1)) : JSONObject.NULL)
                    .put(h.getInt("id")).put(v.getInt("id")).put(started(m) && !ended(m) ? 1 : 0).put(wc.getString("channels"))
                    .put(m.getString("id")).put(status(m)).put(when).put(h.getString("a")).put(v.getString("a"));
            if (group == null) (m.optBoolean("ko") ? koRows : groupRows).put(row);
            else if (!m.optBoolean("ko") && h.getString("g").equals(group)) groupRows.put(row);
        }
        JSONArray s = new JSONArray().put(obj("r", groupRows));
        return obj("s", group == null ? s.put(obj("r", koRows)) : s);
    }

    static String status(JSONObject m) throws JSONException { return ended(m) ? "Final" : started(m) ? "En juego" : "Por jugar"; }

    /** A sports statistics match's status, in the labels SoccerMatchEvent.MatchStatus reads. */
    static String spStatus(JSONObject m) throws JSONException {
        return ended(m) ? "Finalizado" : !started(m) ? "Próximamente" : minute(m) < 45 ? "1er. tiempo" : "2do. tiempo";
    }

    static List<String> groups(JSONObject league) throws JSONException {
        List<String> g = new ArrayList<>();
        for (JSONObject t : list(league.getJSONArray("teams"))) if (!g.contains(t.getString("g"))) g.add(t.getString("g"));
        return g;
    }

    /** Per team of the group (null: all): played, won, drawn, lost, goals for, against over ended non-knockout matches, best first. */
    static List<Object[]> rows(JSONObject league, String group) throws JSONException {
        Map<Integer, int[]> t = new TreeMap<>();
        for (JSONObject x : list(league.getJSONArray("teams"))) if (group == null || x.getString("g").equals(group)) t.put(x.getInt("id"), new int[6]);
        for (JSONObject m : list(league.getJSONArray("matches"))) {
            if (!ended(m) || m.optBoolean("ko") || !t.containsKey(m.getInt("h"))) continue;
            for (int side = 0; side < 2; side++) {
                int[] r = t.get(m.getInt(side == 0 ? "h" : "v"));
                int gf = score(m, side), ga = score(m, 1 - side);
                r[0]++; r[gf > ga ? 1 : gf == ga ? 2 : 3]++; r[4] += gf; r[5] += ga;
            }
        }
        List<Object[]> out = new ArrayList<>();
        for (Map.Entry<Integer, int[]> e : t.entrySet()) out.add(new Object[]{team(league, e.getKey()), e.getValue()});
        out.sort((a, b) -> {
            int[] x = (int[]) a[1], y = (int[]) b[1];
            int px = x[1] * 3 + x[2], py = y[1] * 3 + y[2];
            return px != py ? py - px : (y[4] - y[5]) != (x[4] - x[5]) ? (y[4] - y[5]) - (x[4] - x[5]) : y[4] - x[4];
        });
        return out;
    }

    static int position(JSONObject league, JSONObject team) throws JSONException {
        List<Object[]> rows = rows(league, team.getString("g"));
        for (int i = 0; i < rows.size(); i++) if (rows.get(i)[0] == team) return i + 1;
        return 0;
    }

    /** A table section: rows [team, PJ, G, E, P, GF, GC, Pts, Dif, position] (Group reads them; StatsListAdapter shows c/t, h, r). */
    static JSONObject table(JSONObject league, String group, String captionKey, String caption) throws JSONException {
        JSONArray r = new JSONArray();
        List<Object[]> rows = rows(league, group);
        for (int i = 0; i < rows.size(); i++) {
            int[] x = (int[]) rows.get(i)[1];
            r.put(new JSONArray().put(((JSONObject) rows.get(i)[0]).getString("n")).put("" + x[0]).put("" + x[1]).put("" + x[2]).put("" + x[3])
                    .put("" + x[4]).put("" + x[5]).put("" + (x[1] * 3 + x[2])).put("" + (x[4] - x[5])).put(i + 1));
        }
        JSONObject o = obj("h", new JSONArray("[\"Equipo\",\"PJ\",\"G\",\"E\",\"P\",\"GF\",\"GC\",\"Pts\",\"Dif\",\"Pos\"]"), "r", r);
        return captionKey == null ? o : o.put(captionKey, caption);
    }

    /** Scorers over all matches so far: ["Pos", "Jugador", "Equipo", "Goles"]. */
    JSONObject scorers(JSONObject league, String captionKey) throws JSONException {
        Map<Integer, Integer> goals = new TreeMap<>();
        for (JSONObject m : list(league.getJSONArray("matches")))
            for (int[] g : goals(m)) goals.merge(m.getInt(g[0] == 0 ? "h" : "v") * 100 + g[2], 1, Integer::sum);
        List<Map.Entry<Integer, Integer>> l = new ArrayList<>(goals.entrySet());
        l.sort((a, b) -> b.getValue() - a.getValue());
        JSONArray r = new JSONArray();
        for (int i = 0; i < l.size(); i++) {
            JSONObject p = player(l.get(i).getKey() / 100, l.get(i).getKey() % 100);
            r.put(new JSONArray().put("" + (i + 1)).put(p.getString("first") + " " + p.getString("last"))
                    .put(team(league, l.get(i).getKey() / 100).getString("n")).put("" + l.get(i).getValue()));
        }
        return obj(captionKey, "Goleadores", "h", new JSONArray("[\"Pos\",\"Jugador\",\"Equipo\",\"Goles\"]"), "r", r);
    }

    /** Match statistics from the score: WcStats/MatchStat {t, n, h, a}, or SoccerMatchStat {h, a, n, t, o}. */
    static JSONArray stats(JSONObject m, boolean wc) throws JSONException {
        JSONArray out = new JSONArray();
        if (!started(m)) return out;
        int seed = Math.abs(m.getString("id").hashCode()), gh = score(m, 0), ga = score(m, 1), played = minute(m);
        int[][] values = {{gh, ga}, {(4 + 3 * gh + seed % 3) * played / 90, (4 + 3 * ga + seed / 3 % 3) * played / 90},
                {(1 + 2 * gh) * played / 90 + gh, (1 + 2 * ga) * played / 90 + ga}, {50 + 4 * (gh - ga), 50 - 4 * (gh - ga)},
                {(10 + seed % 5) * played / 90, (9 + seed / 5 % 5) * played / 90}};
        String[] names = {"Goles", "Tiros", "Tiros a gol", "Posesión (%)", "Faltas"};
        for (int i = 0; i < names.length; i++)
            out.put(wc ? obj("t", i < 3 ? "Ataque" : "General", "n", names[i], "h", "" + values[i][0], "a", "" + values[i][1])
                    : obj("h", "" + values[i][0], "a", "" + values[i][1], "n", names[i], "t", i < 3 ? "Ataque" : "General", "o", i + 1));
        return out;
    }

    /** Plays: start, goals, half time and end so far; WC {m, ty, c} (MatchSummary), otherwise {id, c, p, ti, m, s, ty} (MatchStats). */
    JSONArray plays(JSONObject m, boolean wc) throws JSONException {
        JSONObject league = m.getJSONObject("league");
        List<Object[]> l = new ArrayList<>();
        if (started(m)) l.add(new Object[]{0, "inicio", "Inicia el partido.", null, 0});
        int[] score = new int[2];
        for (int[] g : goals(m)) {
            JSONObject t = team(league, m.getInt(g[0] == 0 ? "h" : "v")), p = player(t.getInt("id"), g[2]);
            score[g[0]]++;
            l.add(new Object[]{g[1], "gol", "¡Gol de " + t.getString("n") + "! Anota " + p.getString("first") + " " + p.getString("last")
                    + ". " + score[0] + "-" + score[1], t.getInt("id"), score[g[0]]});
        }
        if (minute(m) >= 45) l.add(new Object[]{45, "medio", "Termina el primer tiempo.", null, 0});
        if (ended(m)) l.add(new Object[]{90, "final", "Final del partido. " + score[0] + "-" + score[1], null, 0});
        l.sort((a, b) -> (Integer) a[0] - (Integer) b[0]);
        JSONArray out = new JSONArray();
        for (int i = 0; i < l.size(); i++) {
            Object[] x = l.get(i);
            out.put(wc ? obj("m", String.valueOf(x[0]), "ty", x[1], "c", x[2])
                    : obj("id", m.getString("id") + "-" + i, "c", x[2], "p", (Integer) x[0] <= 45 ? 1 : 2,
                    "ti", x[3] == null ? JSONObject.NULL : String.valueOf(x[3]), "m", x[0], "s", x[4], "ty", x[1]));
        }
        return out;
    }

    /** MatchLineup: per side {f, p[], s[], b[], m}, players {id, ps, n, pn, i:[{ty, mi}]} (ty 1: goal). */
    JSONObject wcLineup(JSONObject m) throws JSONException {
        JSONObject out = new JSONObject();
        for (int side = 0; side < 2; side++) {
            int team = m.getInt(side == 0 ? "h" : "v");
            JSONArray slots = new JSONArray(), s = new JSONArray(), b = new JSONArray();
            for (int shirt = 1; shirt <= 14; shirt++) {
                JSONObject p = player(team, shirt), x = obj("id", p.getString("id"), "ps", shirt, "n", shirt, "pn", p.getString("pos"), "i", incidences(m, side, shirt, "ty", 1, "mi"));
                (shirt <= 11 ? s : b).put(x);
                if (shirt <= 11) slots.put(shirt);
            }
            out.put(side == 0 ? "l" : "a", obj("f", "442", "p", slots, "s", s, "b", b, "m", "D.T. " + team(m.getJSONObject("league"), team).getString("n")));
        }
        return out;
    }

    JSONArray incidences(JSONObject m, int side, int shirt, String typeKey, Object type, String minuteKey) throws JSONException {
        JSONArray i = new JSONArray();
        for (int[] g : goals(m)) if (g[0] == side && g[2] == shirt) i.put(obj(typeKey, type, minuteKey, String.valueOf(g[1])));
        return i;
    }

    /**
     * ProgramImportTask: {tei, fu, fo[], mg[], sq[], mgf[], fp[], bp[]} of one team in one match. MatchLineupFragment2
     * keys its load by a map whose three entries share the key "" (the team id is left): the match is then the team's
     * latest started one; "m" and "tm" are read when sent.
     */
    Object spLineup(StubServer.Req r) throws JSONException {
        int team = Integer.parseInt(r.q("tm") != null ? r.q("tm") : r.q(""));
        JSONObject m = r.q("m") != null ? match(r.q("m")) : null;
        for (JSONObject l : r.q("m") != null ? new ArrayList<JSONObject>() : leagues())
            for (JSONObject x : list(l.getJSONArray("matches")))
                if (started(x) && (x.getInt("h") == team || x.getInt("v") == team) && (m == null || start(x) > start(m)))
                    m = new JSONObject(x.toString()).put("league", l);
        if (m == null) return error(404, "lineup");
        int side = m.getInt("h") == team ? 0 : 1;
        JSONArray sq = new JSONArray(), fp = new JSONArray(), bp = new JSONArray(), fo = new JSONArray();
        for (int shirt = 1; shirt <= 14; shirt++) {
            JSONObject p = player(team, shirt);
            sq.put(obj("id", p.getString("id"), "fne", p.getString("first"), "ln", p.getString("last")));
            JSONObject g = obj("id", p.getString("id"), "pf", shirt, "bp", p.getString("pos"));
            if (shirt <= 11) {
                fp.put(g.put("fl", shirt).put("i", incidences(m, side, shirt, "ty", "gol", "mi")));
                fo.put(String.valueOf(shirt));
            } else bp.put(g);
        }
        String manager = "m" + team;
        return obj("tei", String.valueOf(team), "fu", "442", "fo", fo, "mg", new JSONArray().put(obj("id", manager, "fne", "Director", "ln",
                "Técnico " + team(m.getJSONObject("league"), team).getString("a"))), "sq", sq, "mgf", new JSONArray().put(obj("id", manager, "bp", "Director técnico")),
                "fp", fp, "bp", bp);
    }

    /** Team statistics {"s":[{n, v}]} (WcStatsCallback) from its group row. */
    static JSONObject teamStats(JSONObject league, int id) throws JSONException {
        JSONObject t = team(league, id);
        for (Object[] row : rows(league, t.getString("g")))
            if (row[0] == t) {
                int[] x = (int[]) row[1];
                String[] names = {"Partidos jugados", "Ganados", "Empatados", "Perdidos", "Goles a favor", "Goles en contra"};
                JSONArray s = new JSONArray();
                for (int i = 0; i < names.length; i++) s.put(obj("n", names[i], "v", "" + x[i]));
                return obj("s", s.put(obj("n", "Lugar en el grupo", "v", "" + position(league, t))));
            }
        return obj("s", new JSONArray());
    }

    /** A player's statistics {"s":[{n, v}]}: matches started and goals so far. */
    JSONObject playerStats(String playerId) throws JSONException {
        int id = Integer.parseInt(playerId), team = id / 100, shirt = id % 100, played = 0, scored = 0;
        for (JSONObject l : leagues())
            for (JSONObject m : list(l.getJSONArray("matches")))
                for (int side = 0; side < 2; side++)
                    if (m.getInt(side == 0 ? "h" : "v") == team && started(m)) {
                        played += shirt <= 11 ? 1 : 0;
                        scored += incidences(m, side, shirt, "ty", 1, "mi").length();
                    }
        return obj("s", new JSONArray().put(obj("n", "Partidos", "v", "" + played)).put(obj("n", "Goles", "v", "" + scored)));
    }

    // ---- sports statistics (cache_sp_statistics_*)
    JSONObject tournaments() throws JSONException {
        JSONArray t = new JSONArray();
        for (JSONObject x : list(data.getJSONArray("tournaments")))
            t.put(obj("id", x.getString("id"), "name", x.getString("name"), "type", x.getString("type"), "so", x.getInt("so"), "io", x.getInt("io"),
                    "theme", x.optJSONObject("theme")));
        return obj("t", t);
    }

    /**
     * Event + SoccerMatch (ResponseMergeTask.mergeEvent), read into the columns the inserters bind: ei, st, ti (the
     * tournament id), et, btg, soccer{s, hs, as (the scores, null before the start), ht, at (the team ids), stg, stgo,
     * kt, stadium{si, sn}}.
     */
    static JSONObject event(JSONObject league, JSONObject m) throws JSONException {
        JSONObject h = team(league, m.getInt("h")), v = team(league, m.getInt("v")), venue = null;
        for (JSONObject x : list(league.getJSONArray("venues"))) if (x.getInt("id") == h.getInt("v")) venue = x;
        String when = fmt("yyyy-MM-dd HH:mm:ss", UTC, start(m)), stage = stage(league, m);
        List<String> stages = new ArrayList<>();
        for (JSONObject x : list(league.getJSONArray("matches"))) if (!stages.contains(stage(league, x))) stages.add(stage(league, x));
        int order = stages.indexOf(stage) + 1;
        return obj("ei", m.getString("id"), "st", when, "ti", league.getString("id"), "et", "soccer", "btg", 0,
                "soccer", obj("s", spStatus(m), "hs", started(m) ? String.valueOf(score(m, 0)) : JSONObject.NULL, "as", started(m) ? String.valueOf(score(m, 1)) : JSONObject.NULL,
                        "ht", String.valueOf(h.getInt("id")), "at", String.valueOf(v.getInt("id")),
                        "stg", stage, "stgo", order, "kt", when, "stadium", obj("si", String.valueOf(venue.getInt("id")), "sn", venue.getString("dn"))));
    }

    static JSONArray events(JSONObject league) throws JSONException {
        JSONArray e = new JSONArray();
        for (JSONObject m : list(league.getJSONArray("matches"))) e.put(event(league, m));
        return e;
    }

    /** SoccerStats rows (StandingsCallback): ti, tn, p (position), gw, gd, gl, gf, ga, dif, pts, g (group), go (its order). */
    static JSONArray standings(JSONObject league) throws JSONException {
        JSONArray s = new JSONArray();
        List<String> groups = groups(league);
        for (String g : groups) {
            List<Object[]> rows = rows(league, g);
            for (int i = 0; i < rows.size(); i++) {
                JSONObject t = (JSONObject) rows.get(i)[0];
                int[] x = (int[]) rows.get(i)[1];
                s.put(obj("ti", String.valueOf(t.getInt("id")), "tn", t.getString("n"), "p", i + 1, "gw", "" + x[1], "gd", "" + x[2], "gl", "" + x[3],
                        "gf", "" + x[4], "ga", "" + x[5], "dif", "" + (x[4] - x[5]), "pts", "" + (x[1] * 3 + x[2]),
                        "g", g.length() == 1 ? "Grupo " + g : g, "go", groups.indexOf(g) + 1));
            }
        }
        return s;
    }

    /**
     * cache_sportstats, id = the tournament's place (1, 2, ...): "s" (StatsListFragment) the calendar ("Fecha" as
     * dd-MM-yy HH:mm, Mexico City) and the table; "g" (StatsGroupFragment) one page per group.
     */
    JSONObject sportstats(int id) throws JSONException {
        JSONObject league = leagues().get(id - 1);
        JSONArray cal = new JSONArray(), pages = new JSONArray();
        for (JSONObject m : list(league.getJSONArray("matches")))
            cal.put(new JSONArray().put(fmt("dd-MM-yy HH:mm", MX, start(m))).put(team(league, m.getInt("h")).getString("n"))
                    .put(started(m) ? score(m, 0) + "-" + score(m, 1) : "-").put(team(league, m.getInt("v")).getString("n")).put(league.getString("channels")));
        for (String g : groups(league)) pages.put(obj("c", g.length() == 1 ? "Grupo " + g : g, "s", new JSONArray().put(table(league, g, "c", g))));
        return obj("s", new JSONArray().put(obj("c", "Calendario", "h", new JSONArray("[\"Fecha\",\"Local\",\"Resultado\",\"Visitante\",\"Canal\"]"), "r", cal))
                .put(table(league, null, "c", "Tabla general")), "g", pages);
    }
}
