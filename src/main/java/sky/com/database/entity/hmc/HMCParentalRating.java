/*
 * Holds the four text values of one parental rating and moves them across Android parcels.
 * writeToParcel and CREATOR both use the order country, ratingCode, ratingName, ratingDescription,
 * and that order must stay the same in both.
 */
package sky.com.database.entity.hmc;

import android.os.Parcel;
import android.os.Parcelable;

public class HMCParentalRating implements Parcelable {
    // Columns: country holds parental_rating_content_id, ratingCode parental_rating_content_title,
    // ratingName parental_rating_name and ratingDescription parental_rating_value.
    public String country;

    public String ratingCode;

    public String ratingName;

    public String ratingDescription;

    /**
     * Public no-argument constructor used by CREATOR; all fields start null.
     */
    public HMCParentalRating() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(country);
        dest.writeString(ratingCode);
        dest.writeString(ratingName);
        dest.writeString(ratingDescription);
    }


    /**
     * Each readString call returns the next string in write order, including any null that
     * writeToParcel wrote.
     */
    public static final Creator<HMCParentalRating> CREATOR = new Creator<HMCParentalRating>() {
        @Override
        public HMCParentalRating createFromParcel(Parcel in) {
            HMCParentalRating contentInstance = new HMCParentalRating();
            contentInstance.country = in.readString();
            contentInstance.ratingCode = in.readString();
            contentInstance.ratingName = in.readString();
            contentInstance.ratingDescription = in.readString();
            return contentInstance;
        }

        @Override
        public HMCParentalRating[] newArray(int size) {
            return new HMCParentalRating[size];
        }
    };
}
