/*
 * Abstract ValueSpline subclass whose nested setters each write the value get(v) returns to one
 * View property: alpha, elevation, a rotation, a scale or a translation. CustomSetter instead
 * passes the value to TextUtils2.applyInterpolated for the CustomAttribute given through
 * setCustomAttribute. ProgressSetter drives a MotionLayout, or a public setProgress(float) found
 * by reflection, and NoOpSetter ignores its input. Callers pick a subclass and call applyToView,
 * and the base constructor resets the inherited spline state.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public abstract class ViewPropertySetter extends ValueSpline {
    /**
     * Starts with curve type 0, no curveFit, count 0 and a fresh empty points list, all of them
     * ValueSpline's fields.
     */
    public ViewPropertySetter() {
        curveType = 0;
        curveFit = null;
        count = 0;
        points = new ArrayList<>();
    }

    public static final class AlphaSetter extends ViewPropertySetter {
        @Override
        public final void applyToView(View view, float v) {
            view.setAlpha(get(v));
        }
    }

    public static final class CustomSetter extends ViewPropertySetter {
        public CustomAttribute target;
        /**
         * The one-element array is reused on each call instead of allocating a new one.
         */
        public final float[] valueHolder = new float[1];

        @Override
        public final void setCustomAttribute(CustomAttribute target) {
            this.target = target;
        }

        @Override
        public final void applyToView(View view, float f) {
            float value = get(f);
            float[] values = this.valueHolder;
            values[0] = value;
            TextUtils2.applyInterpolated(target, view, values);
        }
    }

    public static final class ElevationSetter extends ViewPropertySetter {
        @Override
        public final void applyToView(View view, float v) {
            view.setElevation(get(v));
        }
    }

    public static final class NoOpSetter extends ViewPropertySetter {
        @Override
        public final void applyToView(View view, float v) {
        }
    }

    public static final class ProgressSetter extends ViewPropertySetter {
        /**
         * Set per setter instance, not per view class. Once one view lacks setProgress, later
         * non-MotionLayout views given to this setter are skipped too.
         */
        public boolean reflectionFailed;

        @Override
        public final void applyToView(View view, float v) {
            // MotionLayout is checked before the flag, so a failed lookup never stops it.
            if (view instanceof MotionLayout) {
                ((MotionLayout) view).D(get(v));
                return;
            }
            if (reflectionFailed) {
                return;
            }
            // Other views are driven through a public setProgress(float), if they have one
            Method method = null;
            try {
                // getMethod finds only public methods, inherited ones included. Float.TYPE matches
                // only a primitive float parameter, so setProgress(Float) or setProgress(int) are
                // not found.
                method = view.getClass().getMethod("setProgress", Float.TYPE);
            } catch (NoSuchMethodException ignored) {
                reflectionFailed = true;
            }
            if (method != null) {
                try {
                    // Errors from invoke are ignored without setting the flag, and the method is
                    // looked up again on every call.
                    method.invoke(view, get(v));
                } catch (IllegalAccessException | InvocationTargetException ignored) {
                }
            }
        }
    }

    public static final class RotationSetter extends ViewPropertySetter {
        @Override
        public final void applyToView(View view, float v) {
            view.setRotation(get(v));
        }
    }

    public static final class RotationXSetter extends ViewPropertySetter {
        @Override
        public final void applyToView(View view, float v) {
            view.setRotationX(get(v));
        }
    }

    public static final class RotationYSetter extends ViewPropertySetter {
        @Override
        public final void applyToView(View view, float v) {
            view.setRotationY(get(v));
        }
    }

    public static final class ScaleXSetter extends ViewPropertySetter {
        @Override
        public final void applyToView(View view, float v) {
            view.setScaleX(get(v));
        }
    }

    public static final class ScaleYSetter extends ViewPropertySetter {
        @Override
        public final void applyToView(View view, float v) {
            view.setScaleY(get(v));
        }
    }

    public static final class TranslationXSetter extends ViewPropertySetter {
        @Override
        public final void applyToView(View view, float v) {
            view.setTranslationX(get(v));
        }
    }

    public static final class TranslationYSetter extends ViewPropertySetter {
        @Override
        public final void applyToView(View view, float v) {
            view.setTranslationY(get(v));
        }
    }

    public static final class TranslationZSetter extends ViewPropertySetter {
        @Override
        public final void applyToView(View view, float v) {
            view.setTranslationZ(get(v));
        }
    }

    /**
     * Writes the spline value at f to the view; each subclass chooses the property.
     */
    public abstract void applyToView(View view, float f);
}
