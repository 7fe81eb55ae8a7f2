/*
 * Switches the search screen into hearing mode after a 200 ms delay.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import sky.com.App;
import sky.com.R;

public final class ShowHearingTask implements Runnable {
    public final SearchFragment screen;

    public ShowHearingTask(SearchFragment screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        // new Handler() binds to the calling thread's Looper, so run must be called on a thread
        // that has one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                screen.voiceHelpView.setVisibility(View.GONE);
                screen.recordingHelpView.setText(R.string.hearing);
                // The voice button is dimmed to half opacity only when flagB is on.
                if (App.features.flagB) {
                    screen.voiceButton.setAlpha(0.5f);
                }
                screen.recording = false;
            }
        }, 200);
    }
}
