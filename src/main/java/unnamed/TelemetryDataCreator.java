/*
 * Rebuilds a TelemetryData from a SafeParcelable parcel. The object header gives the end position;
 * each field header is then read in turn until that position. Field 1 is the int version, field 2
 * a typed list of MethodInvocation, and any other field is skipped. Field order in the parcel does
 * not matter, and a repeated field keeps its last value.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class TelemetryDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Stays 0 when field 1 is absent.
        int version = 0;
        // Stays null when field 2 is absent.
        ArrayList methodInvocations = null;

        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits, which hold the field id; for example, header
            // 0x00040001 gives id 1.
            int fieldId = (char)header;
            if (fieldId != 1) {
                if (fieldId != 2) {
                    // Unknown ids are skipped by their encoded size, so fields this reader does
                    // not know do not break parsing.
                    SafeParcelReader.skipUnknownField(parcel, header);
                } else {
                    methodInvocations = SafeParcelReader.createTypedList(parcel, header, MethodInvocation.CREATOR);
                }
            } else {
                version = SafeParcelReader.readInt(parcel, header);
            }
        }

        // Throws if reading did not stop exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new TelemetryData(version, methodInvocations);
    }

    @Override
    public final Object[] newArray(int size) {
        return new TelemetryData[size];
    }
}
