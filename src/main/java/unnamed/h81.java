package unnamed;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

/** Play services' ObjectWrapper under its R8 name: wraps an object in a binder; its one private field lets ObjectWrapper.unwrap read it back. */
public final class h81 extends IObjectWrapper.Stub implements to0 {
    private final Object value;

    public h81(Object value) {
        this.value = value;
    }

    public static Object h(to0 wrapper) {
        return ObjectWrapper.unwrap(wrapper);
    }
}
