/*
 * Rebuilds a zzk object from a SafeParcelable-format Parcel. It walks the tagged fields up to the
 * end offset from the object header and keeps the four known ones. Any field that is absent keeps
 * its default of null or 0, and unknown field numbers are skipped, so newer writers stay readable.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.zzk;

public final class TelemetryConfigCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        // Returns the absolute position where this object's data ends. The loop must not read past
        // it.
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        Bundle bundle = null;
        Feature[] features = null;
        ConnectionTelemetryConfiguration connectionTelemetryConfiguration = null;
        int intValue = 0;
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header, which carry the field number.
            // The full header is still passed on so the reader can find the field length.
            switch ((char)header) {
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                    continue;
                }
                // Cases are listed in reverse, but each one assigns only its own variable, so the
                // order in which fields arrive does not matter.
                case 4: {
                    connectionTelemetryConfiguration = (ConnectionTelemetryConfiguration) SafeParcelReader.createParcelable(parcel, header, ConnectionTelemetryConfiguration.CREATOR);
                    continue;
                }
                case 3: {
                    intValue = SafeParcelReader.readInt(parcel, header);
                    continue;
                }
                case 2: {
                    features = (Feature[]) SafeParcelReader.createTypedArray(parcel, header, Feature.CREATOR);
                    continue;
                }
                case 1: {
                    bundle = SafeParcelReader.createBundle(parcel, header);
                    continue;
                }
            }
        }
        // Throws if the read position does not land exactly on the end offset, which catches a
        // malformed length.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The values for fields 1 to 4 go into m, n, o and p in that order.
        final zzk zzk = new zzk(0);
        zzk.m = bundle;
        zzk.n = features;
        zzk.o = intValue;
        zzk.p = connectionTelemetryConfiguration;
        return zzk;
    }
    
    @Override
    public final Object[] newArray(final int n) {
        // Part of the Parcelable.Creator contract, used when a typed array of these objects is
        // unparcelled.
        return new zzk[n];
    }
}
