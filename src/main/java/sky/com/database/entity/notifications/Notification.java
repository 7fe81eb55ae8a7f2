/*
 * Models a notification that can be built from plain values, from a JSON object or from a Parcel,
 * and written back to a Parcel. The JSON constructor turns second-based timestamps into Dates and
 * queues one background fetch per target id. Each fetch callback appends a TargetEntry to
 * targetList, so that list keeps filling after the constructor returns. The parcel form stores
 * dates as milliseconds, with -1 meaning null, and it leaves out targetList. Two notifications are
 * equal when their start date and title match.
 */
package sky.com.database.entity.notifications;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.NotificationStore;
import unnamed.TargetEntry;
import unnamed.TargetFetcher;
import unnamed.TargetRecord;
import unnamed.ResultCallback3;
import unnamed.ExecutorHolder2;

public class Notification implements Parcelable {

    public String title;

    public String body;

    public Date startDate;

    public Date expirationDate;

    public String imageUrl;

    public String fullContentUrl;

    public String notificationType;

    /**
     * Holds TargetEntry objects added by the fetch callbacks of the JSON constructor, in whatever
     * order those callbacks run; it stays null after the value constructor or unparceling.
     */
    public ArrayList targetList;

    public Boolean active;

    public Boolean dismissed;

    public Notification(String title, String body, Date startDate, Date expirationDate, String imgUrl,
                        String urlFullContent, String notificationType, Boolean active) {
        // This constructor leaves targetList null.
        this.dismissed = Boolean.FALSE;
        this.title = title;
        this.body = body;
        this.startDate = startDate;
        this.expirationDate = expirationDate;
        this.imageUrl = imgUrl;
        this.fullContentUrl = urlFullContent;
        this.notificationType = notificationType;
        this.active = active;
    }

    /**
     * Leaves every field null; CREATOR uses it and then fills the fields from the parcel.
     */
    public Notification() {
    }

    public Notification(JSONObject obj) throws JSONException {
        active = Boolean.TRUE;
        dismissed = Boolean.FALSE;
        title = obj.getString("title");
        body = obj.getString("body");
        // The JSON holds seconds while Date takes milliseconds, so a start_date of 60 becomes
        // 60000 ms after the epoch.
        startDate = new Date(obj.getLong("start_date") * 1000L);
        expirationDate = new Date(obj.getLong("expiration_date") * 1000L);
        // With org.json, a missing url_img yields an empty string here.
        imageUrl = obj.optString("url_img");
        if (imageUrl == null) {
            imageUrl = "";
        }

        // The explicit null fallback leaves fullContentUrl null when the key is absent, unlike
        // imageUrl.
        fullContentUrl = obj.optString("url_full_content", null);
        notificationType = obj.getString("notification_type");
        // Overrides the TRUE set at the top when the key is present, and still defaults to true
        // when it is absent.
        active = obj.optBoolean("active", true);

        // The list must exist before any fetch is queued so that the callbacks have something to
        // add to.
        if (targetList == null) {
            targetList = new ArrayList();
        }

        // Each target is resolved in the background and added to the list once found
        final JSONArray targets = obj.getJSONArray("targets");
        for (int i = 0; i < targets.length(); i++) {
            NotificationStore store = NotificationStore.getInstance();
            ResultCallback3 callback = new ResultCallback3() {
                @Override
                public void onResult(Object object) {
                    // The fetch result is cast to TargetRecord, and each entry copies this
                    // notification's title and startDate plus the record's id.
                    TargetRecord channel = (TargetRecord) object;
                    String t = title;
                    Integer code = channel.id;

                    TargetEntry entry = new TargetEntry();
                    entry.title = t;
                    entry.startDate = startDate;
                    entry.targetId = code;
                    targetList.add(entry);
                }
            };
            // Each target string is handed with the store and callback to a TargetFetcher that
            // runs on the shared executor, so the constructor does not wait for any result.
            ExecutorHolder2.executor.execute(new TargetFetcher(store, targets.getString(i), callback));
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof Notification)) {
            return false;
        }

        // Compares startDate first and title second; body, URLs, type and flags do not affect
        // equality.
        boolean equal = true;

        Notification n = (Notification)obj;

        if (!n.startDate.equals(this.startDate)) {
            equal = false;
        } else if (!n.title.equals(this.title)) {
            equal = false;
        }

        return equal;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeString(body);

        // -1 stands for a null date, and createFromParcel maps it back to null.
        long time;
        if (startDate != null) {
            time = startDate.getTime();
        } else {
            time = -1;
        }
        parcel.writeLong(time);

        if (expirationDate != null) {
            time = expirationDate.getTime();
        } else {
            time = -1;
        }
        parcel.writeLong(time);

        parcel.writeString(imageUrl);
        parcel.writeString(fullContentUrl);
        parcel.writeString(notificationType);
        // writeValue is used for the Boolean fields so that a null flag survives the round trip.
        parcel.writeValue(active);
        parcel.writeValue(dismissed);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so both must change
     * together; targetList is not restored.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            Notification notification = new Notification();
            notification.active = Boolean.TRUE;
            notification.dismissed = Boolean.FALSE;
            notification.title = parcel.readString();
            notification.body = parcel.readString();

            long time = parcel.readLong();
            // A date whose time was exactly -1 ms also comes back as null.
            if (time == -1) {
                notification.startDate = null;
            } else {
                notification.startDate = new Date(time);
            }

            time = parcel.readLong();
            if (time == -1) {
                notification.expirationDate = null;
            } else {
                notification.expirationDate = new Date(time);
            }

            notification.imageUrl = parcel.readString();
            notification.fullContentUrl = parcel.readString();
            notification.notificationType = parcel.readString();
            // These reads replace the defaults set just after construction.
            notification.active = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
            notification.dismissed = (Boolean) parcel.readValue(Boolean.class.getClassLoader());

            return notification;
        }

        @Override
        public Object[] newArray(int i) {
            return new Notification[i];
        }
    };
}
