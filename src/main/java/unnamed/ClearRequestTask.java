/*
 * Deletes the kept receptor request row matching method, path, device id and date, through a
 * delete statement of kind 0 that is acquired, bound, run and released.
 */
package unnamed;

import java.util.Date;

import sky.com.App;
import sky.com.database.AppDatabase;

/**
 * Drops a kept receptor request (SaveRequestTask) once the receptor answered it.
 */
public final class ClearRequestTask implements Runnable {
    public final String method;
    public final String path;
    public final String deviceId;
    public final Date date;

    public ClearRequestTask(String method, String path, String deviceId, Date date) {
        this.method = method;
        this.path = path;
        this.deviceId = deviceId;
        this.date = date;
    }

    @Override
    public final void run() {
        DeleteStatements delete = new DeleteStatements(AppDatabase.getInstance(App.instance), 0);
        SqlStatement statement = delete.acquire();
        try {
            statement.bindString(1, method);
            statement.bindString(2, path);
            statement.bindString(3, deviceId);
            // The date goes in as epoch milliseconds; bindLong takes the value before the index.
            statement.bindLong(date.getTime(), 4);
            statement.executeUpdateDelete();
        } catch (Exception ignored) {
        } finally {
            // Released in finally, so the statement is handed back even when binding or the delete
            // fails; such failures are not reported.
            delete.release(statement);
        }
    }
}
