package unnamed;

import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzab;
import com.google.android.gms.measurement.internal.zzav;
import com.google.android.gms.measurement.internal.zzll;
import com.google.android.gms.measurement.internal.zzp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The measurement service: it keeps, for each app, its events, user properties, conditional user
 * properties, default event parameters, session start, current screen and instance id. Stores run
 * on the runtime's worker thread.
 */
public class MeasurementServiceImpl extends MeasurementServiceStub {
    public final AppContext appContext;
    public final MeasurementLogger logger = new MeasurementLogger();
    public final Set<String> activeApps = new HashSet<>();
    public final Map<String, List<zzav>> events = new HashMap<>();
    public final Map<String, Map<String, StoredUserProperty>> userProperties = new HashMap<>();
    public final Map<String, List<zzab>> conditionalProperties = new HashMap<>();
    public final Map<String, Bundle> defaultEventParameters = new HashMap<>();
    public final Map<String, Long> sessionStarts = new HashMap<>();
    public final Map<String, String> instanceIds = new HashMap<>();
    /** The current screen: when it was set, its label, its class and the app's package. */
    public long screenTime;
    public String screenLabel, screenClass, screenPackage;

    public MeasurementServiceImpl(AppContext appContext) {
        super(MeasurementServiceProxy.DESCRIPTOR);
        this.appContext = appContext;
    }

    public final MeasurementWorker getExecutor() {
        return appContext.store;
    }

    public final MeasurementLogger getLogger() {
        return logger;
    }

    public final void runTask(Runnable task) {
        appContext.store.executor.execute(task);
    }

    public final synchronized void setAppActive(String appId, boolean active) {
        if (active) {
            activeApps.add(appId);
        } else {
            activeApps.remove(appId);
        }
    }

    private static String appId(zzp app) {
        Preconditions.checkNotNull(app);
        Preconditions.checkNotEmpty(app.m);
        return app.m;
    }

    public final void registerApp(zzp app) {
        setAppActive(appId(app), true);
    }

    public final void unregisterApp(zzp app) {
        setAppActive(appId(app), false);
    }

    /** Makes the app known before its user properties are read. */
    public final void prepareUserPropertyQuery(zzp app) {
        registerApp(app);
    }

    @Override
    public final void logEvent(zzav event, zzp app) {
        Preconditions.checkNotNull(event);
        String appId = appId(app);
        setAppActive(appId, true);
        runTask(new EventTask(this, event, appId, 1));
    }

    public final synchronized void storeEvent(String appId, zzav event) {
        List<zzav> list = events.get(appId);
        if (list == null) {
            events.put(appId, list = new ArrayList<>());
        }
        list.add(event);
    }

    /** The event as it goes over the wire. */
    public final byte[] getEventBytes(zzav event, String packageName) {
        Parcel parcel = Parcel.obtain();
        try {
            event.writeToParcel(parcel, 0);
            return parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public final byte[] sendEvent(zzav event, String packageName) {
        return getEventBytes(event, packageName);
    }

    public final void recordEvent(long time, String label, String screenClass, String packageName) {
        setCurrentScreen(time, label, screenClass, packageName);
    }

    public final synchronized void setCurrentScreen(long time, String label, String screenClass, String packageName) {
        this.screenTime = time;
        this.screenLabel = label;
        this.screenClass = screenClass;
        this.screenPackage = packageName;
    }

    public final synchronized String getAppInstanceId(zzp app) {
        String appId = appId(app);
        String id = instanceIds.get(appId);
        if (id == null) {
            instanceIds.put(appId, id = UUID.randomUUID().toString());
        }
        return id;
    }

    /** Sets the property for the app, or removes it when its value is null. */
    public final synchronized void setUserProperty(zzll property, zzp app) {
        String appId = appId(app);
        Map<String, StoredUserProperty> properties = userProperties.get(appId);
        if (properties == null) {
            userProperties.put(appId, properties = new HashMap<>());
        }
        if (property.value == null) {
            properties.remove(property.name);
        } else {
            properties.put(property.name, new StoredUserProperty(appId, property.origin, property.name, property.timestamp, property.value));
        }
    }

    public final synchronized List<StoredUserProperty> storedUserProperties(String appId) {
        Map<String, StoredUserProperty> properties = userProperties.get(appId);
        return properties == null ? new ArrayList<>() : new ArrayList<>(properties.values());
    }

    @Override
    public final List getUserProperties(String origin, String namePrefix, boolean includeInternal, zzp app) {
        return getUserPropertiesByOrigin(appId(app), origin, namePrefix, includeInternal);
    }

    @Override
    public final List getUserProperties(String appId, String origin, String namePrefix, boolean includeInternal) {
        return getUserPropertiesByOrigin(appId, origin, namePrefix, includeInternal);
    }

    /** The app's properties of that origin (any, when null) whose names start with the prefix. */
    public final List<zzll> getUserPropertiesByOrigin(String appId, String origin, String namePrefix, boolean includeInternal) {
        List<zzll> list = new ArrayList<>();
        for (StoredUserProperty property : storedUserProperties(appId)) {
            if ((origin == null || origin.equals(property.origin)) && matches(property.name, namePrefix)
                    && (includeInternal || !HelperUtils.isReservedName(property.name))) {
                list.add(new zzll(property));
            }
        }
        return list;
    }

    private static boolean matches(String name, String prefix) {
        return prefix == null || name != null && name.startsWith(prefix);
    }

    @Override
    public final void addConditionalProperty(zzab property, zzp app) {
        Preconditions.checkNotNull(property);
        String appId = appId(app);
        setAppActive(appId, true);
        runTask(new StatusTask(3, this, new zzab(appId, new Bundle(property.values))));
    }

    /** Keeps the property in place of one of the same name and origin. */
    public final synchronized void storeConditionalProperty(zzab property) {
        List<zzab> list = conditionalProperties.get(property.m);
        if (list == null) {
            conditionalProperties.put(property.m, list = new ArrayList<>());
        }
        String name = property.values.getString("name");
        String origin = property.values.getString("origin");
        for (int i = list.size() - 1; i >= 0; i--) {
            Bundle values = list.get(i).values;
            if (HelperUtils.areEqual(name, values.getString("name")) && HelperUtils.areEqual(origin, values.getString("origin"))) {
                list.remove(i);
            }
        }
        list.add(property);
    }

    @Override
    public final List<zzab> getConditionalUserProperties(String origin, String namePrefix, zzp app) {
        return getFilteredConditionalProperties(appId(app), origin, namePrefix);
    }

    public final List<zzab> getConditionalProperties(String origin, String namePrefix, zzp app) {
        return getConditionalUserProperties(origin, namePrefix, app);
    }

    /** The app's conditional properties of that origin (any, when null) whose names start with the prefix. */
    public final synchronized List<zzab> getFilteredConditionalProperties(String appId, String origin, String namePrefix) {
        List<zzab> found = new ArrayList<>();
        List<zzab> list = conditionalProperties.get(appId);
        if (list != null) {
            for (zzab property : list) {
                if ((origin == null || origin.equals(property.values.getString("origin"))) && matches(property.values.getString("name"), namePrefix)) {
                    found.add(property);
                }
            }
        }
        return found;
    }

    /** Forgets all the service keeps for the app. */
    public final synchronized void resetAppData(zzp app) {
        String appId = appId(app);
        events.remove(appId);
        userProperties.remove(appId);
        conditionalProperties.remove(appId);
        defaultEventParameters.remove(appId);
        sessionStarts.remove(appId);
        instanceIds.remove(appId);
    }

    public final synchronized void setDefaultEventParameters(Bundle parameters, zzp app) {
        defaultEventParameters.put(appId(app), parameters == null ? new Bundle() : new Bundle(parameters));
    }

    public final synchronized void startSession(zzp app) {
        sessionStarts.put(appId(app), appContext.clock.currentTimeMillis());
    }
}
