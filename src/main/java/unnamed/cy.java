package unnamed;

import android.database.Cursor;

import java.util.Date;

/**
 * The same merged helper as CursorUtil under its R8 name: m and l look up cursor columns (Room's
 * CursorUtil), q and s convert between epoch milliseconds and Date, f and i check an argument and
 * a state.
 */
public final class cy {

    public static int m(Cursor cursor, String name) {
        return androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, name);
    }

    public static int l(Cursor cursor, String name) {
        return androidx.room.util.CursorUtil.getColumnIndex(cursor, name);
    }

    public static Date q(Long millis) {
        return CursorUtil.millisToDate(millis);
    }

    public static Long s(Date date) {
        return CursorUtil.dateToMillis(date);
    }

    public static void f(boolean expression) {
        CursorUtil.checkArgument(expression);
    }

    public static void i(boolean expression) {
        CursorUtil.checkState(expression);
    }
}
