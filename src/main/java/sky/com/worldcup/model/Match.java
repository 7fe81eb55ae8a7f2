/*
 * Parcelable model of a single match, filled from either a positional JSON array (constructor) or
 * a keyed JSON object (updateFromJson). Both paths choose the channel source by
 * App.regionCheck.isNotMexico. Both resolve the status by matching its name against the codes in
 * MatchStatus.statusTable(15), using 0 when nothing matches. Display helpers derive channel text,
 * live and in-play flags, and elapsed minutes from the stored status and kickoffTime. The parcel
 * stores the status as a table index and stores dates as millis with -1 for null.
 */
package sky.com.worldcup.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sky.com.App;

import unnamed.DateUtils;
import unnamed.MatchStatus;
import unnamed.StatusNames;
import unnamed.StringUtil;

public class Match implements Parcelable {
   public static final Creator CREATOR = new Creator() {
      @Override
      public Object createFromParcel(Parcel parcel) {
         // Field order must mirror writeToParcel exactly, including awayScore being read before
         // homeScore.
         Match match = new Match();
         match.matchId = parcel.readString();
         match.homeTeam = parcel.readParcelable(Team.class.getClassLoader());
         match.awayTeam = parcel.readParcelable(Team.class.getClassLoader());
         long l = parcel.readLong();
         // -1 is the marker writeToParcel uses for a null date.
         match.startTime = l == -1L ? null : new Date(l);
         match.awayScore = parcel.readString();
         match.homeScore = parcel.readString();
         match.live = parcel.readByte() != 0;
         match.channels = new ArrayList();
         parcel.readList(match.channels, Integer.class.getClassLoader());
         match.phase = parcel.readString();
         int i = parcel.readInt();
         // -1 marks status 0; any other value is an index back into the same status table that
         // writeToParcel used through statusToIndex.
         match.status = i == -1 ? 0 : MatchStatus.statusTable(15)[i];
         l = parcel.readLong();
         match.kickoffTime = l == -1L ? null : new Date(l);
         match.stadium = parcel.readParcelable(Stadium.class.getClassLoader());
         return match;
      }

      @Override
      public Object[] newArray(int i) {
         return new Match[i];
      }
   };
   public String matchId;
   public Team homeTeam;
   public Team awayTeam;
   public Date startTime;
   public String homeScore;
   public String awayScore;
   public boolean live;
   public int status;
   public String phase;
   public ArrayList channels;
   public Date kickoffTime;
   public Stadium stadium;

   public Match() {
   }

   /**
    * Reads positions 0 and 1 as team names, 2 as start time, 4 and 5 as scores, 6 and 7 as team
    * numbers, 8 as the live flag, 10 as the match id, 11 as the status name, 12 as kickoff, and 13
    * and 14 as abbreviations.
    */
   public Match(JSONArray jsonArray) throws JSONException {
      this.startTime = DateUtils.parseDateTime(jsonArray.getString(2));
      this.matchId = jsonArray.getString(10);

      this.homeTeam = new Team(jsonArray.getInt(6), jsonArray.getString(0));
      this.awayTeam = new Team(jsonArray.getInt(7), jsonArray.getString(1));

      // A JSON null or absent score becomes "-".
      this.homeScore = jsonArray.isNull(4) ? "-" : jsonArray.optString(4, "-");
      this.awayScore = jsonArray.isNull(5) ? "-" : jsonArray.optString(5, "-");

      this.live = jsonArray.getInt(8) == 1;

      // Channels come from position 9 when isNotMexico is true and from position 3 otherwise. For
      // example, "Ch 7/HD 12" splits into "Ch 7" and "HD 12", which strip to 7 and 12; a piece
      // with no digits strips to "" and is skipped by the catch.
      String[] codes = jsonArray.optString(App.regionCheck.isNotMexico ? 9 : 3).split("/");
      this.channels = new ArrayList(5);

      for (String code : codes) {
         try {
            this.channels.add(Integer.parseInt(code.replaceAll("[\\D]", "")));
         } catch (NumberFormatException ignored) {
         }
      }

      // An empty channel list is stored as null, which makes getChannelsText return null.
      if (this.channels != null && this.channels.isEmpty()) {
         this.channels = null;
      }

      // The first status code whose name equals the text, ignoring case, wins; if none matches,
      // status keeps its default of 0.
      var _status = jsonArray.optString(11);
      int[] statuses = MatchStatus.statusTable(15);
      for (int statusCode : statuses) {
         String name = StatusNames.statusName(statusCode);
         if (name.equalsIgnoreCase(_status)) {
            this.status = statusCode;
            break;
         }
      }

      if (!jsonArray.isNull(12)) {
         this.kickoffTime = DateUtils.parseUtcDateTime(jsonArray.getString(12));
      }

      // Abbreviations are set only when present and are applied to the Team objects created above.
      if (!jsonArray.isNull(13) && this.homeTeam != null) {
         this.homeTeam.abbreviation = jsonArray.getString(13);
      }

      if (!jsonArray.isNull(14) && this.awayTeam != null) {
         this.awayTeam.abbreviation = jsonArray.getString(14);
      }

   }

   /**
    * Joins the channel numbers with "/". For example, channels [7, 12] give "CH: 7/12" when
    * abbreviated and "Por los canales 7/12" otherwise.
    */
   public final String getChannelsText(boolean abbrev) {
      if (channels == null || channels.size() == 0) {
         return null;
      }

      return (abbrev ? "CH: " : "Por los canales ") + TextUtils.join("/", channels);
   }

   /**
    * Returns null unless isInPlay, which also guarantees that kickoffTime is non-null for the
    * subtraction below.
    */
   public final String getElapsedText() {
      if (!isInPlay()) {
         return null;
      }

      int minutes = 0;
      // Status indexes 2, 3 and 4 add a base offset of 45, 90 and 105 minutes; index 0 adds
      // nothing.
      switch (MatchStatus.statusToIndex(status)) {
         case 2:
            minutes = 45;
            break;
         case 3:
            minutes = 90;
            break;
         case 4:
            minutes = 105;
            break;
      }

      // Whole minutes since kickoff plus the offset. For example, index 2 with kickoff 10 minutes
      // ago gives 55, which StringUtil.surround combines with "Min. " and "'".
      long diffMin = (System.currentTimeMillis() - kickoffTime.getTime()) / 60000L;
      return StringUtil.surround(diffMin + minutes, "Min. ", "'");
   }

   public final boolean isLive() {
      // Live means any nonzero status except the codes 14, 9 and 10.
      return status != 0 && status != 14 && status != 9 && status != 10;
   }

   /**
    * True only when a kickoff time exists, status is nonzero, and the status maps to index 0, 2, 3
    * or 4.
    */
   public final boolean isInPlay() {
      if (kickoffTime != null && status != 0) {
         int s = MatchStatus.statusToIndex(status);
         if (s != 0 && s != 2 && s != 3 && s != 4) {
            return false;
         }

         return true;
      }

      return false;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   /**
    * Key mapping: "mid" id, "ht"/"at" teams, "st" start, "hs"/"as" scores, "ee" live, "cc" or "cs"
    * channels, "phe" phase, "ss" status, "kt" kickoff, "sm" stadium. Existing teams are updated in
    * place, and new ones are built only when the current team is null.
    */
   public void updateFromJson(JSONObject jsonObject) throws JSONException {
      this.matchId = jsonObject.getString("mid");
      if (!jsonObject.isNull("ht")) {
         if (this.homeTeam == null) {
            JSONObject homeJson = jsonObject.getJSONObject("ht");
            this.homeTeam = new Team(homeJson);
         } else {
            this.homeTeam.updateFromJson(jsonObject.getJSONObject("ht"));
         }
      }

      if (!jsonObject.isNull("at")) {
         if (this.awayTeam == null) {
            JSONObject awayJson = jsonObject.getJSONObject("at");
            this.awayTeam = new Team(awayJson);
         } else {
            this.awayTeam.updateFromJson(jsonObject.getJSONObject("at"));
         }
      }

      this.startTime = DateUtils.parseUtcDateTime(jsonObject.optString("st"));
      this.awayScore = jsonObject.isNull("as") ? "-" : jsonObject.optString("as", "-");
      this.homeScore = jsonObject.isNull("hs") ? "-" : jsonObject.optString("hs", "-");
      // The live flag keeps its previous value when "ee" is absent or null.
      if (!jsonObject.isNull("ee")) {
         this.live = jsonObject.getInt("ee") == 1;
      }

      // The channel array is required, so a missing key throws JSONException. optInt yields 0 for
      // non-numeric entries, and the loop drops zeros.
      JSONArray jsonArray = jsonObject.getJSONArray(App.regionCheck.isNotMexico ? "cc" : "cs");
      this.channels = new ArrayList(5);

      for (int i = 0; i < jsonArray.length(); ++i) {
         int channel = jsonArray.optInt(i);
         if (channel != 0) {
            this.channels.add(channel);
         }
      }

      if (this.channels != null && this.channels.isEmpty()) {
         this.channels = null;
      }

      this.phase = jsonObject.isNull("phe") ? null : jsonObject.getString("phe");
      // Falls back to 0 when "ss" is missing or unknown
      int statusValue = 0;
      if (!jsonObject.isNull("ss")) {
         String statusText = jsonObject.getString("ss");
         int[] statusArray = MatchStatus.statusTable(15);

         for (int statusId : statusArray) {
            String status = StatusNames.statusName(statusId);
            if (status.equalsIgnoreCase(statusText)) {
               statusValue = statusId;
               break;
            }
         }
      }
      this.status = statusValue;
      this.kickoffTime = DateUtils.parseUtcDateTime(jsonObject.optString("kt"));
      // The stadium is replaced only when "sm" is present; otherwise the previous stadium is kept.
      if (!jsonObject.isNull("sm")) {
         JSONObject stadiumJson = jsonObject.optJSONObject("sm");
         Stadium stadium = new Stadium();
         stadium.stadiumId = stadiumJson.getInt("id");
         stadium.displayName = stadiumJson.optString("dn");
         stadium.city = stadiumJson.optString("cty");
         stadium.country = stadiumJson.optString("cy");
         stadium.location = stadiumJson.optString("ln");
         stadium.name = stadiumJson.optString("ne");
         this.stadium = stadium;
      }

   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeString(this.matchId);
      parcel.writeParcelable(this.homeTeam, flags);
      parcel.writeParcelable(this.awayTeam, flags);
      parcel.writeLong(this.startTime != null ? this.startTime.getTime() : -1L);
      parcel.writeString(this.awayScore);
      parcel.writeString(this.homeScore);
      parcel.writeByte((byte) (this.live ? 1 : 0));
      parcel.writeList(this.channels);
      parcel.writeString(this.phase);
      // Status 0 is written as -1 so the reader can restore it without a table lookup.
      parcel.writeInt(this.status == 0 ? -1 : MatchStatus.statusToIndex(this.status));
      parcel.writeLong(this.kickoffTime != null ? this.kickoffTime.getTime() : -1L);
      parcel.writeParcelable(this.stadium, flags);
   }
}
