package unnamed;

/** Handles a query's audio writer once its command task is prepared. */
public final class AudioWriterHandler {
    public final AudioWriter writer;

    public AudioWriterHandler(AudioWriter writer) {
        this.writer = writer;
    }
}
