/*
 * Parcels one booking row field by field. writeToParcel writes all fourteen fields in the order
 * they are declared, and CREATOR fills a fresh instance by reading them back in the same order.
 * The strings may be null, since writeString and readString carry null. The four link ids are
 * boxed Longs written with writeValue, which tags each one, so a missing link comes back as null
 * rather than 0.
 */
package sky.com.database.entity.hmc;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A row of hmc_booking: a recording booked on the receiver. The four link fields hold hmc_link ids
 * (null when the booking has no such link).
 */
public class HMCBooking implements Parcelable {
    public String id;

    public String recordingState;

    public String recordingContentState;

    public String created;

    public String lastModified;

    public String bookingType;

    public String contentInstanceId;

    public String title;

    public boolean isKeep;

    public String recordStopReasonId;

    public Long episodeBookingsLink;

    public Long plannerEventLink;

    public Long playSessionLink;

    public Long eventBookingLink;

    public HMCBooking() {
    }

    /**
     * The int argument is ignored; this builds the same empty booking as the no-argument
     * constructor.
     */
    public HMCBooking(int unused) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(recordingState);
        dest.writeString(recordingContentState);
        dest.writeString(created);
        dest.writeString(lastModified);
        dest.writeString(bookingType);
        dest.writeString(contentInstanceId);
        dest.writeString(title);
        // CREATOR turns any non-zero int back into true, so the 1 written here reads back as true.
        dest.writeInt(isKeep ? 1 : 0);
        dest.writeString(recordStopReasonId);
        dest.writeValue(episodeBookingsLink);
        dest.writeValue(plannerEventLink);
        dest.writeValue(playSessionLink);
        dest.writeValue(eventBookingLink);
    }

    public static final Creator<HMCBooking> CREATOR = new Creator<HMCBooking>() {
        @Override
        public HMCBooking createFromParcel(Parcel in) {
            HMCBooking booking = new HMCBooking();
            booking.id = in.readString();
            booking.recordingState = in.readString();
            booking.recordingContentState = in.readString();
            booking.created = in.readString();
            booking.lastModified = in.readString();
            booking.bookingType = in.readString();
            booking.contentInstanceId = in.readString();
            booking.title = in.readString();
            booking.isKeep = in.readInt() != 0;
            booking.recordStopReasonId = in.readString();
            // The cast holds because writeValue stored a Long or null at this position; any other
            // type here would fail with ClassCastException. A new field needs its write and its
            // read at the same position in both methods.
            booking.episodeBookingsLink = (Long) in.readValue(Long.class.getClassLoader());
            booking.plannerEventLink = (Long) in.readValue(Long.class.getClassLoader());
            booking.playSessionLink = (Long) in.readValue(Long.class.getClassLoader());
            booking.eventBookingLink = (Long) in.readValue(Long.class.getClassLoader());
            return booking;
        }

        @Override
        public HMCBooking[] newArray(int size) {
            return new HMCBooking[size];
        }
    };
}
