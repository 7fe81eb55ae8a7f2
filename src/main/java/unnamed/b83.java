package unnamed;

import android.os.IInterface;
import android.os.Parcel;

/** Play services' parcel helper under its R8 name: c writes an interface's binder (null for none). */
public final class b83 {
    public static void c(Parcel out, IInterface value) {
        out.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
