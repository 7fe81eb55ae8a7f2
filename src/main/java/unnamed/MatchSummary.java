package unnamed;

import org.json.JSONObject;

/** One play of a World Cup match's play-by-play ("m"): "m" minute, "ty" type, "c" comment, as the sports plays carry them. */
public final class MatchSummary {
    public final String minute;
    public final String type;
    public final String comment;

    public MatchSummary(JSONObject json) {
        minute = json.optString("m", null);
        type = json.optString("ty", null);
        comment = json.optString("c", null);
    }
}
