/*
 * Holds a media id, name and format, and moves them across Android parcels in that order.
 */
package sky.com.database.entity.hmc;

import android.os.Parcel;
import android.os.Parcelable;

public class HMCContentMedia implements Parcelable {
    public long mediaId;

    public String name;

    public String format;

    public HMCContentMedia() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mediaId);
        dest.writeString(name);
        dest.writeString(format);
    }


    /**
     * Typed Creator. It reads mediaId, name and format in the same order writeToParcel writes
     * them, so the two methods must change together.
     */
    public static final Creator<HMCContentMedia> CREATOR = new Creator<HMCContentMedia>() {
        @Override
        public HMCContentMedia createFromParcel(Parcel in) {
            HMCContentMedia contentInstance = new HMCContentMedia();
            contentInstance.mediaId = in.readLong();
            contentInstance.name = in.readString();
            contentInstance.format = in.readString();
            return contentInstance;
        }

        @Override
        public HMCContentMedia[] newArray(int size) {
            return new HMCContentMedia[size];
        }
    };
}
