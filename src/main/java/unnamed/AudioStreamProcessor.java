package unnamed;

import java.util.ArrayList;

/**
 * Takes the audio of a file source for a PcmAudioSource: connected to the stream, it keeps each chunk
 * the stream hands out and, once the stream has no more to give, marks the clip ready and tells its
 * listeners.
 */
public final class AudioStreamProcessor extends AudioSourceListener {
    /** Told about the processing; its callers need no calls from it. */
    public interface Listener {
    }

    public Listener listener;
    public PcmAudioSource source;
    public final ArrayList<AudioChunk> chunks = new ArrayList<>();

    public AudioStreamProcessor(Object sourceId) {
        super(sourceId);
    }

    /** Reads stream from now on, including what it already holds. */
    public void process(FileAudioSource stream) {
        stream.sourceListener = this;
        stream.dispatchIfReady(this);
    }

    @Override
    public void onAudioAvailable(BaseAudioSource stream) {
        take(stream);
    }

    @Override
    public void onAudioReady(BaseAudioSource stream) {
        take(stream);
    }

    private void take(BaseAudioSource stream) {
        for (AudioChunk chunk = stream.takeAudio(); chunk != null; chunk = stream.takeAudio()) {
            chunks.add(chunk);
        }
        PcmAudioSource clip = source;
        if (!stream.isActive() && clip != null && !clip.ready) {
            clip.ready = true;
            for (Object item : clip.listeners) {
                ((PcmAudioSource.Listener) item).onReady();
            }
        }
    }
}
