/*
 * Rebuilds a zzq from a SafeParcel-encoded Parcel. It reads fields 1 to 4 by id into locals. A
 * field that is absent keeps its default (false, 0, null, 0). The locals go to the constructor in
 * the order field 3, field 4, string, boolean.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.zzq;

public final class ParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        boolean bool = false;
        int i = 0;
        String str = null;
        int i2 = 0;
        // q is the end position of this object's data, so the loop stops there and not at the end
        // of the whole parcel.
        int q = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < q) {
            int header = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header as the field id. Any other id is
            // skipped.
            switch ((char) header) {
                case 1:
                    bool = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 2:
                    str = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    i = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    i2 = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Checks that reading finished exactly at q, so an overrun field is caught here.
        SafeParcelReader.ensureAtEnd(parcel, q);
        return new zzq(i, i2, str, bool);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns an array of the requested size with null slots, as Parcelable.Creator expects.
        return new zzq[i];
    }
}
