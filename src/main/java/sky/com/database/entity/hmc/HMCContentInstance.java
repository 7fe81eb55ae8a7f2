/*
 * Holds one content instance record: resource, source, start and expiration times as text,
 * duration, last play position and viewed flag, plus licence and subtitle links and start and end
 * times in milliseconds. The JSON constructor fills only the first eight of these fields. The
 * licence, subtitle and millisecond fields stay null after JSON parsing and are carried only
 * through the parcel. Equality uses id alone. writeToParcel and CREATOR must keep the same field
 * order.
 */
package sky.com.database.entity.hmc;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONObject;

public class HMCContentInstance implements Parcelable {
    public String id;

    public String resource;

    public String source;

    public String startDateTime;

    public String expirationDateTime;

    public int duration;

    public int lastPlayPosition;

    public boolean isViewed;

    public String licenseUrl;

    public String subtitleFormat;

    public String subtitleUrl;

    public Long startTimeMillis;

    public Long endTimeMillis;

    public HMCContentInstance() {

    }

    /**
     * Missing keys yield empty strings, 0 or false, so these opt calls do not throw; the catch
     * covers only a null contentObject.
     */
    public HMCContentInstance(JSONObject contentObject) {
        try {
            id = contentObject.optString("id");
            resource = contentObject.optString("resource");
            source = contentObject.optString("source");
            startDateTime = contentObject.optString("startDateTime");
            expirationDateTime = contentObject.optString("expirationDateTime");
            duration = contentObject.optInt("duration");
            lastPlayPosition = contentObject.optInt("lastPlayPosition");
            isViewed = contentObject.optBoolean("isViewed");
        } catch (Exception exception) {
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        HMCContentInstance that = (HMCContentInstance) obj;
        // Compares ids only, and this object's id must be non-null. hashCode hashes the same
        // single field.
        return this.id.equals(that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        // source is written before resource, unlike the declaration order, and CREATOR reads them
        // in the same swapped order.
        dest.writeString(source);
        dest.writeString(resource);
        dest.writeString(startDateTime);
        dest.writeString(expirationDateTime);
        dest.writeInt(duration);
        dest.writeInt(lastPlayPosition);
        dest.writeByte((byte) (isViewed ? 1 : 0));
        dest.writeString(licenseUrl);
        dest.writeString(subtitleFormat);
        dest.writeString(subtitleUrl);
        // writeValue writes a type tag before the value and handles null, so no separate presence
        // byte is needed here.
        dest.writeValue(startTimeMillis);
        dest.writeValue(endTimeMillis);
    }


    public static final Creator CREATOR = new Creator() {
        @Override
        public HMCContentInstance createFromParcel(Parcel in) {
            HMCContentInstance contentInstance = new HMCContentInstance();
            contentInstance.id = in.readString();
            contentInstance.source = in.readString();
            contentInstance.resource = in.readString();
            contentInstance.startDateTime = in.readString();
            contentInstance.expirationDateTime = in.readString();
            contentInstance.duration = in.readInt();
            contentInstance.lastPlayPosition = in.readInt();
            contentInstance.isViewed = in.readByte() != 0;
            contentInstance.licenseUrl = in.readString();
            contentInstance.subtitleFormat = in.readString();
            contentInstance.subtitleUrl = in.readString();
            // The cast holds because writeValue stored either a Long or null, and readValue
            // decodes it back to the same.
            contentInstance.startTimeMillis = (Long) in.readValue(Long.class.getClassLoader());
            contentInstance.endTimeMillis = (Long) in.readValue(Long.class.getClassLoader());

            return contentInstance;
        }

        @Override
        public HMCContentInstance[] newArray(int size) {
            return new HMCContentInstance[size];
        }
    };
}
