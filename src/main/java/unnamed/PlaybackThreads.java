package unnamed;

import android.os.Looper;

public final class PlaybackThreads {
    /** The main thread, where players report back. */
    public static final PlaybackThread main = new PlaybackThread(Looper.getMainLooper());
}
