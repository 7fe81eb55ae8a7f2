package unnamed;

/**
 * A speech session: its options (language, ...), its connection, the executor of its callbacks and
 * the player of its earcons, and its manager.
 */
public final class TransactionState {
    public SessionCache options;
    public SpeechConnection connection;
    public CallbackExecutor executor;
    public boolean cancelled;
    public EarconPlayer player;
    public MatchController controller;
}
