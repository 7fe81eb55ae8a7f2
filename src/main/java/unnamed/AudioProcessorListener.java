package unnamed;

/**
 * Told when chunks were queued on a running AudioProcessor.
 */
public interface AudioProcessorListener {
    void onChunksQueued(AudioProcessor processor);
}
