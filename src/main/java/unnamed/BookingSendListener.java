package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

/**
 * The booking screen's send button: asks the selected receptor to record the airing (the whole
 * series when recordSeries is set) and closes the screen. The outcome is shown as a notice tagged
 * "rb:" plus the airing key, the tag RecordingManager.startRecording also uses.
 */
public final class BookingSendListener implements View.OnClickListener {
    public final BookingFragment fragment;

    public BookingSendListener(BookingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BookingFragment fragment = this.fragment;
        FragmentActivity activity = fragment.getActivity();
        String tag = "rb:" + fragment.airing.getAiringKey();
        RecordingManager.startRecording(activity, fragment.airing, fragment.recordSeries, fragment.selectedReceptor,
            new RecordResultCallback(fragment, tag, activity));
        fragment.finishWithResult(null, -1);
    }
}
