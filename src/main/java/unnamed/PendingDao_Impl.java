package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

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
}
