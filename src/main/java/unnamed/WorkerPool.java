package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A pool of worker threads: up to maxThreads threads named after the pool, idle ones ending after a minute, daemon
 * threads if daemon is set, made on start. A task posted before start or after stop is refused.
 */
public class WorkerPool extends Container implements TaskDispatcher {
    public int minThreads = 2;
    public int maxThreads = 254;
    public boolean daemon;
    public String name = "pool";
    private ThreadPoolExecutor executor;

    @Override
    public void doStart() {
        final AtomicInteger count = new AtomicInteger();
        executor = new ThreadPoolExecutor(maxThreads, maxThreads, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                runnable -> {
                    Thread thread = new Thread(runnable, name + "-" + count.incrementAndGet());
                    thread.setDaemon(daemon);
                    return thread;
                });
        executor.allowCoreThreadTimeOut(true);
        super.doStart();
    }

    @Override
    public void doStop() throws InterruptedException, java.net.SocketException {
        super.doStop();
        executor.shutdownNow();
        executor = null;
    }

    @Override
    public boolean post(Runnable runnable) {
        ThreadPoolExecutor pool = executor;
        if (pool == null) {
            return false;
        }
        pool.execute(runnable);
        return true;
    }

    @Override
    public boolean isIdle() {
        ThreadPoolExecutor pool = executor;
        return pool == null || pool.getActiveCount() == 0;
    }
}
