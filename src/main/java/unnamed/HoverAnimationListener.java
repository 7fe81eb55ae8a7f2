package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.lang.ref.WeakReference;

/** The animated form of HoverRunnable: the recording starts when the voice help has faded in. */
public final class HoverAnimationListener extends AnimatorListenerAdapter {
    public final VoiceRecorder.RecordingListener listener;
    public final SearchFragment fragment;

    public HoverAnimationListener(VoiceRecorder.RecordingListener listener, SearchFragment fragment) {
        this.listener = listener;
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        new HoverRunnable(listener, new WeakReference<>(fragment)).run();
    }
}
