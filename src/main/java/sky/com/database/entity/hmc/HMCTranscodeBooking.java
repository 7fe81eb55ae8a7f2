/*
 * Holds one transcode booking, built from a JSON object or restored from an Android parcel. The
 * JSON constructor fills the id, title, booking type, transcode states, profile, queue position,
 * percentage, duration and size. channelId, priority, retryCount and errorMessage travel only
 * through the parcel and stay null or 0 after JSON parsing. writeToParcel and CREATOR share one
 * order, which puts transcodePercentage before duration, unlike the declarations.
 */
package sky.com.database.entity.hmc;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class HMCTranscodeBooking implements Parcelable {
    // Columns: channelId holds content_instance_id, priority download_status (1 pending, 2
    // transcoding, 3 downloading, 4 failed, 5 downloaded), retryCount download_percentage and
    // errorMessage downloaded_file_id (the DRM catalogue record id).
    public String id;

    public String channelId;

    public String bookingType;

    public String title;

    public String transcodeState;

    public String transcodeContentState;

    public String transcodeProfile;

    public int size;

    public int duration;

    public int transcodePercentage;

    public int queuePosition;

    public int priority;

    public int retryCount;

    public String errorMessage;

    public HMCTranscodeBooking() {
    }

    /**
     * There is no try block here. The opt lookups return empty strings or 0 for missing keys
     * instead of throwing, but a null bookingObject throws to the caller.
     */
    public HMCTranscodeBooking(JSONObject bookingObject) {
        id = bookingObject.optString("id");
        title = bookingObject.optString("title");
        bookingType = bookingObject.optString("bookingType");
        transcodeState = bookingObject.optString("transcodeState");
        transcodeProfile = bookingObject.optString("transcodeProfile");
        transcodeContentState = bookingObject.optString("transcodeContentState");
        queuePosition = bookingObject.optInt("queuePosition");
        transcodePercentage = bookingObject.optInt("transcodePercentage");
        duration = bookingObject.optInt("duration");
        size = bookingObject.optInt("size");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(channelId);
        dest.writeString(bookingType);
        dest.writeString(title);
        dest.writeString(transcodeState);
        dest.writeString(transcodeContentState);
        dest.writeString(transcodeProfile);
        // The int order size, transcodePercentage, duration, queuePosition, priority, retryCount
        // must match the reads in CREATOR one for one. Ints cannot be null, so no presence bytes
        // are used.
        dest.writeInt(size);
        dest.writeInt(transcodePercentage);
        dest.writeInt(duration);
        dest.writeInt(queuePosition);
        dest.writeInt(priority);
        dest.writeInt(retryCount);
        dest.writeString(errorMessage);
    }

    /**
     * Typed Creator. A booking restored here keeps whatever channelId, priority, retryCount and
     * errorMessage were written, unlike one parsed from JSON.
     */
    public static final Creator<HMCTranscodeBooking> CREATOR = new Creator<HMCTranscodeBooking>() {
        @Override
        public HMCTranscodeBooking createFromParcel(Parcel in) {
            HMCTranscodeBooking booking = new HMCTranscodeBooking();
            booking.id = in.readString();
            booking.channelId = in.readString();
            booking.bookingType = in.readString();
            booking.title = in.readString();
            booking.transcodeState = in.readString();
            booking.transcodeContentState = in.readString();
            booking.transcodeProfile = in.readString();
            booking.size = in.readInt();
            booking.transcodePercentage = in.readInt();
            booking.duration = in.readInt();
            booking.queuePosition = in.readInt();
            booking.priority = in.readInt();
            booking.retryCount = in.readInt();
            booking.errorMessage = in.readString();
            return booking;
        }

        @Override
        public HMCTranscodeBooking[] newArray(int size) {
            return new HMCTranscodeBooking[size];
        }
    };
}
