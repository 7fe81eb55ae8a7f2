package unnamed;

import android.database.Cursor;

import java.util.Date;

/**
 * Static helpers that R8 gathered into one class: Room's CursorUtil column lookup, the Room type
 * converters between Date and epoch milliseconds, cursor closing, and argument/state checks.
 */
public class CursorUtil {

    /**
     * R8 merged Material's CornerTreatment into this class too: RoundedPathDrawable and
     * CutPathDrawable extend it with their kind; the base draws no corner.
     */
    public CursorUtil(int kind) {
    }

    /** Draws the corner into the path, scaled by the interpolation, at the given size. */
    public void buildPath(PathBuilder path, float interpolation, float size) {
    }

    public static int getColumnIndexOrThrow(Cursor cursor, String name) {
        return androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, name);
    }

    /** Date to epoch milliseconds; null stays null. */
    public static Long dateToMillis(Date date) {
        return date == null ? null : date.getTime();
    }

    public static Long dateToTimestamp(Date date) {
        return dateToMillis(date);
    }

    public static Long toTimestamp(Date date) {
        return dateToMillis(date);
    }

    /** Epoch milliseconds to Date; null stays null. */
    public static Date millisToDate(Long millis) {
        return millis == null ? null : new Date(millis);
    }

    /** Closes the cursor; a failure while closing is added to cause when there is one. */
    public static void closeCursor(Cursor cursor, Throwable cause) {
        if (cursor == null) {
            return;
        }
        if (cause == null) {
            cursor.close();
            return;
        }
        try {
            cursor.close();
        } catch (Throwable closeFailure) {
            cause.addSuppressed(closeFailure);
        }
    }

    public static Throwable getRootCause(Throwable throwable) {
        while (throwable.getCause() != null) {
            throwable = throwable.getCause();
        }
        return throwable;
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
