/*
 * Holds one team's profile, filled either from a positional JSONArray or from a keyed JSONObject,
 * and moves it between Android components as a Parcelable. The JSONObject path goes through
 * updateFromJson, which also builds the palmares list of Palmares entries and the players map of
 * Player objects, while the array path fills only the team's own scalar fields. An absent or
 * JSON-null team text field becomes an empty string rather than null. writeToParcel and CREATOR
 * must keep the same field order, because a Parcel is read back by position. Stats is a separate
 * name and value pair with its own JSON constructor and Parcel support.
 */
package sky.com.worldcup.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DateUtils;

public class Team implements Parcelable {

    public int id;
    public String name;
    public String displayName;
    public String abbreviation;
    public String position;
    public String bracket;
    public String ranking;
    public String wikiCode;
    /**
     * Holds Palmares objects, and stays null when the team came from the array constructor, the id
     * and name constructor or the empty one.
     */
    public ArrayList palmares;
    /**
     * Keyed by player id, in the order the pys array lists the players; as with any LinkedHashMap,
     * a repeated id keeps the later Player at the first one's position.
     */
    public LinkedHashMap players;

    /**
     * Leaves every field at its default; CREATOR uses it and then assigns each field from the
     * Parcel.
     */
    public Team() {
    }

    /**
     * Reads fixed positions: id at 13, name 1, abbreviation 2, displayName 4, position 5, bracket
     * 7, ranking 12, wikiCode 14. getInt throws JSONException when index 13 is missing or not
     * numeric, while a null text slot falls back to an empty string.
     */
    public Team(JSONArray array) throws JSONException {
        this.id = array.getInt(13);
        String str = "";
        this.name = array.isNull(1) ? str : array.getString(1);
        this.displayName = array.isNull(4) ? str : array.getString(4);
        this.abbreviation = array.isNull(2) ? str : array.getString(2);
        this.position = array.isNull(5) ? str : array.getString(5);
        this.bracket = array.isNull(7) ? str : array.getString(7);
        this.ranking = array.isNull(12) ? str : array.getString(12);
        // str still holds the empty string here, so a null slot 14 leaves wikiCode empty.
        if (!array.isNull(14)) {
            str = array.getString(14);
        }
        this.wikiCode = str;
    }

    /**
     * Sets id and then delegates to updateFromJson, which reads id again from the same key.
     */
    public Team(JSONObject json) throws JSONException {
        this.id = json.getInt("id");
        updateFromJson(json);
    }

    public Team(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Overwrites every field, id included, so it can refresh an existing Team in place; palmares
     * and players are replaced by new collections, not merged. getInt for id and getJSONArray for
     * pls and pys throw JSONException when the key is absent, which stops the update after the
     * fields already assigned.
     */
    public final void updateFromJson(JSONObject json) throws JSONException {
        String str = "";
        this.id = json.getInt("id");
        this.name = json.isNull("ne") ? str : json.getString("ne");
        this.displayName = json.isNull("dn") ? str : json.getString("dn");
        this.abbreviation = json.isNull("an") ? str : json.getString("an");
        this.position = json.isNull("ps") ? str : json.getString("ps");
        this.bracket = json.isNull("br") ? str : json.getString("br");
        this.ranking = json.isNull("rf") ? str : json.getString("rf");
        this.wikiCode = json.isNull("wc") ? str : json.getString("wc");
        JSONArray palmaresArray = json.getJSONArray("pls");
        if (palmaresArray != null) {
            this.palmares = new ArrayList();
            for (int i2 = 0; i2 < palmaresArray.length(); i2++) {
                ArrayList list = this.palmares;
                JSONObject palmaresJson = palmaresArray.getJSONObject(i2);
                Palmares palmares = new Palmares();
                // Each entry needs both ne and ct; a missing key throws and leaves palmares
                // holding only the entries added before it.
                palmares.name = palmaresJson.getString("ne");
                palmares.count = palmaresJson.getInt("ct");
                list.add(palmares);
            }
        }
        JSONArray playersArray = json.getJSONArray("pys");
        if (playersArray != null) {
            this.players = new LinkedHashMap();
            for (int i3 = 0; i3 < playersArray.length(); i3++) {
                String contractEndText;
                JSONObject playerJson = playersArray.getJSONObject(i3);
                Player player = new Player();
                player.id = playerJson.getString("id");
                // The null fallback keeps an absent kn as null, and a literal "Unknown" is mapped
                // to null below, so displayName is null in both cases.
                str = playerJson.optString("kn", null);
                player.displayName = str;
                if (!(str == null || !str.equals("Unknown"))) {
                    player.displayName = null;
                }
                // firstName, lastName and middleName use the one-argument optString, so an absent
                // key gives an empty string instead of null.
                player.firstName = playerJson.optString("fne");
                // ln is required: getString throws JSONException when it is missing.
                player.shortName = playerJson.getString("ln");
                player.nationality = playerJson.optString("pn", null);
                str = playerJson.optString("bd", null);
                String datePattern = "yyyy-MM-dd";
                // Both dates use the yyyy-MM-dd pattern and the default time zone's offset taken
                // at the current instant, for example 3600000 ms for a zone one hour ahead of UTC
                // at that moment.
                player.birthDate = DateUtils.parseWithPattern(TimeZone.getDefault().getOffset(System.currentTimeMillis()), str, datePattern);
                player.position = playerJson.optString("bp", null);
                player.club = playerJson.optString("fn", null);
                player.shirtNumber = playerJson.optString("pf", null);
                player.height = playerJson.optString("wt", null);
                player.weight = playerJson.optString("ht", null);
                player.foot = playerJson.optString("jn", null);
                player.agent = playerJson.optString("rp", null);
                player.salary = playerJson.optString("rps", null);
                contractEndText = playerJson.optString("jd", null);
                player.contractEnd = DateUtils.parseWithPattern(TimeZone.getDefault().getOffset(System.currentTimeMillis()), contractEndText, datePattern);
                player.photoUrl = playerJson.optString("cy", null);
                player.lastName = playerJson.optString("mn");
                player.middleName = playerJson.optString("olf");
                player.height2 = playerJson.optString("cp", null);
                player.bio = playerJson.optString("cb", null);
                player.socialUrl = playerJson.optString("go", null);
                player.marketValue = playerJson.optString("");
                this.players.put(player.id, player);
                player.age = this.id;
            }
        }
    }

    @Override
    public final int describeContents()
    {
        return 0;
    }

    /**
     * Writes the fields in exactly the order CREATOR reads them; players goes through Java
     * serialization as one whole map, while palmares is written item by item with writeList.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.displayName);
        parcel.writeString(this.abbreviation);
        parcel.writeString(this.position);
        parcel.writeString(this.bracket);
        parcel.writeString(this.ranking);
        parcel.writeString(this.wikiCode);
        parcel.writeList(this.palmares);
        parcel.writeSerializable(this.players);
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            // Rebuilds the team through the empty constructor; palmares always gets a new
            // ArrayList before readList fills it, whereas players is whatever readSerializable
            // returns.
            Team team = new Team();
            team.id = parcel.readInt();
            team.name = parcel.readString();
            team.displayName = parcel.readString();
            team.abbreviation = parcel.readString();
            team.position = parcel.readString();
            team.bracket = parcel.readString();
            team.ranking = parcel.readString();
            team.wikiCode = parcel.readString();
            // The Palmares class loader is passed so that readList can resolve the Palmares
            // entries.
            parcel.readList(team.palmares = new ArrayList(), Palmares.class.getClassLoader());
            team.players = (LinkedHashMap) parcel.readSerializable();
            return team;
        }

        @Override
        public final Object[] newArray(int i) {
            return new Team[i];
        }
    };
    /**
     * A name and count pair; writeToParcel and CREATOR both use the order string, then int.
     */
    public static class Palmares implements Parcelable, Serializable {

        public String name;
        public int count;


        @Override
        public final int describeContents()
        {
            return 0;
        }


        @Override
        public final void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.name);
            parcel.writeInt(this.count);
        }

        public static final Creator CREATOR = new Creator() {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                Palmares palmares = new Palmares();
                palmares.name = parcel.readString();
                palmares.count = parcel.readInt();
                return palmares;
            }

            @Override
            public final Object[] newArray(int i) {
                return new Palmares[i];
            }
        };
    }

    /**
     * A name and integer value pair; both JSON keys are required, because getString and getInt
     * throw when either is missing.
     */
    public static class Stats implements Serializable, Parcelable {

        public String name;
        public int value;


        public Stats(JSONObject json) throws JSONException {
            this.name = json.getString("name");
            this.value = json.getInt("value");
        }

        @Override
        public final int describeContents()
        {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.name);
            parcel.writeInt(this.value);
        }

        public Stats() {
        }

        public static final Creator CREATOR = new Creator() {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                Stats playerTeamStats = new Stats();
                playerTeamStats.name = parcel.readString();
                playerTeamStats.value = parcel.readInt();
                return playerTeamStats;
            }

            @Override
            public final Object[] newArray(int i) {
                return new Stats[i];
            }
        };
    }
}
