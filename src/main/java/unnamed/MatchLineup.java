/*
 * Parses one match's lineup JSON entirely in the constructor. Required keys are read with get*, so
 * a missing "l", "a", "f", "p", "s" or "b" throws and no object results. Optional keys are read
 * with opt* and fall back to defaults. Slot lists become int arrays, and player lists become
 * LineupPlayer objects, each with its incidences.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A World Cup match's lineups (cache_wc_match_lineup): {"l": local team, "a": away team}, each
 * {"f" formation digits, "p" [slot ids, goalkeeper last], "s" [starting players], "b" [bench],
 * "m" manager name}; a player is {"id", "ps" slot id, "n" shirt number, "pn" position name,
 * "i" [incidences {"ty" type, "mi" minute}]}.
 */
public final class MatchLineup {
    public String localFormation, awayFormation;
    public int[] localPlayerIds, awayPlayerIds;
    /**
     * Raw lists; each element is a LineupPlayer built by players().
     */
    public ArrayList localStarting, localSubstitutes, awayStarting, awaySubstitutes;
    public String localManager, awayManager;

    public static final class LineupPlayer {
        public String playerId;
        public int position;
        public int number;
        public String positionName;
        public ArrayList incidences;
    }

    public static final class Incidence {
        public int type;
        public String minute;
    }

    public MatchLineup(JSONObject json) throws Exception {
        JSONObject local = json.getJSONObject("l");
        JSONObject away = json.getJSONObject("a");
        localFormation = local.getString("f");
        awayFormation = away.getString("f");
        localPlayerIds = slots(local.getJSONArray("p"));
        awayPlayerIds = slots(away.getJSONArray("p"));
        localStarting = players(local.getJSONArray("s"));
        localSubstitutes = players(local.getJSONArray("b"));
        awayStarting = players(away.getJSONArray("s"));
        awaySubstitutes = players(away.getJSONArray("b"));
        // The null fallback leaves the manager null, not "", when "m" is absent.
        localManager = local.optString("m", null);
        awayManager = away.optString("m", null);
    }

    static int[] slots(JSONArray array) throws Exception {
        int[] slots = new int[array.length()];
        for (int i = 0; i < slots.length; i++) {
            // getInt accepts a number or a numeric string and throws on anything else, which
            // aborts the whole constructor.
            slots[i] = array.getInt(i);
        }
        return slots;
    }

    static ArrayList players(JSONArray array) throws Exception {
        ArrayList players = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.getJSONObject(i);
            LineupPlayer player = new LineupPlayer();
            // "id" is required: a player without it throws and fails the whole lineup.
            player.playerId = json.getString("id");
            // optInt gives 0 when "ps" or "n" is missing, so 0 cannot be told apart from absent.
            player.position = json.optInt("ps");
            player.number = json.optInt("n");
            player.positionName = json.optString("pn", null);
            // Always a list, so readers never see a null incidences field even when "i" is
            // missing.
            player.incidences = new ArrayList();
            JSONArray incidences = json.optJSONArray("i");
            // The null test sits in the loop condition, so a missing "i" runs zero passes and
            // leaves the list empty.
            for (int j = 0; incidences != null && j < incidences.length(); j++) {
                Incidence incidence = new Incidence();
                incidence.type = incidences.getJSONObject(j).optInt("ty");
                // optString without a fallback gives "" when "mi" is missing, whereas a missing
                // "pn" gives null.
                incidence.minute = incidences.getJSONObject(j).optString("mi");
                player.incidences.add(incidence);
            }
            players.add(player);
        }
        return players;
    }
}
