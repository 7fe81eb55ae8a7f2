/*
 * Implements PendingDao over BookingDatabase. insert and update each run in their own transaction:
 * the adapter does the write, setTransactionSuccessful marks it to commit, and endTransaction in
 * finally ends it either way. If the write throws, the mark is never set. findFirstWithStatus
 * binds the status into a one-parameter query and reads at most one row. It maps that row's
 * columns into a new PendingRemoteBooking and always releases the cursor and the statement.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.util.DBUtil;

import java.util.Date;

/**
 * AppDatabase's PendingDao, bound to the database it was made for.
 */
public final class PendingDao_Impl extends PendingDao {
    public final BookingDatabase __db;
    public final DatabaseUpdateAdapter __updateAdapterOfPendingRemoteBooking;
    public final EntityInsertAdapter __insertionAdapterOfPendingRemoteBooking;

    public PendingDao_Impl(BookingDatabase __db) {
        this.__db = __db;
        this.__updateAdapterOfPendingRemoteBooking = new DatabaseUpdateAdapter(__db, 7);
        this.__insertionAdapterOfPendingRemoteBooking = new EntityInsertAdapter(__db);
    }

    @Override
    public final long insert(PendingRemoteBooking booking) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final long id = __insertionAdapterOfPendingRemoteBooking.insertAndReturnId(booking);
            __db.setTransactionSuccessful();
            // Returning inside try still runs finally, so endTransaction runs after the
            // transaction was marked successful.
            return id;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public final void update(PendingRemoteBooking booking) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfPendingRemoteBooking.handle(booking);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public final PendingRemoteBooking findFirstWithStatus(int status) {
        // Ordering by request date, then id, breaks ties on date by the lower id. This gives LIMIT
        // 1 one fixed row.
        final QueryStatement _statement = QueryStatement.acquire(1, "SELECT * FROM pending_remote_booking WHERE pending_remote_booking_requst_status = ? ORDER BY pending_remote_booking_request_date, pending_remote_booking_id LIMIT 1");
        ContentDao_Impl.bindAll(_statement.query, status);
        __db.assertNotSuspendingTransaction();
        final Cursor c = DBUtil.query(__db, _statement, false);
        try {
            // No matching row gives null rather than an empty booking.
            if (!c.moveToFirst()) {
                return null;
            }
            PendingRemoteBooking booking = new PendingRemoteBooking();
            booking.id = ContentDao_Impl.number(c, "pending_remote_booking_id");
            booking.jsonBody = ContentDao_Impl.text(c, "pending_remote_booking_json_body");
            booking.requestStatus = (int) ContentDao_Impl.number(c, "pending_remote_booking_requst_status");
            booking.requestResult = ContentDao_Impl.text(c, "pending_remote_booking_request_result");
            booking.resultMessage = ContentDao_Impl.text(c, "pending_remote_booking_result_message");
            // The date column may be null, so it is read as a boxed Long. It becomes a Date, taken
            // as milliseconds since the epoch, only when present.
            Long date = ContentDao_Impl.numberOrNull(c, "pending_remote_booking_request_date");
            booking.requestDate = date == null ? null : new Date(date);
            return booking;
        } finally {
            // Runs on both the null and the found path, so neither the cursor nor the pooled
            // statement is left open.
            c.close();
            _statement.release();
        }
    }
}
