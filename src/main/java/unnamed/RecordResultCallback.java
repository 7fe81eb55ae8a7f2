/*
 * Turns the result of a recording request for a BookingFragment's airing into a success note, a
 * remote booking attempt, or an error notice tagged with tag.
 */
package unnamed;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import sky.com.App;
import sky.com.R;
import sky.com.base.SEL;
import sky.com.model.Airing;
import sky.com.model.Receptor;

public final class RecordResultCallback implements ResultCallback3 {
    public final String tag;
    public final BookingFragment fragment;
    public final Activity activity;

    public RecordResultCallback(BookingFragment f, String tag, FragmentActivity activity) {
        this.fragment = f;
        this.tag = tag;
        this.activity = activity;
    }

    @Override
    public final void onResult(Object result) {
        // The result must be a RecordingManager.RecordingResult; any other object throws
        // ClassCastException.
        RecordingManager.RecordingResult res = (RecordingManager.RecordingResult)result;
        if (res.success) {
            String txtResult = res.message;
            // The notice body formats services_message_detail with the program title, an attribute
            // id and the result message.
            String body = App.instance.getString(R.string.services_message_detail, this.fragment.airing.getProgram().title, R.attr.buttonAcceptIcon, txtResult);
            DialogToastUtil.showNoteNotice(R.string.rb_title, R.drawable.ic_action_record, txtResult, body, this.tag);
            return;
        }

        // A remote booking is tried only with microphoneEnabled. It uses the fragment's airing,
        // its recordSeries choice and its selected receptor, along with the activity passed in at
        // construction.
        if(App.flags.microphoneEnabled) {
            HmcApiClient.ApiResponse response = res.response;
            // Unless the recording already exists, fall back to booking it remotely
            if (!(response instanceof HmcApiClient.ApiResponse)
                    || response == null
                    || response.body == null
                    || !response.body.contains("FORBIDDEN_REASON_RESOURCE_ALREADY_EXIST")) {

                Airing airing = this.fragment.airing;
                Receptor selectedReceptor = this.fragment.selectedReceptor;
                SEL.startRemoteBooking((FragmentActivity) this.activity, airing, this.fragment.recordSeries, selectedReceptor);
                return;
            }
        }

        // Reached when microphoneEnabled is off, or when the response body reports that the
        // resource already exists.
        String txtResult = res.message;
        String errorMessage = App.instance.getString(R.string.services_message_detail, this.fragment.airing.getProgram().title, R.attr.buttonErrorIcon, txtResult);
        DialogToastUtil.showErrorNotice(R.string.rb_title, R.drawable.ic_action_record, txtResult, errorMessage, this.tag);
    }
}
