/*
 * Rebuilds a BinderWrapper around the strong binder read from a parcel, and creates empty
 * BinderWrapper arrays of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.BinderWrapper;

public final class BinderWrapperCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        return new BinderWrapper(parcel.readStrongBinder());
    }

    public final Object[] newArray(int i) {
        return new BinderWrapper[i];
    }
}
