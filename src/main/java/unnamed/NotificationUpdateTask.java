package unnamed;

/**
 * Kind 1 (FirebaseComponentFactory's result once a remote booking finished): hands the oldest
 * remote booking not yet sent (status 0), or null when none waits, from the store's PendingDao to
 * the callback (StringUtil kind 17 sends it). The store is TypedHolder.getInstance(), which holds
 * the app database's PendingDao. Kind 3 (LatchEventAdapter's prompt event) logs the prompt and
 * hands it to the query's owner (AudioWriter.postEvent). Kind 4 (ExecutorDispatcher's event)
 * completes its store with its handler's result.
 */
public final class NotificationUpdateTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object target;

    public NotificationUpdateTask(int kind, Object owner, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void run() {
        if (kind == 4) {
            // ExecutorDispatcher's: the store completes with what the handler makes of the finished task.
            ExecutorDispatcher dispatcher = (ExecutorDispatcher) owner;
            Object result;
            try {
                result = dispatcher.handler.then((RequestContext2) target);
            } catch (Exception e) {
                dispatcher.store.setException(e);
                return;
            }
            dispatcher.store.setResult(result);
            return;
        }
        if (kind == 3) {
            Logger3.log(owner, "[LATCHK] Prompt Event");
            ((AudioWriter) owner).postEvent(target);
            return;
        }
        PendingDao dao = (PendingDao) ((TypedHolder) owner).value;
        ((ResultCallback3) target).onResult(dao.findFirstWithStatus(0));
    }
}
