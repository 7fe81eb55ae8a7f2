package unnamed;

public abstract class SpeechTask extends SpeechBase {

    /** Whether the task streams its audio as it comes. */
    public boolean streaming;

    /** The parameter the task's audio is written under (its name). */
    public final String paramName;

    public SpeechTask(int speechCommand, String credentialsKey) {
        super(speechCommand, credentialsKey);
        paramName = credentialsKey;
    }

    public interface Callback {
    }

    /** Told when a task's audio is complete. */
    public interface Listener {
    }

    /** Opens the task's audio in the sink. */
    public abstract void start(AudioSink audioSink)
            throws com.nuance.a.a.a.b.b.e, com.nuance.a.a.a.b.b.f,
            com.nuance.a.b.a.b.b.e, com.nuance.a.b.a.b.b.f;

    /**
     * Subclasses record into the sink. Callers must handle the checked exceptions declared here.
     */
    public abstract boolean recognize(AudioSink audioSink, SpeechParams speechParams)
            throws com.nuance.a.a.a.b.b.e, com.nuance.a.a.a.b.b.f, com.nuance.a.a.a.b.b.g,
            com.nuance.a.b.a.b.b.e, com.nuance.a.b.a.b.b.f;

    public abstract void prepare();
}
