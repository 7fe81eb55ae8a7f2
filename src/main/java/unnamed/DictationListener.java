package unnamed;

import com.nuance.speechkit.TransactionException;

/** Told when a dictation fails. */
public interface DictationListener {
    void onError(TransactionException error);
}
