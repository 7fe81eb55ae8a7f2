package unnamed;

import java.util.ArrayList;

import sky.com.model.Channel;

/**
 * Reads the favourite channels from the database off the UI thread and hands the list to the
 * callback on the UI thread.
 */
public final class ScheduleTask implements Runnable {
    public final ResultCallback3 callback;

    public ScheduleTask(ResultCallback3 callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        final ArrayList channels = Channel.getAllChannels();
        DialogToastUtil.postToUi(new Runnable() {
            @Override
            public void run() {
                callback.onResult(channels);
            }
        });
    }
}
