package unnamed;

import android.os.IInterface;
import android.os.Parcel;

/** Play services' parcel helper: writes an interface's binder (null for none). */
public final class ParcelUtils {
    public static void writeInterface(Parcel out, IInterface value) {
        out.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
