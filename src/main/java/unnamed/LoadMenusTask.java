package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.Date;

import sky.com.R;

/**
 * Decides on the reader thread whether the sports menu must be fetched again: true when no
 * tournament is stored or one is older than the tournament list's fresh time. The answer reaches
 * the callback on the main thread.
 */
public final class LoadMenusTask implements Runnable {
    public final ProgramRepository repository;
    public final ResultCallback callback;

    public LoadMenusTask(ProgramRepository repository, ResultCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public final void run() {
        boolean outdated = true;
        try {
            Date freshSince = new Date(System.currentTimeMillis() - MediaCache.entries.get(R.id.cache_sp_statistics_tournaments).maxAge);
            outdated = repository.store.getAllTournaments().isEmpty() || repository.store.countTournamentsModifiedBefore(freshSince) > 0;
        } catch (Exception ignored) {
        }
        final Boolean result = outdated;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result);
            }
        });
    }
}
