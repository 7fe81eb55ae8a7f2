package unnamed;

/** A dictation's audio chain: its source, the recorder thread and the request sending the audio. */
public final class AudioPipeline {
    public static final class Request {
        public PendingCallback handle;
    }

    public BaseAudioSource source;
    public StopListener recorder;
    public Request pendingRequest;
}
