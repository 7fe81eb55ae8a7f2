/*
 * Cursor factory that has the held SqlQuery bind into each compiled SQLiteQuery, through a
 * QueryProgram wrapper, before wrapping that query in a plain SQLiteCursor.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

public final class QueryCursorFactory implements SQLiteDatabase.CursorFactory {

    public final SqlQuery query;

    public QueryCursorFactory(SqlQuery query) {
        this.query = query;
    }

    @Override
    public final Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String editTable, SQLiteQuery sqliteQuery) {
        SqlQuery query = this.query;
        // Binding comes before the cursor is built, so the cursor runs the query with the bound
        // values.
        query.bindTo(new QueryProgram(sqliteQuery));
        return new SQLiteCursor(driver, editTable, sqliteQuery);
    }
}
