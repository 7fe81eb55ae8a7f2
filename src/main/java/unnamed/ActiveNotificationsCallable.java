/*
 * Each call runs the statement on the DAO's database and turns every row into a Notification.
 * Columns are looked up by name through three helpers that map SQL NULL to Java null. The cursor
 * is closed before the call returns or throws.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import sky.com.database.entity.notifications.Notification;

/**
 * Runs NotificationDao's active notifications query each time the observed tables change, giving
 * the rows as Notifications in query order. The query is released when this is collected.
 */
public final class ActiveNotificationsCallable implements Callable<ArrayList<Notification>> {
    public final NotificationDao dao;
    public final QueryStatement statement;

    public ActiveNotificationsCallable(NotificationDao dao, QueryStatement statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public ArrayList<Notification> call() {
        Cursor cursor = DBUtil.query(dao.__db, statement, false);
        try {
            // Sized to the cursor's row count so the list does not grow while rows are added.
            ArrayList<Notification> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Notification item = new Notification(text(cursor, "notification_title"), text(cursor, "notification_body"),
                        CursorUtil.millisToDate(number(cursor, "notification_start_date")),
                        CursorUtil.millisToDate(number(cursor, "notification_expiration_date")),
                        text(cursor, "notification_poster_url"), text(cursor, "notification_more_info_url"),
                        text(cursor, "notification_type"), flag(cursor, "notification_active"));
                // Not a constructor argument, so the read flag is set on the item after it is
                // built.
                item.dismissed = flag(cursor, "notification_read");
                result.add(item);
            }
            return result;
        } finally {
            cursor.close();
        }
    }

    /**
     * Returns null for a NULL cell rather than an empty string.
     */
    private static String text(Cursor cursor, String column) {
        int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    private static Long number(Cursor cursor, String column) {
        int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
        return cursor.isNull(index) ? null : cursor.getLong(index);
    }

    private static Boolean flag(Cursor cursor, String column) {
        // Reuses the nullable long read, so a NULL cell stays null instead of becoming false.
        Long value = number(cursor, column);
        // Any non-zero value is true: 1 or 2 give true, 0 gives false.
        return value == null ? null : value != 0;
    }

    @Override
    protected void finalize() {
        statement.release();
    }
}
