package unnamed;

/** Ends a dictation's recording when its endpointer finds the end of speech. */
public final class EndpointSink {
    public DictationCallbacks listener;
    public boolean started;
    public boolean stopped;

    public final void connect(SpeechEndpointer endpointer) {
        endpointer.sink = this;
        started = true;
    }

    public final void onEndOfSpeech() {
        if (started && !stopped) {
            stopped = true;
            if (listener != null && listener.endpointingEnabled && listener.recording) {
                listener.stopRecording();
            }
        }
    }
}
