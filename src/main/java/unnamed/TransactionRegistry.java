package unnamed;

/** The speech SDK's registry of transactions, made once. */
public final class TransactionRegistry {
    public static TransactionRegistry instance;
}
