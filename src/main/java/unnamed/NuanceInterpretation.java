/*
 * Reads the first entry of the interpretations array in the JSON result and turns it into an
 * Intent2, a channel number, station names or remote command codes. getIntent maps the intent name
 * and then checks it with isSupportedIntent. That check looks at the concepts object and, for
 * channel requests, at the number or station paths. A station match tunes the channel through
 * SkyRemote at that point, so calling getIntent can change the channel. getShortcutIds turns a
 * shortcut list into keys from SkyRemote.commandNames.
 */
package unnamed;

import android.content.Context;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import sky.com.model.Channel;
import sky.com.model.GuideCache;

public final class NuanceInterpretation {

    public Context context;
    public JSONObject result;

    /**
     * A null result or a missing path gives NO_INTENT. A name that matches no constant, or that
     * fails isSupportedIntent, gives NO_MATCH. valueOf matches constant names, which here equal
     * their value strings.
     */
    public final Intent2 getIntent() {
        if (this.result == null) {
            return Intent2.NO_INTENT;
        }
        try {
            String value = this.result.getJSONArray("interpretations").getJSONObject(0).getJSONObject("action").getJSONObject("intent").getString("value");
            Intent2 intent = Intent2.valueOf(value);

            if (isSupportedIntent(intent))
                return intent;
        } catch (JSONException e) {
            return Intent2.NO_INTENT;
        } catch (IllegalArgumentException e) {
            // the value names no known intent
        }
        return Intent2.NO_MATCH;
    }

    /**
     * Any missing step throws JSONException, and isSupportedIntent uses that as its test for a
     * spoken channel number. A null result gives 0.
     */
    public final int getChannelNumber() throws JSONException {
        if (this.result == null) {
            return 0;
        }
        return this.result.getJSONArray("interpretations")
                .getJSONObject(0)
                .getJSONObject("concepts")
                .getJSONArray("nuance_tv_value")
                .getJSONObject(0)
                .getJSONObject("concepts")
                .getJSONArray("nuance_NUMBER")
                .getJSONObject(0)
                .getJSONObject("concepts")
                .getJSONArray("nuance_CARDINAL_NUMBER")
                .getJSONObject(0)
                .getInt("value");
    }

    /**
     * The station value is split on commas, so "A,B" gives {"A", "B"}. A null result gives null,
     * and a missing path throws JSONException.
     */
    public final String[] getStationValues() throws JSONException {
        if (this.result == null) {
            return null;
        }
        return this.result.getJSONArray("interpretations")
                .getJSONObject(0)
                .getJSONObject("concepts")
                .getJSONArray("nuance_tv_station")
                .getJSONObject(0)
                .getString("value")
                .split(",");
    }

    /**
     * Expects a non-null result, which getIntent checks before calling. Any intent not listed in
     * the switch is accepted.
     */
    public final boolean isSupportedIntent(Intent2 intent) {

        int keyCount;
        Channel channel;

        switch (intent) {

            case MOSAIC_NAME_OPEN:
            case nuance_tv_media_search:
            case nuance_tv_media_na:
            case nuance_tv_media_play:
            case nuance_tv_media_recommend:
            case SHORTCUT_OPEN: {
                keyCount = 0;
                try {
                    Iterator<String> temp = this.result.getJSONArray("interpretations").getJSONObject(0).getJSONObject("concepts").keys();
                    while (temp.hasNext()) {
                        temp.next();
                        keyCount++;
                    }
                } catch (JSONException e) {
                }
                // A single key of any name in concepts is enough; a JSONException leaves the count
                // at 0.
                if (keyCount > 0) {
                    return true;
                }
            }
            // without concepts, fall through to the channel lookup
            case nuance_tv_channel_set:

                // A readable channel number is accepted without tuning. Otherwise each station
                // name is looked up in GuideCache.channelsByName in order, and the first one found
                // is tuned and accepted. No match, or a missing station path, rejects the intent.
                // Every path in this case returns, so default is never reached from here.
                try {
                    getChannelNumber();
                    return true;
                } catch (JSONException e) {
                    try {
                        String[] stationValues = getStationValues();
                        if (stationValues != null) {
                            for (String value : stationValues) {
                                channel = (Channel) GuideCache.channelsByName.get(value);
                                if (channel != null) {
                                    SkyRemote.tuneChannel(channel.channelNumber);
                                    return true;
                                }
                            }
                            return false;
                        } else {
                            return false;
                        }
                    } catch (JSONException e2) {
                        return false;
                    }
                }
            default:
                return true;
        }
    }

    /**
     * Each comma-separated entry has the form count:name and adds count copies of the commandNames
     * key whose value equals name. For example, "2:UP,1:OK" gives the UP key twice and then the OK
     * key. A null result or a missing path returns null.
     */
    public final ArrayList getShortcutIds() {
        if (this.result == null) {
            return null;
        }
        try {
            String[] shortcuts = this.result.getJSONArray("interpretations").getJSONObject(0).getJSONObject("concepts").getJSONArray("shortcut").getJSONObject(0).getString("value").split(",");
            ArrayList arrayList = new ArrayList();
            for (String shortcut : shortcuts) {
                String[] split2 = shortcut.split(":");
                for (int i = 0; i < Integer.parseInt(split2[0]); i++) {
                    SparseArray sparseArray = SkyRemote.commandNames;
                    arrayList.add(Integer.valueOf(sparseArray.keyAt(indexOfName(sparseArray, split2[1]))));
                }
            }
            return arrayList;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Linear search by value equality; returns -1 when no entry matches.
     */
    private static int indexOfName(SparseArray sparseArray, String name) {
        for (int i = 0; i < sparseArray.size(); i++) {
            if (name.equals(sparseArray.valueAt(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Each constant's value equals its name, so toString returns the same text as name().
     */
    public enum Intent2 {
        nuance_tv_channel_set("nuance_tv_channel_set"),
        nuance_tv_channel_prev("nuance_tv_channel_prev"),
        nuance_tv_channel_down("nuance_tv_channel_down"),
        nuance_tv_channel_up("nuance_tv_channel_up"),
        CHANNEL_EPG_TOGGLE("CHANNEL_EPG_TOGGLE"),
        nuance_tv_power_on("nuance_tv_power_on"),
        nuance_tv_power_shutdown("nuance_tv_power_shutdown"),
        nuance_tv_cmd_prev("nuance_tv_cmd_prev"),
        nuance_tv_channel_previous("nuance_tv_channel_previous"),
        nuance_tv_cmd_up("nuance_tv_cmd_up"),
        nuance_tv_cmd_down("nuance_tv_cmd_down"),
        nuance_tv_cmd_right("nuance_tv_cmd_right"),
        nuance_tv_cmd_left("nuance_tv_cmd_left"),
        nuance_tv_cmd_exit("nuance_tv_cmd_exit"),
        nuance_tv_show_epg("nuance_tv_show_epg"),
        nuance_tv_show_help("nuance_tv_show_help"),
        LANGUAGE_CHANGE("LANGUAGE_CHANGE"),
        SUBTITLES_CHANGE("SUBTITLES_CHANGE"),
        nuance_tv_subtitles_turnoff("nuance_tv_subtitles_turnoff"),
        nuance_tv_subtitles_turnon("nuance_tv_subtitles_turnon"),
        nuance_tv_show_menu("nuance_tv_show_menu"),
        MOSAIC_OPEN("MOSAIC_OPEN"),
        MOSAIC_NAME_OPEN("MOSAIC_NAME_OPEN"),
        nuance_tv_page_down("nuance_tv_page_down"),
        nuance_tv_page_up("nuance_tv_page_up"),
        nuance_tv_media_search("nuance_tv_media_search"),
        nuance_tv_media_na("nuance_tv_media_na"),
        nuance_tv_media_play("nuance_tv_media_play"),
        nuance_tv_media_recommend("nuance_tv_media_recommend"),
        nuance_tv_mediacmd_stoprecording("nuance_tv_mediacmd_stoprecording"),
        nuance_tv_mediacmd_record("nuance_tv_mediacmd_record"),
        nuance_tv_mediacmd_resume("nuance_tv_mediacmd_resume"),
        nuance_tv_mediacmd_pause("nuance_tv_mediacmd_pause"),
        nuance_tv_mediacmd_stop("nuance_tv_mediacmd_stop"),
        nuance_tv_mediacmd_forward("nuance_tv_mediacmd_forward"),
        nuance_tv_mediacmd_rewind("nuance_tv_mediacmd_rewind"),
        nuance_tv_mediacmd_repeaton("nuance_tv_mediacmd_repeaton"),
        RECORDING_REPLAY("RECORDING_REPLAY"),
        RECORDING_ADVANCE("RECORDING_ADVANCE"),
        SELECT("SELECT"),
        SHORTCUT_OPEN("SHORTCUT_OPEN"),
        TWELVE_HOURS_UP("TWELVE_HOURS_UP"),
        TWELVE_HOURS_DOWN("TWELVE_HOURS_DOWN"),
        NO_INTENT("NO_INTENT"),
        NO_MATCH("NO_MATCH");

        public final String value;

        Intent2(String value) {
            this.value = value;
        }

        @Override
        public final String toString() {
            return this.value;
        }
    }
}
