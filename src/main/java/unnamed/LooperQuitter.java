package unnamed;

import android.os.Looper;

/**
 * Quits the Looper of the thread it runs on.
 */
public final class LooperQuitter implements Runnable
{
    @Override
    public final void run()
    {
        Looper.myLooper().quit();
    }
}
