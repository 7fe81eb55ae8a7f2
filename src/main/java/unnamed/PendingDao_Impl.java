package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Date;

/**
 * AppDatabase's PendingDao, bound to the database it was made for.
 */
public final class PendingDao_Impl extends PendingDao {
    public final BookingDatabase __db;

    public PendingDao_Impl(BookingDatabase __db) {
        this.__db = __db;
    }

    @Override
    public final void updatePending(PendingRemoteBooking request) {
        ContentValues values = new ContentValues();
        values.put("pending_remote_booking_json_body", request.jsonBody);
        values.put("pending_remote_booking_requst_status", request.requestStatus);
        values.put("pending_remote_booking_request_result", request.requestResult);
        values.put("pending_remote_booking_result_message", request.resultMessage);
        values.put("pending_remote_booking_request_date", request.requestDate != null ? request.requestDate.getTime() : null);
        __db.getOpenHelper().getWritableDatabase().update("pending_remote_booking", SQLiteDatabase.CONFLICT_ABORT, values,
                "pending_remote_booking_id = ?", new Object[]{request.id});
    }

    @Override
    public final PendingRemoteBooking findFirstWithStatus(int status) {
        try (Cursor c = __db.getOpenHelper().getReadableDatabase().query("SELECT * FROM pending_remote_booking WHERE pending_remote_booking_requst_status = ? ORDER BY pending_remote_booking_request_date, pending_remote_booking_id LIMIT 1", new Object[]{status})) {
            if (!c.moveToFirst()) {
                return null;
            }
            PendingRemoteBooking request = new PendingRemoteBooking();
            request.id = ContentDao_Impl.number(c, "pending_remote_booking_id");
            request.jsonBody = ContentDao_Impl.text(c, "pending_remote_booking_json_body");
            request.requestStatus = (int) ContentDao_Impl.number(c, "pending_remote_booking_requst_status");
            request.requestResult = ContentDao_Impl.text(c, "pending_remote_booking_request_result");
            request.resultMessage = ContentDao_Impl.text(c, "pending_remote_booking_result_message");
            Long date = ContentDao_Impl.numberOrNull(c, "pending_remote_booking_request_date");
            request.requestDate = date != null ? new Date(date) : null;
            return request;
        }
    }
}
