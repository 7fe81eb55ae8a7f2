package unnamed;

import android.os.ConditionVariable;

/**
 * The speech SDK session a dictation runs in: the earcon it plays, whether it has finished (its gate
 * opens then), the callbacks it tells, and a cleanup that can be asked for and runs under its lock.
 */
public class RecognizerSession implements QueueSource.Listener {
    public PcmAudioSource pcmSource;
    public boolean finished;
    public final ConditionVariable gate = new ConditionVariable();
    public Lifecycle callbacks;
    public final Object lock = new Object();
    public boolean cleanupRequested;

    /** Lets go of the earcon and the callbacks; called under lock once cleanup was asked for. */
    public void cleanup() {
        cleanupRequested = false;
        pcmSource = null;
        callbacks = null;
    }
}
