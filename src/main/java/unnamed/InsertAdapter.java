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
}
