/*
 * Record of one stream item: label, source, start time, auto-play flag and duration. The finished
 * flag is its only mutable field and starts false.
 */
package unnamed;

public final class StreamEntry {
    public final String label;
    public final String source;
    public final long startTime;
    public boolean finished;
    public final boolean autoPlay;
    public final long duration;

    public StreamEntry(String label, String source, long startTime, boolean autoPlay, long duration) {
        this.label = label;
        this.source = source;
        this.startTime = startTime;
        this.finished = false;
        this.autoPlay = autoPlay;
        this.duration = duration;
    }

    /**
     * Short form that turns auto-play off and sets the duration to 0.
     */
    public StreamEntry(long startTime, String label, String source) {
        this(label, source, startTime, false, 0);
    }
}
