/*
 * Carries one audio underrun report, an int and two longs, so it can be passed to a handler or
 * executor and later replayed as a single underrun call on the event dispatcher.
 */
package unnamed;

public final class AudioEventRunnable implements Runnable {
    public final com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher eventSource;

    public final int intArg;
    public final long firstLongArg;
    public final long secondLongArg;

    public AudioEventRunnable(com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher eventSource, int intArg, long firstLongArg, long secondLongArg) {
        this.eventSource = eventSource;
        this.intArg = intArg;
        this.firstLongArg = firstLongArg;
        this.secondLongArg = secondLongArg;
    }

    @Override
    public final void run() {
        this.eventSource.underrun(this.intArg, this.firstLongArg, this.secondLongArg);
    }
}
