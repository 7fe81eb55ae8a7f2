package com.google.android.gms.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

import android.os.Bundle;

/** A conditional user property sent to or read from the measurement service: its app id and values. */
public final class zzab implements Parcelable {
    public final String m;
    public final Bundle values;

    public zzab(String appId, Bundle values) {
        this.m = appId;
        this.values = values;
    }

    /**
     * The property in its parts (the form the client's tasks build), kept under the keys its bundle
     * form uses; an event that is null is left out.
     */
    public zzab(String appId, String origin, zzll property, long creationTimestamp, boolean active, String triggerEventName,
            zzav timedOutEvent, long triggerTimeout, zzav triggeredEvent, long timeToLive, zzav expiredEvent) {
        this(appId, new Bundle());
        values.putString("origin", origin);
        values.putString("name", property.name);
        values.putLong("triggered_timestamp", property.timestamp);
        if (property.value instanceof Long) {
            values.putLong("value", (Long) property.value);
        } else if (property.value instanceof Double) {
            values.putDouble("value", (Double) property.value);
        } else if (property.value != null) {
            values.putString("value", property.value.toString());
        }
        values.putLong("creation_timestamp", creationTimestamp);
        values.putBoolean("active", active);
        values.putString("trigger_event_name", triggerEventName);
        values.putParcelable("timed_out_event", timedOutEvent);
        values.putLong("trigger_timeout", triggerTimeout);
        values.putParcelable("triggered_event", triggeredEvent);
        values.putLong("time_to_live", timeToLive);
        values.putParcelable("expired_event", expiredEvent);
    }

    public final Bundle toBundle() {
        Bundle bundle = new Bundle(values);
        bundle.putString("app_id", m);
        return bundle;
    }

    public static final Creator<zzab> CREATOR = new Creator<zzab>() {
        @Override
        public zzab createFromParcel(Parcel in) {
            return new zzab(in.readString(), in.readBundle(zzab.class.getClassLoader()));
        }

        @Override
        public zzab[] newArray(int size) {
            return new zzab[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(m);
        out.writeBundle(values);
    }

    /** A copy of the property, with values of its own. */
    public zzab(zzab other) {
        this(other.m, new Bundle(other.values));
    }
}
