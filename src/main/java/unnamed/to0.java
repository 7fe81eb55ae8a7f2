package unnamed;

import com.google.android.gms.dynamic.IObjectWrapper;

/** Play services' IObjectWrapper under its R8 name. */
public interface to0 extends IObjectWrapper {
}
