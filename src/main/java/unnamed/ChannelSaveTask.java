package unnamed;

import java.util.concurrent.Callable;

import sky.com.App;
import sky.com.database.AppDatabase;
import sky.com.model.Channel;

/**
 * Stores a favourite channel in the app database (kind 0), off the main thread.
 */
public final class ChannelSaveTask implements Callable<Object> {
    public final Channel channel;
    public final int kind;

    public ChannelSaveTask(Channel channel, int kind) {
        this.channel = channel;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        AppDatabase.getInstance(App.instance).getContentDao().insertChannel(channel);
        return null;
    }
}
