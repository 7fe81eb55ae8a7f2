/*
 * Forwards measurement SDK events to an analytics receiver, filtered by the sink's set of event
 * names. Each accepted event becomes a new Bundle carrying one string, which is handed to the
 * sink's listener as message type 2.
 */
package unnamed;

import android.os.Bundle;

import java.util.HashSet;

public final class AnalyticsEventListener implements MeasurementSdk.EventListener {
  public final EventSink eventSink;

  public AnalyticsEventListener(EventSink eventSink) {
    this.eventSink = eventSink;
  }

  @Override
  public final void onEvent(long timestamp, Bundle data, String area, String name) {
    EventSink eventSink = this.eventSink;
    // Only subscribed event names are forwarded.
    if (!eventSink.eventNames.contains(name)) {
      return;
    }
    Bundle message = new Bundle();
    HashSet names = AnalyticsConstants.names;
    // Uses the mapped name from the lookup tables when one exists.
    String mappedName = ArrayLookup.findMatching(name, EventNameTables.keys, EventNameTables.values);
    // Unmapped names pass through unchanged under the "events" key.
    message.putString("events", mappedName != null ? mappedName : name);
    ((AnalyticsEventReceiver) eventSink.listener).onMessage(2, message);
  }
}
