/*
 * Holds the four text values of one synopsis and moves them across Android parcels. writeToParcel
 * and CREATOR both use the order language, shortSynopsis, longSynopsis, extendedSynopsis, and that
 * order must stay the same in both.
 */
package sky.com.database.entity.hmc;

import android.os.Parcel;
import android.os.Parcelable;

public class HMCSynopsis implements Parcelable {
    // Columns: language holds synopsis_content_id, shortSynopsis synopsis_content_title,
    // longSynopsis synopsis_short and extendedSynopsis synopsis_long.
    public String language;

    public String shortSynopsis;

    public String longSynopsis;

    public String extendedSynopsis;

    /**
     * Public no-argument constructor used by CREATOR; all fields start null.
     */
    public HMCSynopsis() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(language);
        dest.writeString(shortSynopsis);
        dest.writeString(longSynopsis);
        dest.writeString(extendedSynopsis);
    }


    /**
     * Each readString call returns the next string in write order, including any null that
     * writeToParcel wrote.
     */
    public static final Creator<HMCSynopsis> CREATOR = new Creator<HMCSynopsis>() {
        @Override
        public HMCSynopsis createFromParcel(Parcel in) {
            HMCSynopsis contentInstance = new HMCSynopsis();
            contentInstance.language = in.readString();
            contentInstance.shortSynopsis = in.readString();
            contentInstance.longSynopsis = in.readString();
            contentInstance.extendedSynopsis = in.readString();
            return contentInstance;
        }

        @Override
        public HMCSynopsis[] newArray(int size) {
            return new HMCSynopsis[size];
        }
    };
}
