package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Reads the stored tournaments (by so, then io) and hands the list to the callback on the main thread. */
public final class LoadStatisticsTask implements Runnable {
    public final ProgramRepository repository;
    public final ResultCallback3 callback;

    public LoadStatisticsTask(ProgramRepository repository, ResultCallback3 callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            final Object tournaments = repository.store.getAllTournaments();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(tournaments);
                }
            });
        } catch (Exception ignored) {
        }
    }
}
