/*
 * Parcelable and Serializable player profile with public fields, plus two name-formatting helpers.
 * writeToParcel and CREATOR must keep the same order: twenty string fields, the two dates written
 * as epoch millis with -1 for null, and age last as an int. Any new field has to be added at the
 * same position in both.
 */
package sky.com.worldcup.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

public class Player implements Parcelable, Serializable {
   public static final Creator CREATOR = new Creator() {
      @Override
      public Object createFromParcel(Parcel parcel) {
         // Reads back in the exact sequence writeToParcel uses; changing the order on one side
         // only would shift every later field.
         Player player = new Player();
         player.id = parcel.readString();
         player.displayName = parcel.readString();
         player.nationality = parcel.readString();
         player.firstName = parcel.readString();
         player.shortName = parcel.readString();
         long time = parcel.readLong();
         // -1 is the marker writeToParcel writes for a null birthDate.
         player.birthDate = time != -1L ? new Date(time) : null;
         player.position = parcel.readString();
         player.club = parcel.readString();
         player.shirtNumber = parcel.readString();
         player.height = parcel.readString();
         player.weight = parcel.readString();
         player.foot = parcel.readString();
         player.agent = parcel.readString();
         player.salary = parcel.readString();
         time = parcel.readLong();
         // The same -1 marker is used for a null contractEnd.
         player.contractEnd = time != -1L ? new Date(time) : null;
         player.photoUrl = parcel.readString();
         player.lastName = parcel.readString();
         player.middleName = parcel.readString();
         player.height2 = parcel.readString();
         player.bio = parcel.readString();
         player.socialUrl = parcel.readString();
         player.marketValue = parcel.readString();
         player.age = parcel.readInt();
         return player;
      }

      @Override
      public Object[] newArray(int size) {
         return new Player[size];
      }
   };
   public String id;
   public String displayName;
   public String nationality;
   public String firstName;
   public String shortName;
   public Date birthDate;
   public String position;
   public String club;
   public String shirtNumber;
   public String height;
   public String weight;
   public String foot;
   public String agent;
   public String salary;
   public Date contractEnd;
   public String photoUrl;
   public String lastName;
   public String middleName;
   public String height2;
   public String bio;
   public String socialUrl;
   public String marketValue;
   public int age;

   public Player() {
   }

   /**
    * Returns null only when both names are null. Otherwise the last name is appended after a space
    * unless it is null or blank, so "Ana" with "  " gives "Ana".
    */
   public final String getFullName() {
      String second = lastName;
      String first = firstName;
      if (first == null && second == null) {
         return null;
      }

      return first + (second == null || second.trim().isEmpty() ? "" : " " + second);
   }

   public final String getDisplayName() {
      // Falls back to firstName, a space and shortName when displayName is null; string
      // concatenation turns a null part into the text "null".
      return displayName == null ? firstName + " " + shortName : displayName;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeString(id);
      parcel.writeString(displayName);
      parcel.writeString(nationality);
      parcel.writeString(firstName);
      parcel.writeString(shortName);
      // Dates travel as epoch millis, with -1 for null, matching the reader.
      parcel.writeLong(birthDate != null ? birthDate.getTime() : -1L);
      parcel.writeString(position);
      parcel.writeString(club);
      parcel.writeString(shirtNumber);
      parcel.writeString(height);
      parcel.writeString(weight);
      parcel.writeString(foot);
      parcel.writeString(agent);
      parcel.writeString(salary);
      parcel.writeLong(contractEnd != null ? contractEnd.getTime() : -1L);
      parcel.writeString(photoUrl);
      parcel.writeString(lastName);
      parcel.writeString(middleName);
      parcel.writeString(height2);
      parcel.writeString(bio);
      parcel.writeString(socialUrl);
      parcel.writeString(marketValue);
      parcel.writeInt(age);
   }
}
