package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object subject;
    public final Object handler;
    public final Object target;

    public TaskRunnable(Object subject, Object handler, Object target, int kind) {
        this.kind = kind;
        this.subject = subject;
        this.handler = handler;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kind 0 dispatches by id; any other kind runs the callable path.
        switch (this.kind) {
            case 0:
                int id = ((Dispatcher.DispatchKey) this.subject).id;
                ((Dispatcher) this.handler).dispatch(id, (ResultHandler.ResultKey) this.target);
                return;
            default:
                Callable callable = (Callable) this.subject;
                Executor executor = (Executor) this.handler;
                CompletionSource source = (CompletionSource) this.target;
                try {
                    // The result must be a RequestContext2; its completion is passed to source
                    // through a listener run on the executor.
                    RequestContext2 requestContext2 = (RequestContext2) callable.call();
                    requestContext2.addListener(executor, new CompletionListener(source));
                    return;
                } catch (Exception e) {
                    source.task.setException(e);
                    return;
                }
        }
    }
}
