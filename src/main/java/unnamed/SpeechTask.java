package unnamed;

public abstract class SpeechTask extends SpeechBase {

    public SpeechTask(int speechCommand, String credentialsKey) {
        super(speechCommand, credentialsKey);
    }

    public interface Callback {
    }

    /**
     * Subclasses record into the sink. Callers must handle the checked exceptions declared here.
     */
    public abstract boolean recognize(AudioSink audioSink, SpeechParams speechParams)
            throws com.nuance.a.a.a.b.b.e, com.nuance.a.a.a.b.b.f, com.nuance.a.a.a.b.b.g,
            com.nuance.a.b.a.b.b.e, com.nuance.a.b.a.b.b.f;

    public abstract void prepare();
}
