/*
 * Lets SQLiteDatabase create cursors through a function object. Each newCursor call passes its
 * four arguments on to the handler and casts what comes back to Cursor.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

public final class CursorFactoryAdapter implements SQLiteDatabase.CursorFactory {
    /**
     * Declared as a CursorFunction, but the constructor fills it from a QueryCursorFunction.
     */
    public final CursorFunction handler;

    public CursorFactoryAdapter(QueryCursorFunction handler) {
        this.handler = handler;
    }

    @Override
    public final Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver masterQuery, String editTable, SQLiteQuery query) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(this.handler, "$tmp0");
        // If the handler returns something other than a Cursor, a ClassCastException is thrown
        // here.
        return (Cursor) this.handler.invoke(database, masterQuery, editTable, query);
    }
}
