package unnamed;

/**
 * A source of audio chunks that one listener reads, chunk by chunk, on the source's handler.
 */
public abstract class BaseAudioSource {
    public final AudioSource2 callbackHandler;
    public AudioSourceListener sourceListener;

    public BaseAudioSource(AudioSource2 callbackHandler) {
        this.callbackHandler = callbackHandler;
    }

    public abstract AudioType getAudioType();

    /** Whether more audio can still come. */
    public abstract boolean isActive();

    public abstract int getPendingCount();

    public abstract AudioChunk takeAudio();

    /** Tells a listener that connects now about audio already queued. */
    public void dispatchIfReady(AudioSourceListener listener) {
        if (getPendingCount() != 0) {
            listener.onAudioReady(this);
        }
    }

    /** Called once when the source has closed. */
    public void onClosed() {
    }

    /** Closes the source: its listener is let go and onClosed runs. */
    public void close() {
        sourceListener = null;
        onClosed();
    }
}
