/*
 * Builds one guide entry from a JSON object with short keys and decides through GuideCache whether
 * a matching pay-per-view program covers it. Channel arrays keep only numbers GuideCache has
 * loaded, so entries built before loadChannels finishes lose their channels.
 */
package sky.com.model;

import android.text.Spanned;

import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CategoryStyle;
import unnamed.DateUtils;

public final class ProgramEntry {
    public int[] channelIds;
    public boolean hd;
    public final int number;
    public CategoryStyle schedule;
    public Spanned htmlTitle;

    /**
     * A scalar "C" is kept as is; an array keeps only loaded channels and any kept number of 1000
     * or more sets hd. With [101, 1101, 5] and only 101 and 1101 loaded, channelIds is {101, 1101}
     * and hd is true. A missing "C" or an empty array leaves channelIds null.
     */
    public ProgramEntry(JSONObject jo) throws JSONException {
        programId = jo.optString("I", null);
        title = jo.getString("T");
        date = jo.isNull("F") ?
                null : DateUtils.parseDateTime(jo.getString("F"));
        hd = "Y".equals(jo.optString("H", "N"));
        if (jo.has("C")) {
            JSONArray ja = jo.optJSONArray("C");
            if (ja == null) {
                channelIds = new int[]{jo.getInt("C")};
            } else {
                if (ja.length() > 0) {
                    LinkedList<Integer> clist = new LinkedList<>();
                    for (int i = 0; i < ja.length(); i++) {
                        if (GuideCache.getChannelName(ja.getInt(i)) != null) {
                            clist.add(ja.getInt(i));
                        }
                    }
                    channelIds = new int[clist.size()];
                    for (int i = 0; i < channelIds.length; i++) {
                        channelIds[i] = clist.get(i);
                        if (channelIds[i] >= 1000) hd = true;
                    }
                }
            }
        }
        type = jo.optString("o", null);
        network = jo.optString("nw", null);
        jo.optDouble("ST", 0);
        jo.optDouble("SD", 0);
        jo.optDouble("SC", 0);
        jo.optDouble("STT", 0);
        // 0 when "n" is missing or null.
        number = !jo.isNull("n") ? jo.optInt("n") : 0;
        if (!jo.isNull("D")) {
            jo.optString("D");
        }
        optionalCode = !jo.isNull("O") ? jo.getString("O") : null;
        seriesId = !jo.isNull("SI") ? jo.getString("SI") : null;
        detailPath = !jo.isNull("dp") ? jo.getString("dp") : null;
    }

    /**
     * True for any type but "EPG" in any case, including a null type.
     */
    public final boolean isNotEpg() {
        return !"EPG".equalsIgnoreCase(type);
    }

    /**
     * Available when a matching program exists and either has no channel list or shares at least
     * one channel with this entry. For example, {101,102} and {102,300} share 102, so the result
     * is true. An entry without channels (another provider's) is not available.
     */
    public final boolean isAvailable() {
        if (channelIds == null) return false;
        // Matches by programId first, then by each channel number.
        Program.Channel2 p = GuideCache.findProgram(programId, channelIds);
        if (p == null) {
            return false;
        } else if (p.hasChannels()) {
            HashSet<Integer> s1 = new HashSet<>();
            for (int c : p.channels) s1.add(c);
            HashSet<Integer> s2 = new HashSet<>();
            for (int c : channelIds) s2.add(c);
            s1.retainAll(s2);
            return s1.size() > 0;
        }
        return true;
    }

    public final String programId;
    public final String title;
    public final String type;
    public final Date date;
    public final String optionalCode;
    public final String seriesId;
    public final String detailPath;
    public final String network;
}
