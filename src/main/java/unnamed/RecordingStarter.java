/*
 * Starts an AudioRecorder session: checks the recorder is not already running, creates a
 * CallbackHolder whose handler becomes the recorder's output handler when recording is supported,
 * resets the start and finish flags, and posts a format check to that handler. If the format
 * cannot be recorded, the recorder is told its source closed.
 */
package unnamed;

public final class RecordingStarter implements Runnable {
    public final AudioRecorder recorder;
    public final AudioRecorder.AudioListener listener;

    public RecordingStarter(AudioRecorder recorder, AudioRecorder.AudioListener listener) {
        this.recorder = recorder;
        this.listener = listener;
    }

    @Override
    public final void run() {
        AudioRecorder recorder = this.recorder;
        // sourceClosing serves as the running guard: it must be false here and is set true below.
        Preconditions.checkState(this, !recorder.sourceClosing, "Already started");
        if (recorder.supportsRecording) {
            CallbackHolder holder = new CallbackHolder("com.nuance.dragon.toolkit.audio.sources.RecorderSource");
            recorder.pendingStop = holder;
            holder.start();
            // When recording is unsupported, sourceOutput keeps whatever handler it already held.
            recorder.sourceOutput = ((CallbackHolder) recorder.pendingStop).getHandler();
        }
        Logger3.log(this, "Starting recording");
        recorder.listener = listener;
        recorder.sourceClosing = true;
        recorder.started = false;
        recorder.finished = false;
        // The format check runs on the handler's thread after all fields above are set.
        recorder.sourceOutput.post(new Runnable() {
            @Override
            public final void run() {
                AudioRecorder recorder = RecordingStarter.this.recorder;
                boolean closed = recorder.canRecordFormat(recorder.audioType);
                // Called only when canRecordFormat returns false, so the argument is always false.
                if (!closed) {
                    RecordingStarter.this.recorder.handleSourceClosed2(closed);
                }
            }
        });
    }
}
