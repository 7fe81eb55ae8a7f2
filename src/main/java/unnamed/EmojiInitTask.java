/*
 * Runs one of two jobs chosen by taskType, casting the three untyped constructor arguments to
 * match. Type 0 wraps callback and the listener held in executor into a ForwardTask and executes
 * it on the target holder's executor. Any other type looks up an emoji font provider from the
 * target's field a, assigns the ThreadPoolExecutor to it and starts a load whose results go to
 * loadCallback; any failure is reported to loadCallback and shuts the executor down.
 */
package unnamed;

import androidx.emoji2.text.EmojiCompatInitializer;

import java.util.concurrent.ThreadPoolExecutor;

public final class EmojiInitTask implements Runnable {
    public final int taskType;

    public final Object target;
    public final Object callback;
    public final Object executor;
    public EmojiInitTask(Object target, Object callback, Object executor, int taskType) {
        super();
        this.taskType = taskType;
        this.target = target;
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0: {
                final ExecutorHolder executorHolder = (ExecutorHolder) this.target;

                ListenableScheduledFuture.FailureListener listener = (ListenableScheduledFuture.ResultListener) this.executor;
                final Runnable temp = (Runnable) this.callback;
                ForwardTask forwardTask = new ForwardTask(3, temp, listener);
                executorHolder.executor.execute((Runnable) forwardTask);

                return;
            }
            default: {
                final EmojiCompatInitializer.b obj = (EmojiCompatInitializer.b) this.target;

                final androidx.emoji2.text.c.h loadCallback = (androidx.emoji2.text.c.h) this.callback;
                final ThreadPoolExecutor executor = (ThreadPoolExecutor) this.executor;

                try {
                    final androidx.emoji2.text.c.c_2 emojiProvider = androidx.emoji2.text.a.a(obj.a);
                    // A missing provider is thrown so the catch below reports it like any other
                    // failure.
                    if (emojiProvider != null) {
                        final androidx.emoji2.text.f.b compat = (androidx.emoji2.text.f.b) emojiProvider.a;
                        synchronized (compat.d) {
                            compat.f_2 = executor;
                        }
                        emojiProvider.a.a(new androidx.emoji2.text.d(loadCallback, executor));
                        return;
                    }
                    throw new RuntimeException("EmojiCompat font provider not available on this device.");
                }
                catch (Throwable temp) {
                    loadCallback.a(temp);
                    executor.shutdown();
                    return;
                }
            }
        }
    }
}
