/*
 * Handles each event by wrapping it, together with this dispatcher, in a NotificationUpdateTask
 * created with mode 4, then hands that task to the executor, which decides where and when it runs.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorDispatcher implements EventListener2 {
    public final Executor executor;
    public final EventHandler handler;
    public final Task2 store;

    public ExecutorDispatcher(Executor executor, EventHandler eventHandler, Task2 task2) {
        this.executor = executor;
        this.handler = eventHandler;
        this.store = task2;
    }

    @Override // unnamed.EventListener2
    public final void onEvent(RequestContext2 requestContext2) {
        NotificationUpdateTask task = new NotificationUpdateTask(4, this, requestContext2);
        this.executor.execute(task);
    }
}
