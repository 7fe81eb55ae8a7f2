/*
 * Captures an event dispatcher, a Dispatcher and a period id. When run, it calls
 * source.onPeriodCreated with the dispatcher's window index and that id, so the notification
 * happens on whichever thread runs it.
 */
package unnamed;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

/** {@link Runnable} that delivers a period-created event. */
public final class PrepareRunnable implements Runnable {
    public final MediaSourceEventListener.EventDispatcher eventListener;
    public final Dispatcher source;
    public final MediaSource.MediaPeriodId mediaPeriodId;

    public PrepareRunnable(MediaSourceEventListener.EventDispatcher eventListener, Dispatcher source, MediaSource.MediaPeriodId mediaPeriodId
    ) {
        this.eventListener = eventListener;
        this.source = source;
        this.mediaPeriodId = mediaPeriodId;
    }

    @Override
    public void run() {
        source.onPeriodCreated(eventListener.windowIndex, mediaPeriodId);
    }
}
