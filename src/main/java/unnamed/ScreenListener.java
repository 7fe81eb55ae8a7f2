package unnamed;

import android.os.Bundle;

/**
 * Receives the answer of a measurement call as a bundle (null when the call couldn't be made); a
 * caller can wait a given time for it.
 */
public class ScreenListener {
    public Bundle result;
    public boolean received;

    public synchronized void onResult(Bundle result) {
        this.result = result;
        this.received = true;
        notifyAll();
    }

    /** The answer, or null when none came within the time. */
    public final synchronized Bundle await(long millis) {
        long end = System.currentTimeMillis() + millis;
        try {
            for (long left = millis; !received && left > 0; left = end - System.currentTimeMillis()) {
                wait(left);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return result;
    }
}
