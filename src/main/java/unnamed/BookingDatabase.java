package unnamed;

import androidx.room.RoomDatabase;

/**
 * Room's RoomDatabase (androidx.room, room-runtime) under the name the app's databases extend. Its
 * nested Builder and Callback are RoomDatabase's own.
 */
public abstract class BookingDatabase extends RoomDatabase {
}
