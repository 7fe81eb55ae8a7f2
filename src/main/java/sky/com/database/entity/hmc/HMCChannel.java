/*
 * Holds one channel entry with lock, recording and catch-up flags, artwork links, a name and
 * description, and five optional timestamps, and moves it across Android parcels. writeToParcel
 * and CREATOR share one fixed field order and one null-flag scheme, so a field that is added,
 * removed or reordered must be changed in both together.
 */
package sky.com.database.entity.hmc;

import android.os.Parcel;
import android.os.Parcelable;

public class HMCChannel implements Parcelable {
    public String channelId;

    public boolean isLocked;

    public Boolean isRecordable;

    public boolean isCatchup;

    public String logoUrl;

    public String imageUrl;

    public String name;

    public String description;

    public Long startTime;

    public Long endTime;

    public Long lastUpdated;

    public Long expiresAt;

    public Long validUntil;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channelId);
        // Each boolean travels as one byte, and the reader treats any non-zero byte as true.
        dest.writeByte((byte) (isLocked ? 1 : 0));
        // 0 = null, 1 = true, 2 = false
        dest.writeByte((byte) (isRecordable == null ? 0 : isRecordable ? 1 : 2));
        dest.writeByte((byte) (isCatchup ? 1 : 0));
        dest.writeString(logoUrl);
        dest.writeString(imageUrl);
        dest.writeString(name);
        dest.writeString(description);
        // Each nullable Long is preceded by a presence byte: 0 means null and no long follows, and
        // 1 means the long follows. For example, a null startTime writes only 0, while a startTime
        // of 1700 writes 1 and then 1700.
        if (startTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(startTime);
        }
        if (endTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(endTime);
        }

        if (lastUpdated == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(lastUpdated);
        }

        if (expiresAt == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(expiresAt);
        }

        if (validUntil == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(validUntil);
        }
    }


    /**
     * Raw Creator type. createFromParcel must read the fields in exactly the order writeToParcel
     * wrote them, or every later value lands in the wrong field.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public HMCChannel createFromParcel(Parcel in) {
            HMCChannel channel = new HMCChannel();
            channel.channelId = in.readString();
            channel.isLocked = in.readByte() != 0;

            byte isRecordableRead = in.readByte();
            // Reverses the three-state encoding: 0 gives null, 1 gives true, and any other byte,
            // such as 2, gives false.
            channel.isRecordable = isRecordableRead == 0 ? null : isRecordableRead == 1;

            channel.isCatchup = in.readByte() != 0;
            channel.logoUrl = in.readString();
            channel.imageUrl = in.readString();
            channel.name = in.readString();
            channel.description = in.readString();

            // Each presence byte decides whether a long follows. Skipping one of these reads would
            // shift all the remaining timestamps.
            if (in.readByte() == 0) {
                channel.startTime = null;
            } else {
                channel.startTime = in.readLong();
            }

            if (in.readByte() == 0) {
                channel.endTime = null;
            } else {
                channel.endTime = in.readLong();
            }

            if (in.readByte() == 0) {
                channel.lastUpdated = null;
            } else {
                channel.lastUpdated = in.readLong();
            }

            if (in.readByte() == 0) {
                channel.expiresAt = null;
            } else {
                channel.expiresAt = in.readLong();
            }

            if (in.readByte() == 0) {
                channel.validUntil = null;
            } else {
                channel.validUntil = in.readLong();
            }

            return channel;
        }

        @Override
        public HMCChannel[] newArray(int size) {
            return new HMCChannel[size];
        }
    };
}
