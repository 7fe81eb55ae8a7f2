/*
 * Holds a channel name and code as a pair and parcels them as two strings in a fixed order.
 */
package sky.com.database.entity.sports;

import android.os.Parcel;
import android.os.Parcelable;

public class EventChannel implements Parcelable {

  public EventChannel() {

  }

  public EventChannel(String name, String channelCode) {
    this.channelName = name;
    this.channelCode = channelCode;
  }

  public String channelName;

  public String channelCode;

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    parcel.writeString(channelName);
    parcel.writeString(channelCode);
  }

  /**
   * Reads the name first and the code second, matching writeToParcel.
   */
  public static final Creator CREATOR = new Creator() {
    @Override
    public Object createFromParcel(Parcel parcel) {
      EventChannel eventChannel = new EventChannel();
      eventChannel.channelName = parcel.readString();
      eventChannel.channelCode = parcel.readString();

      return eventChannel;
    }

    @Override
    public Object[] newArray(int i) {
      return new EventChannel[i];
    }
  };
}
