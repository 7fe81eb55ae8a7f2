/*
 * Rebuilds a zak object from a SafeParcelable-encoded parcel. After the object header gives the
 * position where the object ends, field headers are read until that position. Field 1 supplies the
 * version int, field 2 a ConnectionResult and field 3 a zav, and each keeps its default of 0 or
 * null when absent. The read is then checked to have stopped exactly at the end.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.signin.internal.zak;

public final class SignInResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // validateObjectHeader returns the absolute end position of this object, which bounds the
        // field loop.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        ConnectionResult connectionResult = null;
        zav accountResponse = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id
            switch ((char) header) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    connectionResult = (ConnectionResult) SafeParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
                    break;
                case 3:
                    accountResponse = (zav) SafeParcelReader.createParcelable(parcel, header, zav.CREATOR);
                    break;
                // Any other id goes to SafeParcelReader.skipUnknownField with its header, so fields 1–3 still
                // parse.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws a parse exception unless the read position is exactly end, e.g. when a field's
        // size header disagreed with its content.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zak(version, connectionResult, accountResponse);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zak[size];
    }
}
