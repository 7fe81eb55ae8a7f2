package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import sky.com.R;

/**
 * The animated form of ShowHearingTask: when the voice help has faded out it is hidden, the
 * recording help reads "hearing" again and the screen is no longer recording.
 */
public final class RecorderAnimationListener extends AnimatorListenerAdapter {
    public final SearchFragment screen;

    public RecorderAnimationListener(SearchFragment screen) {
        this.screen = screen;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // 8 is View.GONE.
        screen.voiceHelpView.setVisibility(8);
        screen.recordingHelpView.setText(R.string.hearing);
        screen.recording = false;
    }
}
