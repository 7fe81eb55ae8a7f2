package unnamed;

import java.util.Date;

import sky.com.App;
import sky.com.database.AppDatabase;

/**
 * Keeps a changing receptor request (bookings, favourites) in hmc_pending_request before it is
 * sent, so that PendingSync can send it again if the receptor cannot be reached.
 */
public final class SaveRequestTask implements Runnable {
    public final String method;
    public final String body;
    public final String path;
    public final Date date;
    public final String category;
    public final String deviceId;

    public SaveRequestTask(String method, String body, String path, Date date, String category, String deviceId) {
        this.method = method;
        this.body = body;
        this.path = path;
        this.date = date;
        this.category = category;
        this.deviceId = deviceId;
    }

    @Override
    public final void run() {
        SyncRecord record = new SyncRecord();
        record.title = deviceId;
        record.remoteUrl = path;
        record.name = method;
        record.description = body;
        record.status = "pending";
        record.lastModifiedDate = date;
        record.type = category;
        try {
            AppDatabase.getInstance(App.instance).getContentDao().insertSyncRecord(record);
        } catch (Exception ignored) {
        }
    }
}
