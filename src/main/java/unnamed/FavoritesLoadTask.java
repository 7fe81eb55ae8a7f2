package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import sky.com.model.Channel;

/**
 * Reads the favourite channels (the channels stored on the device, Channel.getAllChannels) off
 * the main thread and hands the list to the callback on the main thread.
 */
public final class FavoritesLoadTask implements Runnable {
    public final ResultCallback3 callback;

    public FavoritesLoadTask(ResultCallback3 callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        final ArrayList channels = Channel.getAllChannels();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                FavoritesLoadTask.this.callback.onResult(channels);
            }
        });
    }
}
