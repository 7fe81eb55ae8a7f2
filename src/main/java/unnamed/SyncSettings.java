package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The receptor synchronisation (favourites, bookings, channels): its single thread and its state.
 */
public final class SyncSettings {
    /** Runs the synchronisation tasks one after another. */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /** Synchronisation with the receptor is on. */
    public static boolean enabled = true;
    public static boolean syncEnabled = true;
    /** A favourites synchronisation is in course. */
    public static volatile boolean syncRunning;
}
