/*
 * Rebuilds a GoogleSignInOptionsExtensionParcelable from SafeParcel-encoded data. createFromParcel
 * reads the object header to learn where the object ends, then reads field headers up to that
 * position, keeping the two recognized int fields and the Bundle. It then checks the end position
 * and builds the result, while newArray supplies typed arrays for the Parcelable machinery.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInOptionsExtensionCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new GoogleSignInOptionsExtensionParcelable[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields missing from the parcel keep these defaults: 0 for both ints and null for the
        // bundle.
        int firstValue = 0;
        Bundle bundle = null;
        int secondValue = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header, which hold the field id; ids
            // other than 1, 2 and 3 are skipped rather than rejected.
            switch ((char) header) {
                case 1:
                    firstValue = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    secondValue = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    bundle = SafeParcelReader.createBundle(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new GoogleSignInOptionsExtensionParcelable(firstValue, secondValue, bundle);
    }
}
