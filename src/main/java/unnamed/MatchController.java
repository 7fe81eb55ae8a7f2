package unnamed;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

/**
 * The speech session's manager: its transactions, the one running, its connection to the
 * recognition service (the primary or the secondary protocol stack, as its config says) and the
 * session id the service gave it.
 */
public final class MatchController extends ShutdownOwner {
    public static final class Config {
        public boolean useSecondaryStack;
        public boolean waitForSignal;
    }

    public final Config config;
    public final ArrayList<CommandTransaction> transactions = new ArrayList<>();
    public CommandTransaction currentTransaction;
    public boolean initialized;
    public boolean released;
    public boolean signalled;
    public SpeechConnection primaryConnection;
    public SpeechConnection secondaryConnection;
    public ExecutorService primaryManager;
    public ExecutorService secondaryManager;
    public boolean hasSessionId;
    public String sessionId;
    /** Told the session's forwarded text and cancel times (through a ForwardingListener); may be null. */
    public ValueListener listener;

    public MatchController(int kind, java.util.concurrent.Executor executor, Config config) {
        super(kind, executor);
        this.config = config;
    }
}
