package unnamed;

/**
 * Reads a file source to its end on the calling thread, in the given format (null for the source's
 * own): the source queues each chunk and signals its listener.
 */
public final class StreamPump implements Runnable {
    public final FileAudioSource stream;
    public final AudioType format;

    public StreamPump(FileAudioSource stream, AudioType format) {
        this.stream = stream;
        this.format = format;
    }

    @Override
    public void run() {
        stream.canRecordFormat(format != null ? format : stream.format);
    }
}
