package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Reads a match's stored statistics (SoccerMatchStatWithType, by type order) and hands them to the callback on the main thread. */
public final class LoadTask2 implements Runnable {
    public final ProgramRepository repository;
    public final String matchId;
    public final ResultCallback3 callback;

    public LoadTask2(ProgramRepository repository, String matchId, ResultCallback3 callback) {
        this.repository = repository;
        this.matchId = matchId;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            final Object stats = repository.store.getStatsByMatch(matchId);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(stats);
                }
            });
        } catch (Exception ignored) {
        }
    }
}
