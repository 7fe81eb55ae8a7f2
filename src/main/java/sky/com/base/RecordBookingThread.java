/*
 * Books a recording of an airing on a receptor in the background. It follows the same order as the
 * pay-per-view purchase: receptor check, progress notice, a 30-second "be patient" check, the
 * booking call, then a note sharing requestKey. SEL.runningBookings holds 1 under requestKey
 * during queueRemoteBooking and 2 after it returns. The entry is removed at the end. The notice
 * details are filled with the program's type field.
 */
package sky.com.base;

import android.content.Context;

import sky.com.App;
import sky.com.R;
import sky.com.model.Airing;
import sky.com.model.Receptor;
import sky.com.model.SubscriptionAccount;

import unnamed.DialogToastUtil;

public final class RecordBookingThread extends Thread {

    public final Context context;
    public final Receptor receptor;
    public final String requestKey;
    public final Airing airing;
    public final boolean scheduled;

    public RecordBookingThread(androidx.fragment.app.FragmentActivity context, Receptor receptor, String requestKey, Airing airing, boolean scheduled) {
        this.context = context;
        this.receptor = receptor;
        this.requestKey = requestKey;
        this.airing = airing;
        this.scheduled = scheduled;
    }

    @Override
    public final void run() {
        final Receptor receptor = this.receptor;
        final Airing airing = this.airing;
        final String requestKey = this.requestKey;
        final Context context = this.context;
        // Minimum priority keeps this background booking from competing with UI work.
        this.setPriority(Thread.MIN_PRIORITY);

        try {
            SubscriptionAccount session = SEL.getSession(context);
            // The receptor's model is what gets checked against the session. A SystemException
            // here skips the progress notice and goes straight to the error note.
            SEL.service.checkReceptor((androidx.fragment.app.FragmentActivity) context, receptor.model, session);
            DialogToastUtil.showNeutralNotice(0, context.getString(R.string.rb_progress), requestKey);
            // This runs 30 seconds later. State 1 means queueRemoteBooking has not returned yet.
            // State 2, or no entry after the removal at the end, means the booking is already
            // finished, so no notice is shown.
            Runnable patientThreadHost = new Runnable() {
                @Override
                public void run() {
                    // If request is still running
                    Integer state = (Integer) SEL.runningBookings.get(requestKey);
                    if (state != null && state == 1)
                        DialogToastUtil.showNeutralNotice(0, context.getString(R.string.rb_be_patient), requestKey);
                }
            };
            App.scheduleInSeconds(patientThreadHost, 30L);
            SEL.runningBookings.put(requestKey, 1);
            // The scheduled flag is passed through unchanged. The boolean returned decides which
            // note follows.
            boolean newBooking = SEL.service.queueRemoteBooking((androidx.fragment.app.FragmentActivity) context, session, airing, this.scheduled, receptor);
            SEL.runningBookings.put(requestKey, 2);
            // true shows the "scheduled" notice through showScheduledNotice. false shows the plain
            // success note.
            if (newBooking) {
                String bookingMessage = context.getString(R.string.rb_scheduled);
                String bookingSuccessDetail = context.getString(R.string.services_message_detail, airing.getProgram().type, R.attr.buttonAcceptIcon, bookingMessage);
                DialogToastUtil.showScheduledNotice(R.string.rb_title, R.drawable.ic_action_record, bookingMessage, bookingSuccessDetail, requestKey);
            }
            else {
                String bookingMessage = context.getString(R.string.rb_success);
                String bookingSuccessDetail = context.getString(R.string.services_message_detail, airing.getProgram().type, R.attr.buttonAcceptIcon, bookingMessage);
                DialogToastUtil.showNoteNotice(R.string.rb_title, R.drawable.ic_action_record, bookingMessage, bookingSuccessDetail, requestKey);
            }
        }
        catch (SystemException ex) {
            String message = ex.resolveMessage((androidx.fragment.app.FragmentActivity) context);
            String bookingFailureDetail = context.getString(R.string.services_message_detail, airing.getProgram().type, R.attr.buttonErrorIcon, message);
            DialogToastUtil.showErrorNotice(R.string.rb_title, R.drawable.ic_action_record, message, bookingFailureDetail, requestKey);
        }
        // This runs after both the success and the SystemException paths, so the delayed check
        // above finds no entry once the booking ends.
        SEL.runningBookings.remove(requestKey);
    }
}
