package unnamed;

import android.database.Cursor;

import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

/**
 * Runs NotificationDao's unread count query each time the observed tables change, giving the count
 * (null only for an empty cursor). The query is released when this is collected.
 */
public final class UnreadCountCallable implements Callable<Integer> {
    public final NotificationDao dao;
    public final QueryStatement statement;

    public UnreadCountCallable(NotificationDao dao, QueryStatement statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public Integer call() {
        Cursor cursor = DBUtil.query(dao.__db, statement, false);
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getInt(0) : null;
        } finally {
            cursor.close();
        }
    }

    @Override
    protected void finalize() {
        statement.release();
    }
}
