/*
 * Runs once a worker's result future settles. It blocks on resultFuture.get(), stores a non-null
 * Result on the worker, and logs a cancellation. In every case it calls finishWork, so the worker
 * is finished even when the future failed.
 */
package unnamed;

import android.util.Log;

import androidx.work.ListenableWorker;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

public final class WorkerCompletionRunnable implements Runnable {
    public final String workName;
    public final WorkRunner worker;

    public WorkerCompletionRunnable(WorkRunner workRunner, String str) {
        this.worker = workRunner;
        this.workName = str;
    }

    @Override
    public final void run() {
        try {
            try {
                ListenableWorker.Result result = (ListenableWorker.Result) this.worker.resultFuture.get();
                // A null result leaves worker.result unchanged.
                if (result == null) {
                    WorkLogger logger = WorkLogger.get();
                    String str = WorkRunner.TAG;
                    String str2 = this.worker.workSpec.workerName;
                    logger.getClass();
                } else {
                    WorkLogger logger = WorkLogger.get();
                    String str3 = WorkRunner.TAG;
                    String str4 = this.worker.workSpec.workerName;
                    result.toString();
                    logger.getClass();
                    this.worker.result = result;
                }
            } catch (CancellationException e) {
                WorkLogger logger = WorkLogger.get();
                String str5 = WorkRunner.TAG;
                String str6 = this.workName + " was cancelled";
                // Logs only when the default logger's minimum level is at or below 4, which is the
                // android.util.Log INFO priority.
                if (((WorkLogger.DefaultLogger) logger).minLevel <= 4) {
                    Log.i(str5, str6, e);
                }
            } catch (InterruptedException | ExecutionException e) {
                // Interruption and execution failures are swallowed here, and finishWork in the
                // finally block still runs.
                WorkLogger logger = WorkLogger.get();
                String str7 = WorkRunner.TAG;
                logger.getClass();
            }
        } finally {
            this.worker.finishWork();
        }
    }
}
