/*
 * Adapts a MeasurementHost to the MeasurementFrontend interface by turning every call into a task
 * queued on that host. Each getter pairs its task with a fresh ScreenListener, blocks on await for
 * a per-call limit in milliseconds (50 up to 10000), and casts the reply to the type it expects.
 * Setters only enqueue their task and return without waiting. Some getters substitute a fallback
 * when no usable reply arrives: a random id, an empty list or map, or 25.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class AppMeasurementWrapper implements MeasurementFrontend {
    /**
     * Every task built here gets this same host, and the fallback path of generateEventId
     * increments a counter stored on it.
     */
    public final MeasurementHost appMeasurement;

    public AppMeasurementWrapper(MeasurementHost measurementHost) {
        this.appMeasurement = measurementHost;
    }

    @Override // unnamed.AppMeasurementService
    public final long generateEventId() {
        MeasurementHost measurementHost = this.appMeasurement;
        ScreenListener screenListener = new ScreenListener();
        measurementHost.enqueue(new EventIdTask(measurementHost, screenListener));
        // Waits at most 500 ms for the queued task to report an id.
        Long l = (Long) ScreenListener.cast(screenListener.await(500L), Long.class);
        if (l == null) {
            // Fallback id: a Random seeded with nanoTime XOR currentTimeMillis, plus the host's
            // counter after incrementing it. For example, nextLong 100 with the counter at 4 gives
            // 100 + 5 = 105, and the counter stays at 5 for the next fallback.
            long nextLong = new Random(System.nanoTime() ^ System.currentTimeMillis()).nextLong();
            MeasurementHost measurementHost2 = this.appMeasurement;
            int i = measurementHost2.eventCounter + 1;
            measurementHost2.eventCounter = i;
            return nextLong + i;
        }
        return l.longValue();
    }

    @Override // unnamed.AppMeasurementService
    public final String getAppInstanceId() {
        MeasurementHost measurementHost = this.appMeasurement;
        ScreenListener screenListener = new ScreenListener();
        measurementHost.enqueue(new ActivityCallbackTask(measurementHost, screenListener));
        // Uses a 50 ms wait, much shorter than the 500 ms the other string getters allow.
        return (String) ScreenListener.cast(screenListener.await(50L), String.class);
    }

    @Override // unnamed.AppMeasurementService
    public final String getCurrentScreenName() {
        MeasurementHost measurementHost = this.appMeasurement;
        ScreenListener screenListener = new ScreenListener();
        measurementHost.enqueue(new ScreenReportTask(measurementHost, screenListener));
        return (String) ScreenListener.cast(screenListener.await(500L), String.class);
    }

    @Override // unnamed.AppMeasurementService
    public final String getGmpAppId() {
        MeasurementHost measurementHost = this.appMeasurement;
        ScreenListener screenListener = new ScreenListener();
        measurementHost.enqueue(new ActivityLifecycleTask(measurementHost, screenListener));
        return (String) ScreenListener.cast(screenListener.await(500L), String.class);
    }

    @Override // unnamed.AppMeasurementService
    public final String getCurrentScreenClass() {
        MeasurementHost measurementHost = this.appMeasurement;
        ScreenListener screenListener = new ScreenListener();
        // FrontendTask is built with mode 1 and a listener here, whereas resetEventsEnabled builds
        // it with mode 0 and a string. The int argument selects which of the two it does.
        measurementHost.enqueue(new FrontendTask(measurementHost, screenListener, 1));
        return (String) ScreenListener.cast(screenListener.await(500L), String.class);
    }

    @Override // unnamed.AppMeasurementService
    public final void setMinimumSessionDuration(String str) {
        MeasurementHost measurementHost = this.appMeasurement;
        measurementHost.enqueue(new SessionDurationTask(measurementHost, str));
    }

    @Override // unnamed.AppMeasurementService
    public final void logEvent(String str, String str2, Bundle bundle) {
        MeasurementHost measurementHost = this.appMeasurement;
        // Queues a ClearConditionalUserPropertyTask carrying both strings and the bundle. No reply
        // is awaited.
        measurementHost.enqueue(new ClearConditionalUserPropertyTask(measurementHost, str, str2, bundle));
    }

    @Override // unnamed.AppMeasurementService
    public final List getConditionalUserProperties(String str, String str2) {
        MeasurementHost measurementHost = this.appMeasurement;
        ScreenListener screenListener = new ScreenListener();
        measurementHost.enqueue(new GetConditionalUserPropertiesTask(measurementHost, str, str2, screenListener));
        // Allows up to 5 s. A null cast result becomes an immutable empty list, so callers never
        // receive null from this method.
        List list = (List) ScreenListener.cast(screenListener.await(5000L), List.class);
        return list == null ? Collections.emptyList() : list;
    }

    @Override // unnamed.AppMeasurementService
    public final Map getUserProperties(String str, String str2, boolean z) {
        MeasurementHost measurementHost = this.appMeasurement;
        ScreenListener screenListener = new ScreenListener();
        measurementHost.enqueue(new UserPropertiesTask(measurementHost, str, str2, z, screenListener));
        BaseBundle await = screenListener.await(5000L);
        // A missing or empty reply bundle yields an immutable empty map.
        if (await == null || await.size() == 0) {
            return Collections.emptyMap();
        }
        HashMap hashMap = new HashMap(await.size());
        for (String str3 : await.keySet()) {
            Object obj = await.get(str3);
            // Only Double, Long and String values are copied, and other types are dropped. For
            // example, a bundle {a: 3L, b: true} becomes {a: 3L}.
            if ((obj instanceof Double) || (obj instanceof Long) || (obj instanceof String)) {
                hashMap.put(str3, obj);
            }
        }
        return hashMap;
    }

    @Override // unnamed.AppMeasurementService
    public final void resetEventsEnabled(String str) {
        MeasurementHost measurementHost = this.appMeasurement;
        measurementHost.enqueue(new FrontendTask(measurementHost, str, 0));
    }

    @Override // unnamed.AppMeasurementService
    public final int getMaxUserProperties(String str) {
        MeasurementHost measurementHost = this.appMeasurement;
        ScreenListener screenListener = new ScreenListener();
        // MeasurementTask2 with mode 1 runs its default branch, which asks the API for the max
        // user properties. Its cancel completes this listener with null.
        measurementHost.enqueue(new MeasurementTask2(measurementHost, str, screenListener, 1));
        // Waits up to 10 s. If no Integer comes back, 25 is returned.
        Integer num = (Integer) ScreenListener.cast(screenListener.await(10000L), Integer.class);
        if (num == null) {
            return 25;
        }
        return num.intValue();
    }

    @Override // unnamed.AppMeasurementService
    public final void setConditionalUserProperty(Bundle bundle) {
        MeasurementHost measurementHost = this.appMeasurement;
        // Mode 0 selects one of SetConditionalPropertyTask's behaviours. The call returns at once.
        measurementHost.enqueue(new SetConditionalPropertyTask(measurementHost, bundle, 0));
    }

    @Override // unnamed.AppMeasurementService
    public final void setUserProperty(String str, String str2, Bundle bundle) {
        MeasurementHost measurementHost = this.appMeasurement;
        measurementHost.enqueue(new SetUserPropertyTask(measurementHost, str, str2, bundle));
    }
}
