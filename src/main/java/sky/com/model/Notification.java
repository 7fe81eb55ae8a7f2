/*
 * Carries one app notification, with its text, dates, priority and type, between components as a
 * Parcelable; a null date or a null type is encoded as -1.
 */
package sky.com.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import sky.com.notifications.SkyMessagingService;

public class Notification implements Parcelable {
    public int id;
    public String title;
    public String message;
    public Date createdDate;
    public Date expiryDate;
    public int priority;
    public SkyMessagingService.NotificationType notificationType;

    public static final Creator CREATOR = new Creator() {
        public Notification createFromParcel(Parcel in) {
            Notification msg = new Notification();
            msg.id = in.readInt();
            msg.title = in.readString();
            msg.message = in.readString();
            long created = in.readLong();
            msg.createdDate = created == -1L ? null : new Date(created);
            long expire = in.readLong();
            msg.expiryDate = expire == -1L ? null : new Date(expire);
            msg.priority = in.readInt();
            int type = in.readInt();
            // The type travels as its ordinal, so the enum's constants must be in the same order
            // where the parcel is written and read; an ordinal outside values() throws.
            msg.notificationType = type == -1 ? null : SkyMessagingService.NotificationType.values()[type];
            return msg;
        }

        public Notification[] newArray(int size) {
            return new Notification[size];
        }
    };

    public Notification() {}

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.message);
        // Order must match createFromParcel. A date exactly 1 ms before the epoch also encodes as
        // -1 and so reads back as null.
        dest.writeLong(createdDate == null ? -1L : createdDate.getTime());
        dest.writeLong(expiryDate == null ? -1L : expiryDate.getTime());
        dest.writeInt(priority);
        int typeId = notificationType == null ? -1 : notificationType.ordinal();
        dest.writeInt(typeId);
    }



}
