package unnamed;

import java.util.concurrent.ExecutorService;

/** Holds the executor that its users run and submit their tasks on. */
public final class ExecutorHolder {
    public final ExecutorService executor;

    public ExecutorHolder(ExecutorService executor) {
        this.executor = executor;
    }
}
