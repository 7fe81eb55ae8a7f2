/*
 * Parcelable stadium record holding names, location text and a numeric id; Match fills it from its
 * "sm" JSON object.
 */
package sky.com.worldcup.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Stadium implements Parcelable {
   public static final Creator CREATOR = new Creator() {
      @Override
      public Object createFromParcel(Parcel parcel) {
         // The reading order must match writeToParcel: name, displayName, city, country, location,
         // then stadiumId.
         Stadium stadium = new Stadium();
         stadium.name = parcel.readString();
         stadium.displayName = parcel.readString();
         stadium.city = parcel.readString();
         stadium.country = parcel.readString();
         stadium.location = parcel.readString();
         stadium.stadiumId = parcel.readInt();
         return stadium;
      }

      @Override
      public Object[] newArray(int size) {
         return new Stadium[size];
      }
   };
   public String name;
   public String displayName;
   public String city;
   public String country;
   public String location;
   /**
    * Read from the required "id" key in Match.updateFromJson; left at 0 when the stadium is built
    * with the no-arg constructor alone.
    */
   public int stadiumId;

   public Stadium() {
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      // The strings come first and the int id last, mirroring CREATOR.
      parcel.writeString(this.name);
      parcel.writeString(this.displayName);
      parcel.writeString(this.city);
      parcel.writeString(this.country);
      parcel.writeString(this.location);
      parcel.writeInt(this.stadiumId);
   }
}
