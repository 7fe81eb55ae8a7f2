/*
 * Cancels one piece of work by UUID inside a database transaction and then reruns scheduling.
 */
package unnamed;

import java.util.UUID;

public final class RemoveWorkTask extends CancelWorkTask
{
    public final WorkRuntime manager;
    public final UUID workId;
    
    public RemoveWorkTask(final WorkRuntime manager, final UUID workId) {
        super();
        this.manager = manager;
        this.workId = workId;
    }
    
    @Override
    public final void run() {
        final WorkRuntime manager = this.manager;
        final BookingDatabase database = manager.database;
        // If cancel throws, endTransaction runs without setTransactionSuccessful and rolls back,
        // so there is no partial cancellation.
        database.beginTransaction();
        try {
            CancelWorkTask.cancel(manager, this.workId.toString());
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
        }
        // Runs only after the transaction has ended, so the schedulers see the committed state.
        SchedulerUtil.schedule(manager.configuration, manager.database, manager.schedulers);
    }
}
