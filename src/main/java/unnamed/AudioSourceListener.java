package unnamed;

/**
 * Receives the audio of a source; a listener overrides what it needs.
 */
public abstract class AudioSourceListener {
    public final Object sourceId;

    public AudioSourceListener(Object sourceId) {
        this.sourceId = sourceId;
    }

    /** New audio was queued on the source. */
    public void onAudioAvailable(BaseAudioSource source) {
    }

    /** The source already holds audio when the listener connects. */
    public void onAudioReady(BaseAudioSource source) {
    }

    /** The AudioSource this listener reads, while connected. */
    public AudioSource connectedSource;

    /** Starts reading source: from now on it queues its chunks for this listener. */
    public void connect(AudioSource source) {
        connectedSource = source;
        source.addListener(this);
    }

    /** Stops reading the connected source; what it still queued for this listener is dropped. */
    public void cancel() {
        AudioSource source = connectedSource;
        connectedSource = null;
        if (source != null) {
            source.removeListener(this);
            onSourceDisconnected();
        }
    }

    /** The listener was disconnected from its source (cancel). */
    public void onSourceDisconnected() {
    }

    /** Whether the listener takes audio of format; any, unless it says otherwise. */
    public boolean supportsFormat(AudioType format) {
        return true;
    }

    /** The source started. */
    public void onStart(AudioSource source) {
    }

    /** The source closed: no more chunks will come. */
    public void onSourceClosed(AudioSource source) {
    }

    /** The source queued chunks for this listener (countPending, readChunk). */
    public void pump(AudioSource source) {
    }
}
