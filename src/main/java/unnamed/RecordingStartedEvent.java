package unnamed;

/** Posted to the main thread once a recorder has its first audio: its dictation is recording. */
public final class RecordingStartedEvent implements Runnable {
    public final AudioRecorder recorder;

    public RecordingStartedEvent(AudioRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public final void run() {
        Logger3.info(recorder, "Recording started");
        if (recorder.listener instanceof DictationCallbacks) {
            ((DictationCallbacks) recorder.listener).recording = true;
        }
    }
}
