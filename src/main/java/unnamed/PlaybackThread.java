package unnamed;

import android.os.Handler;
import android.os.Looper;

/** A thread audio playback is driven from. */
public final class PlaybackThread extends Handler {
    public PlaybackThread(Looper looper) {
        super(looper);
    }
}
