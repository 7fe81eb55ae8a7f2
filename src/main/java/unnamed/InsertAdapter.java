package unnamed;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room's EntityInsertionAdapter for the app's multi-table insert adapters, which bind through
 * SqlStatement. g, h and i are the names SoccerDao calls insert, insert(array) and
 * insertAndReturnId by.
 */
public abstract class InsertAdapter extends EntityInsertionAdapter<Object> {

    public InsertAdapter(RoomDatabase database) {
        super(database);
    }

    public abstract void bind(SqlStatement statement, Object entity);

    @Override
    protected final void bind(SupportSQLiteStatement statement, Object entity) {
        bind(new SqlStatement(statement), entity);
    }

    public final void g(Object entity) {
        insert(entity);
    }

    public final void h(Object[] entities) {
        insert(entities);
    }

    public final long i(Object entity) {
        return insertAndReturnId(entity);
    }

    /** Binds value at index, or NULL when it is null. */
    public static void bindText(SqlStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /** Binds the date as epoch milliseconds, or NULL when it is null. */
    public static void bindDate(SqlStatement statement, int index, java.util.Date value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(value.getTime(), index);
        }
    }
}
