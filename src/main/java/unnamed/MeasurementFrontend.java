package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/** The measurement calls the app makes through AppMeasurementWrapper, which queues each on its host. */
public interface MeasurementFrontend {
    long generateEventId();

    String getAppInstanceId();

    String getCurrentScreenName();

    String getGmpAppId();

    String getCurrentScreenClass();

    void setMinimumSessionDuration(String value);

    void logEvent(String origin, String name, Bundle params);

    List getConditionalUserProperties(String origin, String name);

    Map getUserProperties(String origin, String name, boolean includeInternal);

    void resetEventsEnabled(String origin);

    int getMaxUserProperties(String origin);

    void setConditionalUserProperty(Bundle property);

    void setUserProperty(String origin, String name, Bundle value);
}
