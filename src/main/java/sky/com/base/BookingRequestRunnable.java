/*
 * Runs one queued remote booking request: it parses the request's JSON body, shows a progress
 * notice, posts the booking through the service, then shows either a success note or an error note
 * that names the program. All three notices get the same request key, built from the current time
 * in milliseconds. Any exception at any step, including a JSON parse error before the progress
 * notice, goes to the error branch.
 */
package sky.com.base;

import org.json.JSONObject;

import sky.com.App;
import sky.com.R;

import unnamed.PendingRemoteBooking;
import unnamed.DialogToastUtil;

public final class BookingRequestRunnable implements Runnable {

    public final PendingRemoteBooking request;

    public BookingRequestRunnable(PendingRemoteBooking request) {
        this.request = request;
    }

    @Override
    public final void run() {
        PendingRemoteBooking request = this.request;
        String requestKey = "" + System.currentTimeMillis();
        String message;
        String bookingFailureDetail;
        String programTitle = "";
        try {
            JSONObject parameterJson = new JSONObject(request.jsonBody);
            JSONObject bookingJson = parameterJson.optJSONObject("EjecutarRemoteBookingRequest");
            // The title stays empty when the body has no EjecutarRemoteBookingRequest object or
            // that object has no NombreEvento. The error detail is formatted with this same value.
            if (bookingJson != null)
                programTitle = bookingJson.optString("NombreEvento", "");
            DialogToastUtil.showNeutralNotice(0, App.instance.getString(R.string.rb_progress), requestKey);
            // The notice on the next lines is only reached if this call returns without throwing.
            SEL.service.postRemoteBooking(App.instance, parameterJson, request);
            message = App.instance.getString(R.string.rb_success);
            bookingFailureDetail = App.instance.getString(R.string.services_message_detail, programTitle, R.attr.buttonAcceptIcon, message);
            DialogToastUtil.showNoteNotice(R.string.rb_title, R.drawable.ic_action_record, message, bookingFailureDetail, requestKey);
        }
        catch (Exception ex) {
            // getMessage() can be null, for example for a bare NullPointerException. That null is
            // then passed to the error notice as the message.
            message = ex.getMessage();
            bookingFailureDetail = App.instance.getString(R.string.services_message_detail, programTitle, R.attr.buttonErrorIcon, message);
            DialogToastUtil.showErrorNotice(R.string.rb_title, R.drawable.ic_action_record, message, bookingFailureDetail, requestKey);
        }
    }
}
