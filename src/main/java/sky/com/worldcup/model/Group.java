/*
 * Parcelable model of a tournament group: a group code plus an ordered list of team standings
 * rows. A Group is built either from a compact JSON object or from a parcel. The nested Team class
 * holds one standings row, and its parcel order must match between its writer and its CREATOR. The
 * group parcels its teams as a typed list rebuilt with Team.CREATOR.
 */
package sky.com.worldcup.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Group implements Parcelable {
   public static final Creator CREATOR = new Creator() {
      @Override
      public Object createFromParcel(Parcel parcel) {
         // Reads the fields in the order writeToParcel writes them: the code first, then the typed
         // team list.
         Group group = new Group();
         group.code = parcel.readString();
         group.teams = parcel.createTypedArrayList(Team.CREATOR);
         return group;
      }

      @Override
      public Object[] newArray(int size) {
         return new Group[size];
      }
   };
   public String code;
   public ArrayList teams;

   public Group() {
   }

   /**
    * Expects JSON shaped like {"c": code, "s": [{"r": [row, ...]}]}; only the first element of "s"
    * is read, and a missing key throws JSONException.
    */
   public Group(JSONObject jsonObject) throws JSONException {
      this.code = jsonObject.getString("c");
      JSONArray jsonArray = jsonObject.getJSONArray("s")
         .getJSONObject(0)
         .getJSONArray("r");
      this.teams = new ArrayList();

      // Each row is a positional array: name, played, won, drawn, lost, goals for, goals against,
      // points, goal difference, then an integer rank. For example
      // ["A","3","2","1","0","5","2","7","3",1] gives 7 points and rank 1.
      for (int i = 0; i < jsonArray.length(); ++i) {
         JSONArray row = jsonArray.getJSONArray(i);
         Team team = new Team();
         team.name = row.getString(0);
         team.played = row.getString(1);
         team.won = row.getString(2);
         team.drawn = row.getString(3);
         team.lost = row.getString(4);
         team.goalsFor = row.getString(5);
         team.goalsAgainst = row.getString(6);
         team.points = row.getString(7);
         team.goalDiff = row.getString(8);
         team.rank = row.getInt(9);
         this.teams.add(team);
      }
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeString(this.code);
      //noinspection unchecked
      parcel.writeTypedList(this.teams);
   }

   /**
    * One standings row. All counts are kept as strings exactly as the JSON supplies them, and only
    * rank is an int.
    */
   public static class Team implements Parcelable {
      public static final Creator CREATOR = new Creator() {
         @Override
         public Object createFromParcel(Parcel parcel) {
            // Reads the fields in the same order writeToParcel writes them; note that goalsAgainst
            // comes before goalsFor.
            Team team = new Team();
            team.rank = parcel.readInt();
            team.name = parcel.readString();
            team.played = parcel.readString();
            team.won = parcel.readString();
            team.drawn = parcel.readString();
            team.lost = parcel.readString();
            team.goalsAgainst = parcel.readString();
            team.goalsFor = parcel.readString();
            team.points = parcel.readString();
            team.goalDiff = parcel.readString();
            return team;
         }

         @Override
         public Object[] newArray(int size) {
            return new Team[size];
         }
      };
      public int rank;
      public String name;
      public String played;
      public String won;
      public String drawn;
      public String lost;
      public String goalsAgainst;
      public String goalsFor;
      public String points;
      public String goalDiff;

      /**
       * Counts default to "0" so a row built without data still displays zeros instead of null;
       * name is left null and rank is 0.
       */
      public Team() {
         played = "0";
         won = "0";
         drawn = "0";
         lost = "0";
         goalsAgainst = "0";
         goalsFor = "0";
         points = "0";
         goalDiff = "0";
      }

      @Override
      public int describeContents() {
         return 0;
      }

      @Override
      public void writeToParcel(Parcel parcel, int flags) {
         parcel.writeInt(this.rank);
         parcel.writeString(this.name);
         parcel.writeString(this.played);
         parcel.writeString(this.won);
         parcel.writeString(this.drawn);
         parcel.writeString(this.lost);
         parcel.writeString(this.goalsAgainst);
         parcel.writeString(this.goalsFor);
         parcel.writeString(this.points);
         parcel.writeString(this.goalDiff);
      }
   }
}
