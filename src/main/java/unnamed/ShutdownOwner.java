package unnamed;

import com.nuance.speechkit.RecognitionService;

import java.util.LinkedList;
import java.util.concurrent.Executor;

/**
 * Owns the queue of command transactions, highest priority first, and runs them one by one on
 * its executor against the recognition service; after shutdown it takes none.
 */
public class ShutdownOwner extends RecognitionCallback {
    public final LinkedList queue = new LinkedList();
    public final Executor executor;
    /** Runs the controller's notices on its executor. */
    public final Dispatcher dispatcher;
    public boolean isShutdown;
    public boolean running;

    public ShutdownOwner(int kind, Executor executor) {
        super(kind);
        this.executor = executor;
        this.dispatcher = new Dispatcher(executor);
    }

    public static void processQueue(final ShutdownOwner owner) {
        if (owner.running || owner.isShutdown || owner.queue.isEmpty()) {
            return;
        }
        owner.running = true;
        final CommandTransaction transaction = (CommandTransaction) owner.queue.removeFirst();
        owner.executor.execute(new Runnable() {
            @Override
            public final void run() {
                RecognitionEvent event;
                do {
                    event = RecognitionService.recognize(transaction);
                    if (!transaction.recognizer.stopped) {
                        transaction.onTransactionResult2(event, event.isFinal());
                    }
                } while (!event.isFinal());
                owner.running = false;
                processQueue(owner);
            }
        });
    }
}
