/*
 * ThreadFactory that wraps each task in a TaskDispatcher2 holding this factory, creates the thread
 * with the platform default factory, and names it from threadNamePrefix plus a running counter.
 */
package unnamed;

import android.os.StrictMode;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

import javax.annotation.Nullable;

public final class NamedThreadFactory implements ThreadFactory {
    public static final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    public final AtomicLong threadCount = new AtomicLong();
    public final int priority;
    public final String threadNamePrefix;
    public final StrictMode.ThreadPolicy threadPolicy;

    public NamedThreadFactory(String name, int threadPriority, @Nullable StrictMode.ThreadPolicy policy) {
        this.threadNamePrefix = name;
        this.priority = threadPriority;
        this.threadPolicy = policy;
    }

    @Override
    public final Thread newThread(Runnable r) {
        NamedThreadFactory threadFactory = this;
        TaskDispatcher2 runnable = new TaskDispatcher2(0, threadFactory, r);
        Thread thread = defaultFactory.newThread(runnable);
        Locale root = Locale.ROOT;
        // getAndIncrement hands out 0, 1, 2 and so on even under concurrent calls, so a prefix
        // "io" yields "io Thread #0", then "io Thread #1".
        long count = threadCount.getAndIncrement();
        thread.setName(threadNamePrefix + " Thread #" + count);
        return thread;
    }
}
