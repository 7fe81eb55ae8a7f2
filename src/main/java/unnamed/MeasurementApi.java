/*
 * Declares sixteen calls to the measurement module. Every method returns void, and queries send
 * their answers back through a ScreenListener. MeasurementApiStub.Proxy numbers its transactions 1
 * to 16 in this declaration order, so a new or moved method also needs matching code there.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.measurement.zzcl;

/** The measurement module's API, as the client's tasks call it. */
public interface MeasurementApi {
    /**
     * The proxy writes params unconditionally, so it must not be null.
     */
    void initialize(IObjectWrapper context, zzcl params, long timestamp);

    void getMaxUserProperties(String origin, ScreenListener listener);

    void getCurrentScreenClass(ScreenListener listener);

    void getCurrentScreenName(ScreenListener listener);

    void getCachedAppInstanceId(ScreenListener listener);

    void getConditionalUserProperties(String origin, String name, ScreenListener listener);

    void clearConditionalUserProperty(String origin, String name, Bundle params);

    /**
     * enabled travels as an int, 1 or 0.
     */
    void setUserProperty(String origin, String name, IObjectWrapper value, boolean enabled, long timestamp);

    void onActivityStarted(IObjectWrapper activity, long timestamp);

    void onActivityPaused(IObjectWrapper activity, long timestamp);

    void onActivityStopped(IObjectWrapper activity, long timestamp);

    void generateEventId(ScreenListener listener);

    void setSessionDuration(String value, long timestamp);

    void getUserProperties(String origin, String name, boolean includeInternal, ScreenListener listener);

    void resetEventsEnabled(String origin, long timestamp);

    void setConditionalUserProperty(Bundle property, long timestamp);
}
