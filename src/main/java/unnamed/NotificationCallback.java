package unnamed;

import sky.com.R;

/**
 * Finishes a tap on the alert button by toggling the commentary alert from the state looked up
 * before the tap. It updates the button icon and changes the topic subscription to match.
 */
public final class NotificationCallback implements ResultCallback3 {
    public NotificationCallback(final NotificationClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onResult(final Object result) {
        NotificationState state = (NotificationState) result;
        // No stored state means alerts are off, so the tap turns them on; any stored state turns
        // them off.
        if (state == null) {
            listener.fragment.notificationButton.setBackgroundResource(R.drawable.ic_action_notif_on);
            TopicSubscriptions.subscribe(listener.fragment.commentaryAlertTopic, true);
        } else {
            listener.fragment.notificationButton.setBackgroundResource(R.drawable.ic_action_notif_outline);
            TopicSubscriptions.unsubscribe(listener.fragment.commentaryAlertTopic);
        }
    }

    public final NotificationClickListener listener;
}
