package unnamed;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room's EntityDeletionOrUpdateAdapter for the app's multi-table update and delete adapters, which
 * bind through SqlStatement. SoccerDao calls its handleMultiple.
 */
public abstract class EntityWriteAdapter extends EntityDeletionOrUpdateAdapter<Object> {

    public EntityWriteAdapter(RoomDatabase database) {
        super(database);
    }

    public abstract void bind(SqlStatement statement, Object entity);

    @Override
    protected final void bind(SupportSQLiteStatement statement, Object entity) {
        bind(new SqlStatement(statement), entity);
    }
}
