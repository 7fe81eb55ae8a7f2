/*
 * Describes a soccer match built from plain values, from JSON nested under a soccer object, or
 * from a Parcel. The JSON constructor stops silently at the first error, so a missing team or a
 * missing kt or stadium leaves the later fields unset. The parcel form carries a nested Event,
 * writes kickoff as -1 when it is null and writes a null score as the string "null". It does not
 * parcel stage, stadium or lineup.
 */
package sky.com.database.entity.sports.soccer;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

import sky.com.database.entity.sports.Event;

import unnamed.SoccerStage;
import unnamed.DateUtils;
import unnamed.Stadium2;

public class SoccerMatch implements Parcelable{

  public SoccerMatch() {
  }

  public SoccerMatch(String matchCode, String homeShortName, String awayShortName,
                     Date date, String status, int matchNumber, String homeTeam, String awayTeam,
                     String score) {
    this.matchCode = matchCode;
    this.homeShortName = homeShortName;
    this.awayShortName = awayShortName;
    this.kickoff = date;
    this.status = status;
    this.matchNumber = matchNumber;
    this.homeTeam = homeTeam;
    this.awayTeam = awayTeam;
    this.score = score;
  }

  public SoccerMatch(JSONObject json) {
    try {
      JSONObject soccerJson = json.getJSONObject("soccer");
      // isNull is true for a missing key and for a JSON null, and both give a null field.
      this.status = soccerJson.isNull("s") ? null : soccerJson.getString("s");
      this.homeShortName = soccerJson.isNull("hs") ? null : soccerJson.getString("hs");
      this.awayShortName = soccerJson.isNull("as") ? null : soccerJson.getString("as");

      this.homeTeam = soccerJson.isNull("ht") ? null : soccerJson.getString("ht");
      // A missing home or away team throws here, and the outer catch turns that into a match
      // without stage, kickoff or stadium.
      if (homeTeam == null) throw new NullPointerException();

      this.awayTeam = soccerJson.isNull("at") ? null : soccerJson.getString("at");
      if (awayTeam == null) throw new NullPointerException();

      this.stage = new SoccerStage(soccerJson.getString("stg"));
      // stgo is optional and defaults to 0.
      this.stage.stageOrder = soccerJson.optInt("stgo", 0);
      
      // A missing kt makes getString throw and ends parsing, while a JSON null passes getString
      // and is then caught by the isNull check.
      String date = soccerJson.getString("kt");
      // A value of length 0 or 1 gives a null kickoff, so an empty kt string does too.
      this.kickoff = (soccerJson.isNull("kt") || date.length() <= 1) ? null : DateUtils.parseDateTime(date);
      // A missing stadium object aborts here before this.stadium is assigned.
      JSONObject jsonStadium = soccerJson.getJSONObject("stadium");

      Stadium2 stadium = new Stadium2();
      // The inner catch keeps a missing si or sn from discarding the match, and the partly filled
      // Stadium2 is still stored.
      try {
        stadium.id = jsonStadium.getString("si");
        stadium.name = jsonStadium.getString("sn");
      } catch (Exception e) {
      }
      this.stadium = stadium;
    } catch (Exception e) {
    }
  }

  public String matchCode;

  public String homeShortName;

  public String awayShortName;

  public String status;

  public int matchNumber;

  public String homeTeam;

  public String awayTeam;

  public String score;

  public ArrayList lineup;

  public SoccerStage stage;

  public Event event;

  public Stadium2 stadium;

  public String venue;

  public Date kickoff;

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder();
    // Prints kt=null when there is no kickoff, so toString works without a date.
    sb.append("SoccerMatch: {")
        .append(matchCode + " " + homeShortName + " " + awayShortName + " " + (kickoff != null ? kickoff.toString() : "kt=null") + " " + status + " "
            + matchNumber + " " + homeTeam + " " + awayTeam + " " + score + "}");

    return sb.toString();
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    parcel.writeString(matchCode);
    parcel.writeString(homeShortName);
    parcel.writeString(awayShortName);
    parcel.writeString(status);
    parcel.writeInt(matchNumber);
    parcel.writeString(homeTeam);
    parcel.writeString(awayTeam);
    // The nested Event is written with writeParcelable, and the reader uses Event's class loader
    // to restore it.
    parcel.writeParcelable(event, i);
    parcel.writeString(venue);
    parcel.writeLong(kickoff != null ? kickoff.getTime() : -1);
    // A null score becomes the string "null", and the reader maps "null" back to null, so a real
    // score equal to "null" also comes back as null.
    parcel.writeString(score == null ? "null" : score);
  }

  public static final Creator CREATOR = new Creator() {
    @Override
    public Object createFromParcel(Parcel parcel) {
      SoccerMatch soccerMatch = new SoccerMatch();
      soccerMatch.matchCode = parcel.readString();
      soccerMatch.homeShortName = parcel.readString();
      soccerMatch.awayShortName = parcel.readString();
      soccerMatch.status = parcel.readString();
      soccerMatch.matchNumber = parcel.readInt();
      soccerMatch.homeTeam = parcel.readString();
      soccerMatch.awayTeam = parcel.readString();
      soccerMatch.event = parcel.readParcelable(Event.class.getClassLoader());
      soccerMatch.venue = parcel.readString();
      long time = parcel.readLong();
      soccerMatch.kickoff = time == -1 ? null : new Date(time);
      String value = parcel.readString();
      soccerMatch.score = (value == null || value.equals("null")) ? null : value;

      return soccerMatch;
    }

    @Override
    public Object[] newArray(int i) {
      return new SoccerMatch[i];
    }
  };
}
