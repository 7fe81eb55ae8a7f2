/*
 * Reflection helpers that reach View's hidden setFrame method and mViewFlags field, plus a
 * main-thread check and a supplier wrapper. Each reflected member is looked up at most once and
 * kept in a static field, with a boolean marking the lookup as done even when it failed, so a
 * missing member makes later calls quietly do nothing.
 */
package unnamed;

import android.os.Looper;
import android.util.Log;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ViewUtilsHelper {

    public static Field viewFlagsField;
    public static boolean viewFlagsLookedUp;

    public static ViewUtilsHelper instance = null;
    public static ViewUtilsHelper secondaryInstance = null;
    public static ViewUtilsHelper tertiaryInstance = null;
    public static Method setFrameMethod = null;
    public static boolean setFrameLookedUp = false;
    /** The measurement flags' shared context holder; while it is unset, a Flag reads its default. */
    public static volatile Object sharedInstance;

    /** A flag provider's supplier, asked once and kept (SerializableSupplier). */
    public static SerializableSupplier toSerializable(ValueSupplier supplier) {
        return new SerializableSupplier(supplier);
    }

    /**
     * False on any thread other than the main one, including a thread with no Looper.
     */
    public static final boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public void setViewFrame(View view, int left, int top, int right, int bottom) {
        // The flag is set after a failed lookup too, so the search and its log line happen only
        // once.
        if (!setFrameLookedUp) {
            try {
                setFrameMethod = View.class.getDeclaredMethod("setFrame", new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE});
                setFrameMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
                Log.i("ViewUtilsBase", "Failed to retrieve setFrame method", e);
            }
            setFrameLookedUp = true;
        }
        Method method = setFrameMethod;
        if (method != null) {
            try {
                // An IllegalAccessException is ignored; an exception thrown by setFrame itself is
                // rethrown unwrapped as a RuntimeException.
                method.invoke(view, new Object[]{Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom)});
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            }
        }
    }

    public void setVisibilityFlag(View viewToHide, int flag) {
        if (!viewFlagsLookedUp) {
            try {
                viewFlagsField = View.class.getDeclaredField("mViewFlags");
                viewFlagsField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ");
            }
            viewFlagsLookedUp = true;
        }
        if (viewFlagsField != null) {
            try {
                // -13 is ~12, clearing the bits worth 4 and 8: flags 13 becomes 1, and a flag of 4
                // then gives 5; flag itself is applied unmasked.
                int flags = viewFlagsField.getInt(viewToHide);
                // Clear the visibility bits before applying the new flag
                viewFlagsField.setInt(viewToHide, (flags & -13) | flag);
            } catch (IllegalAccessException e) {
            }
        }
    }
}
