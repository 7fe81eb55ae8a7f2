package unnamed;

import androidx.room.RoomDatabase;

/**
 * Room's RoomDatabase (androidx.room, room-runtime) under the name the app's databases extend. Its
 * nested Builder and Callback are RoomDatabase's own. b, c, l and q are the R8 names SoccerDao
 * calls the transaction methods by.
 */
public abstract class BookingDatabase extends RoomDatabase {

    public final void b() {
        assertNotSuspendingTransaction();
    }

    public final void c() {
        beginTransaction();
    }

    public final void l() {
        endTransaction();
    }

    public final void q() {
        setTransactionSuccessful();
    }
}
