package unnamed;

import org.json.JSONObject;

/**
 * One World Cup match statistic (cache_wc_match_stats "s"), keyed as the sports statistics are:
 * "t" its group, "n" its name, "h" the local and "a" the away value. A missing key leaves that
 * field null.
 */
public final class MatchStat {
    public final String groupName;
    public final String name;
    public final String localValue;
    public final String awayValue;

    public MatchStat(JSONObject json) {
        groupName = json.optString("t", null);
        name = json.optString("n", null);
        localValue = json.optString("h", null);
        awayValue = json.optString("a", null);
    }
}
