/*
 * Holds one media link with its type, MIME type, height, width and primary flag, filled either
 * from JSON or from an Android parcel. The JSON constructor leaves mediaId at 0 and isPrimary
 * false; only the parcel carries those two fields. Parcel writing and reading share one field
 * order.
 */
package sky.com.database.entity.hmc;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class HMCMedia implements Parcelable {
    public long mediaId;

    public String url;

    public String mimeType;

    public String type;

    public int height;

    public int width;

    public boolean isPrimary;

    public HMCMedia() {

    }

    /**
     * Missing keys give empty strings or 0, so the catch covers only a null mediaObject.
     */
    public HMCMedia(JSONObject mediaObject) {
        try {
            type = mediaObject.optString("type");
            mimeType = mediaObject.optString("mimeType");
            url = mediaObject.optString("url");
            height = mediaObject.optInt("height");
            width = mediaObject.optInt("width");
        } catch (Exception exception) {
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mediaId);
        dest.writeString(url);
        dest.writeString(mimeType);
        dest.writeString(type);
        dest.writeInt(height);
        dest.writeInt(width);
        dest.writeByte((byte) (isPrimary ? 1 : 0));
    }


    /**
     * Raw Creator type. Any byte other than 0 reads back as isPrimary true.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public HMCMedia createFromParcel(Parcel in) {
            HMCMedia media = new HMCMedia();
            media.mediaId = in.readLong();
            media.url = in.readString();
            media.mimeType = in.readString();
            media.type = in.readString();
            media.height = in.readInt();
            media.width = in.readInt();
            media.isPrimary = in.readByte() != 0;
            return media;
        }

        @Override
        public HMCMedia[] newArray(int size) {
            return new HMCMedia[size];
        }
    };
}
