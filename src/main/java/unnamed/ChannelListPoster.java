package unnamed;

import android.os.Handler;

import java.util.ArrayList;

/**
 * Presses the listed keys (button ids) one after another, KEY_DELAY_MILLIS apart, on the handler's
 * thread: the first with the filter as its listener, the others with the listener. Once the filter
 * has seen the first key fail, the rest are not sent.
 */
public final class ChannelListPoster implements Runnable {
    public static final long KEY_DELAY_MILLIS = 500L;

    public final FirstChannelFilter filter;
    public final ArrayList keys;
    public final SkyRemote.ResultListener listener;
    public final Handler handler;
    public int index;

    public ChannelListPoster(FirstChannelFilter filter, ArrayList keys, SkyRemote.ResultListener listener, Handler handler) {
        this.filter = filter;
        this.keys = keys;
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public final void run() {
        if (filter.failed || index >= keys.size()) {
            return;
        }
        SkyRemote.pressKey((Integer) keys.get(index), index == 0 ? filter : listener);
        index++;
        handler.postDelayed(this, KEY_DELAY_MILLIS);
    }
}
