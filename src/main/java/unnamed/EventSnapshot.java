/*
 * Holds an event's name, origin, parameter Bundle and timestamp, and converts to and from zzav.
 * toEvent wraps a new Bundle built from params in a zzat, so later changes to that Bundle's
 * mappings do not reach the snapshot. fromEvent reads the event's fields and its bundle accessor
 * into a new snapshot.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzat;
import com.google.android.gms.measurement.internal.zzav;

public final class EventSnapshot
{
    public final String name, origin;
    public final Bundle params;
    public final long timestamp;
    
    /**
     * Argument order is timestamp, params, name, origin, which differs from the field order;
     * fromEvent passes them in this order.
     */
    public EventSnapshot(long timestamp, Bundle params, String name, String origin)
    {
        this.name = name;
        this.origin = origin;
        this.params = params;
        this.timestamp = timestamp;
    }
    
    public final zzav toEvent() {
    	Bundle copy = new Bundle( params );
    	zzat zzat = new zzat( copy );
    	String origin = this.origin;
    	long timestamp = this.timestamp;
    	String name = this.name;
        zzav event = new zzav( name, zzat, origin, timestamp );
        return event;
    }
    
    public static EventSnapshot fromEvent(zzav event) 
    {
    	Bundle bundle = event.n.o();
    	long timestamp = event.p;
    	String origin = event.o;
    	EventSnapshot snapshot = new EventSnapshot(timestamp, bundle, event.m, origin);
        return snapshot;
    }
    
    @Override
    public final String toString() {
    	StringBuilder sb = new StringBuilder();
    	sb.append("origin=");
    	sb.append(origin);
    	sb.append(",name=");
    	sb.append(name);
    	sb.append(",params=");
    	String string = params.toString();
    	sb.append(string);
    	String result = sb.toString();
        return result;
    }
}
