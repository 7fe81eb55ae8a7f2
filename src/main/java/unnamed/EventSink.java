package unnamed;

import com.google.firebase.analytics.connector.AnalyticsConnector.AnalyticsConnectorListener;

import java.util.HashSet;
import java.util.Set;

/** The analytics connector's subscriber: the event names it asked for and the listener told of them. */
public final class EventSink {
    public final Set<String> eventNames = new HashSet<>();
    public final AnalyticsConnectorListener listener;

    public EventSink(AnalyticsConnectorListener listener) {
        this.listener = listener;
    }
}
