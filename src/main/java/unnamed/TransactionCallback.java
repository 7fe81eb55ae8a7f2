package unnamed;

/** Told about the end of a transaction (a role of DictationCallbacks). */
public interface TransactionCallback {
}
