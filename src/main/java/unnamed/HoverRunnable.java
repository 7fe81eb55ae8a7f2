package unnamed;

import java.lang.ref.WeakReference;

/**
 * Runs once the voice help is shown after a press on the voice button: starts the recorder with
 * its listener and waveform and the 7-second progress bar. A press already released, or a screen
 * already gone, starts nothing.
 */
public final class HoverRunnable implements Runnable {
    public final VoiceRecorder.RecordingListener listener;
    public final WeakReference<SearchFragment> fragmentRef;

    public HoverRunnable(VoiceRecorder.RecordingListener listener, WeakReference<SearchFragment> fragmentRef) {
        this.listener = listener;
        this.fragmentRef = fragmentRef;
    }

    @Override
    public final void run() {
        SearchFragment fragment = fragmentRef.get();
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        if (fragment.released) {
            fragment.resetVoiceState();
            return;
        }
        VoiceRecorder recorder = fragment.recorder;
        recorder.listener = listener;
        recorder.waveformView = fragment.waveformView;
        recorder.started = true;
        recorder.start();
        fragment.recordingProgress.startAnimation(fragment.progressAnimation);
    }
}
