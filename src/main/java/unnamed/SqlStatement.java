package unnamed;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * A compiled statement (androidx.sqlite SupportSQLiteStatement) as the DAO code calls it: bindLong
 * takes the value first and the 1-based index second, the order R8 left it in.
 */
public final class SqlStatement {
    public final SupportSQLiteStatement statement;

    public SqlStatement(SupportSQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindNull(int index) {
        statement.bindNull(index);
    }

    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    public void bindLong(long value, int index) {
        statement.bindLong(index, value);
    }

    public int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }
}
