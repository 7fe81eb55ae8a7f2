/*
 * Stops a dx2 source in two steps: right away it requires k to be true, failing the check
 * otherwise, and clears k; the rest runs later as a task handed to a_4.a, which calls k(), sets j,
 * checks the listener h for null and clears i.
 */
package unnamed;

public final class AudioStopRunnable implements Runnable {
    public final dx2 recorder;
    public AudioStopRunnable(dx2 audioStreamer) {
        recorder = audioStreamer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        dx2 recorder = this.recorder;
        StateChecks.checkState(this, recorder.k, "Audio Source cannot be stopped; already inactive.");
        // k is cleared before the task is queued, so a second run in between fails the check at
        // once.
        recorder.k = false;
        recorder.a_4.a(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                AudioStopRunnable.this.recorder.k();
                dx2 source = AudioStopRunnable.this.recorder;
                source.j = true;
                dx2.a listener = source.h;
                if (listener != null) {
                    listener.getClass();
                }
                AudioStopRunnable.this.recorder.i = false;
            }
        });
    }
}
