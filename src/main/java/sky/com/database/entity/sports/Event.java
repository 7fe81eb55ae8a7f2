/*
 * Describes a sporting event that can be built from raw strings, from a JSON object with short
 * keys, or from a Parcel. Both parsing constructors swallow any exception, so a failure leaves the
 * fields after it at their defaults. The parcel form carries the key, title, rank, three dates and
 * the betting flag, and it leaves out eventType, which is null after unparceling.
 */
package sky.com.database.entity.sports;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.json.JSONObject;

import unnamed.EventType;
import unnamed.DateUtils;

public class Event implements Parcelable {

  public Event() {

  }

  public Event(String eventId, String startDateString, String title, String typeString,
               boolean bettingAvailable) {
    // An exception in date or type parsing stops the assignments at that step; the fields set
    // before it keep their values.
    try {
      this.eventTitleKey = eventId;
      this.createdAt = new Date();
      this.updatedAt = new Date();
      this.startTime = DateUtils.parseDateTime(startDateString);
      this.title = title;
      this.eventType = new EventType(typeString);
      this.bettingAvailable = bettingAvailable;
    } catch (Exception ex) {
    }
  }

  public Event(String eventTitleKey, Date startTime, Date createdAt, Date updatedAt, String title, int rank) {
    this.eventTitleKey = eventTitleKey;
    this.startTime = startTime;
    this.createdAt = createdAt;
    this.updatedAt = updatedAt;
    this.title = title;
    this.rank = rank;
  }

  public String eventTitleKey;

  public String title;

  public int rank;

  public Date createdAt;

  public Date updatedAt;

  public Date startTime;

  public boolean bettingAvailable;

  public EventType eventType;

  /**
   * Reads the key from ei, the start time from st, the title from ti, the type from et and the
   * optional betting flag from btg.
   */
  public Event(JSONObject json) {
    try {
      this.eventTitleKey = json.getString("ei");
      this.createdAt = new Date();
      this.updatedAt = new Date();
      this.startTime = DateUtils.parseDateTime(json.getString("st"));
      this.title = json.getString("ti");
      this.eventType = new EventType(json.getString("et"));
      // Only a btg value of 1 counts as true, and a missing btg leaves the flag false.
      if (json.has("btg")) {
        this.bettingAvailable = json.getInt("btg") == 1;
      }
    } catch (Exception ex) {}
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    parcel.writeString(eventTitleKey);
    parcel.writeString(title);
    parcel.writeInt(rank);
    // All three dates must be non-null here, because getTime is called on each one.
    parcel.writeLong(createdAt.getTime());
    parcel.writeLong(updatedAt.getTime());
    parcel.writeLong(startTime.getTime());
    parcel.writeInt(bettingAvailable ? 1 : 0);
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("Event: {");
    // Requires startTime to be non-null.
    sb.append(eventTitleKey + " " + startTime.toString());
    sb.append("}");

    return sb.toString();
  }

  /**
   * Reads the fields in the same order writeToParcel writes them.
   */
  public static final Creator CREATOR = new Creator() {
    @Override
    public Object createFromParcel(Parcel parcel) {
      Event event = new Event();
      event.eventTitleKey = parcel.readString();
      event.title = parcel.readString();
      event.rank = parcel.readInt();
      event.createdAt = new Date(parcel.readLong());
      event.updatedAt = new Date(parcel.readLong());
      event.startTime = new Date(parcel.readLong());
      event.bettingAvailable = parcel.readInt() == 1;

      return event;
    }

    @Override
    public Object[] newArray(int i) {
      return new Event[i];
    }
  };
}
