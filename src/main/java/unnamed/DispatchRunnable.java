package unnamed;

import android.content.Intent;

import com.google.firebase.messaging.EnhancedIntentService;

public final class DispatchRunnable implements Runnable {
    public final int mode;
    public final Object target;
    public final Object payload;
    public final Object callback;

    public DispatchRunnable(Object target, Object payload, Object callback, int mode) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
        this.callback = callback;
    }

    /**
     * The copies' merged form for play-services-tasks' listeners, with the completed task as payload (kind 4:
     * TaskCompletionForwarder, 7: ExecutorDispatcher2, 10: FailureCompletionListener); the flag only told R8's
     * merged constructors apart.
     */
    public DispatchRunnable(Object target, Object payload, int mode, boolean merged) {
        this(target, payload, null, mode);
    }

    @Override
    public final void run() {
        // Mode 0 wraps the payload runnable with the failure listener and hands it to the holder's
        // executor. Any other mode lets the service handle the intent.
        switch (this.mode) {
            case 4:
                // Mode 4 runs the forwarder's callback, then completes its task as the event's task completed.
                TaskCompletionForwarder forwarder = (TaskCompletionForwarder) this.target;
                try {
                    forwarder.callback.onComplete();
                } catch (RuntimeException e) {
                    forwarder.onError(e);
                    return;
                }
                forwarder.completionSource.completeAs((RequestContext2) this.payload);
                return;
            case 7:
                // Mode 7 tells the dispatcher's listener, if still set, of the completed task.
                ExecutorDispatcher2 dispatcher = (ExecutorDispatcher2) this.target;
                synchronized (dispatcher.lock) {
                    if (dispatcher.callback != null) {
                        dispatcher.callback.onEvent((RequestContext2) this.payload);
                    }
                }
                return;
            case 10:
                // Mode 10 tells the failure listener, if still set, of the task's exception.
                FailureCompletionListener owner = (FailureCompletionListener) this.target;
                synchronized (owner.lock) {
                    if (owner.listener != null) {
                        owner.listener.onError(((RequestContext2) this.payload).getException());
                    }
                }
                return;
            case 0:
                ExecutorHolder executorHolder = (ExecutorHolder) this.target;
                ListenableScheduledFuture.FailureListener failureListener = (ListenableScheduledFuture.FailureListener) this.callback;
                Runnable runnable = (Runnable) this.payload;
                executorHolder.executor.execute(new TaskDispatcher2(runnable, failureListener, 1));
                return;
            default:
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.callback;
                EnhancedIntentService enhancedIntentService = (EnhancedIntentService) this.target;
                Intent intent = (Intent) this.payload;
                try {
                    enhancedIntentService.handleIntent(intent);
                    return;
                } finally {
                    taskCompletionSource.setResult(null);
                }
        }
    }
}
