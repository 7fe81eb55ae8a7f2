/*
 * Reads the first column of the cursor's next row as a long and pairs it with the row id given at
 * construction in a new SerializedForm.
 */
package unnamed;

import android.database.Cursor;

public final class RowIdMapper implements EventStore.Mapper {
    public final long rowId;

    public RowIdMapper(long rowId) {
        this.rowId = rowId;
    }

    @Override
    public final Object map(Object row) {
        Cursor cursor = (Cursor) row;
        cursor.moveToNext();
        long value;
        return new SerializedForm((value = cursor.getLong(0)), rowId);
    }
}
