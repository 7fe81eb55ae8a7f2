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

    /** The copies' merged form (kind 10: FailureCompletionListener's failed task); the flag only told R8's merged constructors apart. */
    public DispatchRunnable(Object target, Object payload, int mode, boolean merged) {
        this(target, payload, null, mode);
    }

    @Override
    public final void run() {
        // Mode 0 wraps the payload runnable with the failure listener and hands it to the holder's
        // executor. Any other mode lets the service handle the intent.
        switch (this.mode) {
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
