/*
 * Marks its notices topic in TopicSubscriptions when onResult receives a null NotificationState;
 * any non-null result leaves the topic unmarked.
 */
package sky.com.skyservices;

import unnamed.NotificationState;
import unnamed.ResultCallback3;
import unnamed.TopicSubscriptions;

public final class PrefetchCallback implements ResultCallback3 {
    public final String topic;

    public PrefetchCallback(String str) {
        this.topic = str;
    }

    @Override
    public final void onResult(Object obj) {
        if (((NotificationState) obj) == null) {
            TopicSubscriptions.markTopic(this.topic, true);
        }
    }
}
