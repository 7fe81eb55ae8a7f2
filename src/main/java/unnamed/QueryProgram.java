/*
 * Every SupportSQLiteProgram call is passed unchanged to the wrapped framework program, so Room's
 * binding code can drive a plain SQLiteProgram.
 */
package unnamed;

import android.database.sqlite.SQLiteProgram;

import androidx.sqlite.db.SupportSQLiteProgram;

/**
 * Binds a query's arguments to a framework SQLiteProgram.
 */
public final class QueryProgram implements SupportSQLiteProgram {
    public final SQLiteProgram program;

    public QueryProgram(SQLiteProgram program) {
        this.program = program;
    }

    @Override
    public void bindNull(int index) {
        // Indices are 1-based, as in SQLite's own binding calls.
        program.bindNull(index);
    }

    @Override
    public void bindLong(int index, long value) {
        program.bindLong(index, value);
    }

    @Override
    public void bindDouble(int index, double value) {
        program.bindDouble(index, value);
    }

    @Override
    public void bindString(int index, String value) {
        program.bindString(index, value);
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        program.bindBlob(index, value);
    }

    @Override
    public void clearBindings() {
        program.clearBindings();
    }

    /**
     * Closing releases the wrapped program; it is not usable afterwards.
     */
    @Override
    public void close() {
        program.close();
    }
}
