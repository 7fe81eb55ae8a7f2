package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A speech session: its commands are posted as messages to its dispatcher's first target, on the
 * scheduler that every session shares.
 */
public class Session3 {
    public static final Scheduler scheduler = new Scheduler();

    public final Dispatcher dispatcher = new Dispatcher(scheduler);

    public void postCommand(byte command, Object[] args) {
        dispatcher.post(new Message2.Packet(command, args), this, Thread.currentThread(), dispatcher.getTargets()[0]);
    }

    /** One thread that runs the sessions' messages in order until stopped. */
    public static final class Scheduler implements Executor {
        private final ExecutorService thread = Executors.newSingleThreadExecutor();

        @Override
        public void execute(Runnable task) {
            thread.execute(task);
        }

        public void stop() {
            thread.shutdown();
        }
    }
}
