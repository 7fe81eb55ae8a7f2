/*
 * Runs one of two deferred tasks chosen by kind, casting its three objects according to that kind.
 */
package unnamed;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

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
        // Kind 0 dispatches the event dispatcher's window index with a media period id; any other
        // kind runs the callable and ties its result to the completion source.
        switch (this.kind) {
            case 0:
                int id = ((MediaSourceEventListener.EventDispatcher) this.subject).windowIndex;
                ((Dispatcher) this.handler).dispatch(id, (MediaSource.MediaPeriodId) this.target);
                return;
            default:
                Callable callable = (Callable) this.subject;
                Executor executor = (Executor) this.handler;
                TaskCompletionSource source = (TaskCompletionSource) this.target;
                try {
                    // A CompletionListener wrapping the source is attached on the given executor;
                    // any exception from call(), the cast or addListener goes to the source's task
                    // instead.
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
