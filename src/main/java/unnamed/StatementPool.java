package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * A reusable statement (Room's SharedSQLiteStatement) whose SQL getSql gives and which hands out
 * SqlStatement: acquire, bind, run, then release.
 */
public abstract class StatementPool {
    public final SharedSQLiteStatement shared;

    public StatementPool(RoomDatabase database) {
        shared = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return getSql();
            }
        };
    }

    public abstract String getSql();

    public SqlStatement acquire() {
        return new SqlStatement(shared.acquire());
    }

    public void release(SqlStatement statement) {
        shared.release(statement.statement);
    }
}
