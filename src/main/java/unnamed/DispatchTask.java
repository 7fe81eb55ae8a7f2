/*
 * Runnable that carries a dispatch request with its listener and callback, so the dispatch can run
 * later on whatever thread executes the task.
 */
package unnamed;

public final class DispatchTask implements Runnable {
    public final Dispatcher.Request request;
    public final Dispatcher dispatcher;
    public final Dispatcher.Listener listener;
    public final Dispatcher.Callback callback;

    public DispatchTask(Dispatcher.Request request, Dispatcher dispatcher, Dispatcher.Listener listener, Dispatcher.Callback callback) {
        this.request = request;
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Only the request's index and period id are passed on; nothing else from the request is
        // used here.
        this.dispatcher.dispatch(this.request.index, this.request.periodId, this.listener, this.callback);
    }
}
