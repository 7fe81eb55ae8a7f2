/*
 * Stops a recorder once: when its source is closing and started is still false, it sets started
 * and posts release through sourceOutput.
 */
package unnamed;

public final class RecordingStopper implements Runnable {
    public final AudioRecorder recorder;

    public RecordingStopper(AudioRecorder recorder) {
        super();
        this.recorder = recorder;
    }

    @Override
    public final void run() {
        Logger3.log(this, "Stopping recording");
        final AudioRecorder recorder = this.recorder;
        if (recorder.sourceClosing && !recorder.started) {
            // Set before posting, so a second run finds it true and posts nothing.
            recorder.started = true;
            recorder.sourceOutput.post(new Runnable() {
                @Override
                public final void run() {
                    RecordingStopper.this.recorder.release();
                }
            });
        }
    }
}
