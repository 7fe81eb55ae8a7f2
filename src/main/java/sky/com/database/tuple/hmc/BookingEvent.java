/*
 * Groups a booking with its content instance, content, channel, parental rating, synopsis,
 * transcode booking, media lists and related events. equals and hashCode depend only on content,
 * so two events that share content are treated as the same. The parcel form writes seven
 * parcelables and then three typed lists, and relatedEvents nests further BookingEvents through
 * the same CREATOR.
 */
package sky.com.database.tuple.hmc;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import sky.com.database.entity.hmc.HMCBooking;
import sky.com.database.entity.hmc.HMCChannel;
import sky.com.database.entity.hmc.HMCContent;
import sky.com.database.entity.hmc.HMCContentInstance;
import sky.com.database.entity.hmc.HMCContentMedia;
import sky.com.database.entity.hmc.HMCMedia;
import sky.com.database.entity.hmc.HMCParentalRating;
import sky.com.database.entity.hmc.HMCSynopsis;
import sky.com.database.entity.hmc.HMCTranscodeBooking;

public class BookingEvent implements Parcelable {

  public HMCBooking booking;

  public HMCContentInstance contentInstance;

  public HMCContent content;

  public HMCChannel channel;

  public HMCParentalRating parentalRating;

  public HMCSynopsis synopsis;

  public HMCTranscodeBooking transcodeBooking;

  public List<HMCContentMedia> contentMedia;

  public ArrayList<HMCMedia> media;

  public List<BookingEvent> relatedEvents;

  public BookingEvent() {
  }

  /**
   * Behaves the same as the no-arg constructor; CREATOR calls this one.
   */
  public BookingEvent(int i) {
  }

  /**
   * Returns true only when content exists and its contentType is exactly season; a null
   * contentType gives false.
   */
  public final boolean isSeason() {
    if (content == null) {
      return false;
    }
    return "season".equals(content.contentType);
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    // The exact-class check means that a subclass instance never equals a BookingEvent.
    if (o == null || getClass() != o.getClass()) return false;
    BookingEvent that = (BookingEvent) o;
    // Two events that both have null content count as equal and share a hash.
    return Objects.equals(content, that.content);
  }

  @Override
  public final int hashCode() {
    return Objects.hash(content);
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    parcel.writeParcelable(booking, i);
    parcel.writeParcelable(contentInstance, i);
    parcel.writeParcelable(content, i);
    parcel.writeParcelable(channel, i);
    parcel.writeParcelable(parentalRating, i);
    parcel.writeParcelable(synopsis, i);
    parcel.writeParcelable(transcodeBooking, i);
    // With Android's Parcel, a null list is written as a marker and createTypedArrayList turns it
    // back into null.
    parcel.writeTypedList(contentMedia);
    parcel.writeTypedList(media);
    // Each related event writes its own relatedEvents in turn, so the depth of the nesting sets
    // the parcel size.
    parcel.writeTypedList(relatedEvents);
  }

  public static final Creator CREATOR = new Creator() {
    @Override
    public Object createFromParcel(Parcel parcel) {
      BookingEvent bookingEvent = new BookingEvent(0);
      // The reads follow the exact write order of writeToParcel, first the seven parcelables and
      // then the three lists.
      bookingEvent.booking = parcel.readParcelable(HMCBooking.class.getClassLoader());
      bookingEvent.contentInstance = parcel.readParcelable(HMCContentInstance.class.getClassLoader());
      bookingEvent.content = parcel.readParcelable(HMCContent.class.getClassLoader());
      bookingEvent.channel = parcel.readParcelable(HMCChannel.class.getClassLoader());
      bookingEvent.parentalRating = parcel.readParcelable(HMCParentalRating.class.getClassLoader());
      bookingEvent.synopsis = parcel.readParcelable(HMCSynopsis.class.getClassLoader());
      bookingEvent.transcodeBooking = parcel.readParcelable(HMCTranscodeBooking.class.getClassLoader());
      bookingEvent.contentMedia = parcel.createTypedArrayList(HMCContentMedia.CREATOR);
      bookingEvent.media = parcel.createTypedArrayList(HMCMedia.CREATOR);
      bookingEvent.relatedEvents = parcel.createTypedArrayList(BookingEvent.CREATOR);

      return bookingEvent;
    }

    @Override
    public Object[] newArray(int i) {
      return new BookingEvent[i];
    }
  };
}
