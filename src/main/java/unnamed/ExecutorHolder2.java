package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorHolder2
{
    public final static ExecutorService sequentialExecutor = Executors.newSingleThreadExecutor();
    public final static ExecutorService readerExecutor = Executors.newSingleThreadExecutor();
    public final static ExecutorService writerExecutor = Executors.newSingleThreadExecutor();
    public final static ExecutorService callbackExecutor = Executors.newSingleThreadExecutor();
    public final static ExecutorService executor = Executors.newSingleThreadExecutor();
    public final static ExecutorService background = readerExecutor;
    public final static ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
    // The sports screens read on dataExecutor or background what the loaders and pushes store on readerExecutor,
    // dataExecutor or background and then reload at once: one thread runs them all, so a read follows the store
    // queued before it.
    public final static ExecutorService dataExecutor = readerExecutor;
    public final static ExecutorService storeExecutor = Executors.newSingleThreadExecutor();
    public final static ExecutorService alertExecutor = Executors.newSingleThreadExecutor();
    public final static ExecutorService worker = Executors.newSingleThreadExecutor();
}
