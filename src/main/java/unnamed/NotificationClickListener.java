/*
 * Handles taps on the match alert button by looking up the stored state of the fragment's
 * commentary topic on the alert executor, then passing the result to NotificationCallback, which
 * toggles the alert.
 */
package unnamed;

import android.view.View;

public final class NotificationClickListener implements View.OnClickListener {
    public NotificationClickListener(final MatchDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {

        // Without an event id in the arguments no topic exists, so the tap is ignored.
        if (fragment.commentaryAlertTopic == null) {
            return;
        }

        NotificationStore st = NotificationStore.getInstance();
        NotificationCallback callback = new NotificationCallback(this);
        String topic = fragment.commentaryAlertTopic;

        ExecutorHolder2.alertExecutor.execute(new NotificationTask(st, topic, callback));
    }

    public final MatchDetailFragment fragment;
}
