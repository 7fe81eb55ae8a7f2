package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Reads a match with its event and names (SoccerMatchEvent, or null) and hands it to the callback on the main thread. */
public final class MatchLoadTask implements Runnable {
    public final ProgramRepository repository;
    public final String eventId;
    public final ResultCallback3 callback;

    public MatchLoadTask(ProgramRepository repository, String eventId, ResultCallback3 callback) {
        this.repository = repository;
        this.eventId = eventId;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Object event = null;
        try {
            event = repository.store.getSoccerMatchEvent(eventId);
        } catch (Exception ignored) {
        }
        final Object result = event;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result);
            }
        });
    }
}
