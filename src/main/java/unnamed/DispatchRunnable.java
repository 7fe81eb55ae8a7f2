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

    @Override
    public final void run() {
        // Mode 0 wraps the payload runnable with the failure listener and hands it to the holder's
        // executor. Any other mode lets the service handle the intent.
        switch (this.mode) {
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
