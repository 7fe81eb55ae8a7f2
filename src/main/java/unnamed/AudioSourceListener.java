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
}
