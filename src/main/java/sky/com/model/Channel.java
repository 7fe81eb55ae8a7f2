/*
 * Models one TV channel and keeps its favorite flag in step with the local database and, when a
 * remote session is open, with the remote side. Instances come from a database cursor, a compact
 * JSON object or a parcel. getDvbUrl and getAllChannels consult GuideCache, so cached instances
 * and DVB ids are found only once that cache is filled. Database work runs on a new single-thread
 * executor while the calling thread waits for the result.
 */
package sky.com.model;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONObject;

import sky.com.App;
import sky.com.database.AppDatabase;

import unnamed.ArrayUtils;
import unnamed.ChannelNotifyTask;
import unnamed.ChannelSaveTask;
import unnamed.ChannelSyncTask;
import unnamed.ContentDao;
import unnamed.PrefsHelper;
import unnamed.SkyRemote;
import unnamed.SyncResult;
import unnamed.SyncSettings;

public class Channel implements Parcelable {
    public String serviceId;
    public String shortName;
    public int channelNumber;
    public String channelId;
    public String rating;
    public String logoUrl;
    /**
     * Boxed so null can mean not yet checked; isStored, saveChannel and deleteChannel overwrite
     * it, and the parcel keeps a null as null.
     */
    public Boolean favorite;
    public String category;
    public String networkId;
    public String transportStreamId;
    public String contentProviderId;

    public Channel() {}

    /**
     * Only the basic columns are read; the DVB ids stay null, so getDvbUrl will have to fill them
     * from the guide cache.
     */
    public Channel(Cursor cursor) {
        this.serviceId = cursor.getString(cursor.getColumnIndex("sid"));
        this.channelNumber = cursor.getInt(cursor.getColumnIndex("channel"));
        this.shortName = cursor.getString(cursor.getColumnIndex("shortName"));
        this.channelId = cursor.getString(cursor.getColumnIndex("channid"));
        this.rating = cursor.getString(cursor.getColumnIndex("rated"));
        this.logoUrl = cursor.getString(cursor.getColumnIndex("logo"));
    }

    public Channel(JSONObject json) {
        channelId = json.optString("i");
        channelNumber = json.optInt("C");
        serviceId = json.optString("E");
        shortName = json.optString("S");
        logoUrl = (String) ArrayUtils.coalesce(new String[]{json.optString("cl"), channelId});

        // isNull is true for a missing key as well as a JSON null, so either leaves the id null
        // instead of the empty string optString would give.
        transportStreamId = json.isNull("tsi") ? null : json.optString("tsi");
        networkId = json.isNull("nid") ? null : json.optString("nid");
        contentProviderId = json.isNull("cpi") ? null : json.optString("cpi");
    }

    public static final Creator CREATOR = new Creator() {
        public Channel createFromParcel(Parcel in) {
            Channel channel = new Channel();
            channel.channelNumber = in.readInt();
            channel.shortName = in.readString();
            channel.serviceId = in.readString();
            channel.channelId = in.readString();
            channel.rating = in.readString();
            channel.logoUrl = in.readString();
            channel.favorite = (Boolean) in.readValue(Boolean.class.getClassLoader());
            channel.networkId = in.readString();
            channel.transportStreamId = in.readString();
            channel.contentProviderId = in.readString();

            return channel;
        }

        public Channel[] newArray(int size) {
            return new Channel[size];
        }
    };

    // Returns the stored channels (including adult ones if enabled), preferring cached instances
    public static ArrayList getAllChannels() {
        // Each channel returned is marked favorite, and a cached instance with the same channelId
        // replaces the database row when present, so callers share the guide's objects. If the
        // query or the wait fails, whatever was gathered so far is returned, possibly an empty
        // list.
        ArrayList channelsList = new ArrayList();
        Callable callable = new Callable() {
            public Object call() {
                ContentDao contentDao = AppDatabase.getInstance(App.instance).getContentDao();
                boolean showAdults = PrefsHelper.getBoolean("pref_adults");
                return showAdults ? contentDao.listAllEntries() : contentDao.listAllChannels();
            }
        };

        try {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Future future = executor.submit(callable);
            ArrayList savedChannels = (ArrayList) future.get();

            for (int i = 0; i < savedChannels.size(); i++) {

                Channel savedFavorite = (Channel) savedChannels.get(i);
                String name = savedFavorite.channelId;
                Channel fromCache = (Channel) GuideCache.channelsByName.get(name);
                Channel channel = fromCache != null ? fromCache : savedFavorite;
                channel.favorite = true;

                channelsList.add(channel);
            }

        } catch (Exception e) {
        }

        return channelsList;
    }

    /**
     * Toggles the stored state: a stored channel is deleted, otherwise it is saved and, with a
     * remote session and a DVB URL, synced on a background thread. The result is a fresh database
     * check, so true means the channel is stored now; null input returns false.
     */
    public static boolean saveChannel(Channel channel) {
        if (channel == null) return false;

        if (channel.isStored()) {
            deleteChannel(channel);
        } else {
            ChannelSaveTask saveTask = new ChannelSaveTask(channel, 0);

            try {
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.submit(saveTask).get();
                channel.favorite = true;
            } catch (Exception e) {
            }

            // Propagate the change when a remote session exists
            if (SkyRemote.isConnected()) {
                String url = channel.getDvbUrl();
                SyncResult result = new SyncResult();
                boolean syncEnabled = SyncSettings.enabled;
                if (url != null) {
                    new Thread(new ChannelSyncTask(url, result)).start();
                }
            }
        }

        return channel.isStored();
    }

    /**
     * favorite is cleared only after the deletion completes; on failure it is left as it was. The
     * remote notification runs on its own thread and this method doesn't wait for it.
     */
    public static void deleteChannel(Channel channel) {
        Callable callable = new Callable() {
            @Override
            public Object call() {
                AppDatabase appDatabase = AppDatabase.getInstance(App.instance);
                appDatabase.getContentDao().deleteChannel(channel);
                return null;
            }
        };

        try {
            Executors.newSingleThreadExecutor().submit(callable).get();
            channel.favorite = false;
        } catch (Exception e) {
        }

        // Propagate the change when a remote session exists
        if (SkyRemote.isConnected()) {
            String url = channel.getDvbUrl();
            boolean syncEnabled = SyncSettings.enabled;
            if (url != null) {
                new Thread(new ChannelNotifyTask(url)).start();
            }
        }
    }

    /** An adult channel, by the guide's rule (GuideCache.isAdult). */
    public final boolean isRestricted() {
        return GuideCache.isAdult(this.channelNumber);
    }

    public final String getDvbUrl() {
        if (this.networkId == null || this.serviceId == null || this.transportStreamId == null) {
            //try loading dvb info from cache
            Channel channel = (Channel) GuideCache.channelsByNumber.get(this.channelNumber);

            if (channel != null) {
                this.networkId = channel.networkId;
                this.serviceId = channel.serviceId;
                this.transportStreamId = channel.transportStreamId;
            } else {
                return null;
            }
        }
        return networkId != null && serviceId != null && transportStreamId != null ?
                String.format("dvb://%x.%x.%x", Integer.parseInt(networkId), Integer.parseInt(transportStreamId), Integer.parseInt(serviceId)) : null;
    }

    /**
     * Asks the database on a worker thread and, as a side effect, sets favorite to the answer. If
     * the call fails, the last known favorite is returned, with null read as false.
     */
    public final boolean isStored() {
        Callable callable = new Callable() {
            public Boolean call() {
                ContentDao contentDao = AppDatabase.getInstance(App.instance).getContentDao();
                Channel dbChannel = contentDao.getChannel(channelId);
                return favorite = dbChannel != null;
            }
        };
        try {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Future future = executor.submit(callable);
            return (boolean) future.get();
        } catch (Exception e) {
            return favorite != null ? favorite : false;
        }
    }

    public final int describeContents() {
        return 0;
    }

    /**
     * Field order must match CREATOR; writeValue lets a null favorite survive the round trip.
     */
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(channelNumber);
        dest.writeString(shortName);
        dest.writeString(serviceId);
        dest.writeString(channelId);
        dest.writeString(rating);
        dest.writeString(logoUrl);
        dest.writeValue(favorite);
        dest.writeString(networkId);
        dest.writeString(transportStreamId);
        dest.writeString(contentProviderId);
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof Channel && ((Channel)o).channelNumber == channelNumber;
    }

    @Override
    public final String toString() {
        return shortName + " - " + channelNumber;
    }

}
