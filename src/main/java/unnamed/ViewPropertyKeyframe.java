/*
 * Writes one animated float per frame into a View property, with one subclass per property. Most
 * subclasses pass the incoming value through interpolate from KeyframeBase and give the result to
 * a single View setter, so a new property needs a new subclass. NoOpKeyframe ignores the value,
 * and ProgressKeyframe targets a MotionLayout or any view that has setProgress(float).
 * CustomAttributeKeyframe builds a multi-value spline in setup, and that must run before its
 * applyValue.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class ViewPropertyKeyframe extends KeyframeBase {

    public static final class AlphaKeyframe extends ViewPropertyKeyframe {
        @Override // unnamed.ViewPropertyKeyframe
        public final void applyValue(View view, float value) {
            view.setAlpha(interpolate(value));
        }
    }

    public static final class ElevationKeyframe extends ViewPropertyKeyframe {
        @Override // unnamed.ViewPropertyKeyframe
        public final void applyValue(View view, float value) {
            view.setElevation(interpolate(value));
        }
    }

    public static final class NoOpKeyframe extends ViewPropertyKeyframe {
        @Override // unnamed.ViewPropertyKeyframe
        public final void applyValue(View view, float value) {
        }
    }

    public static final class PivotXKeyframe extends ViewPropertyKeyframe {
        @Override // unnamed.ViewPropertyKeyframe
        public final void applyValue(View view, float value) {
            view.setPivotX(interpolate(value));
        }
    }

    public static final class PivotYKeyframe extends ViewPropertyKeyframe {
        @Override // unnamed.ViewPropertyKeyframe
        public final void applyValue(View view, float value) {
            view.setPivotY(interpolate(value));
        }
    }

    /**
     * A MotionLayout gets the interpolated value through its D method. Any other view has
     * setProgress(float) looked up by reflection on every call.
     */
    public static final class ProgressKeyframe extends ViewPropertyKeyframe {
        /**
         * Set once setProgress is found missing. From then on, non-MotionLayout views are skipped
         * without another lookup, even if later views are of a different class.
         */
        public boolean reflectionFailed;

        @Override // unnamed.ViewPropertyKeyframe
        public final void applyValue(View view, float value) {
            Method method;
            if (view instanceof MotionLayout) {
                MotionLayout motionLayout = (MotionLayout) view;
                motionLayout.D(interpolate(value));
                return;
            }
            if (this.reflectionFailed) {
                return;
            }
            // Other views are driven through a reflective setProgress(float), if they have one.
            try {
                method = view.getClass().getMethod("setProgress", Float.TYPE);
            } catch (NoSuchMethodException unused) {
                method = null;
                this.reflectionFailed = true;
            }
            if (method != null) {
                try {
                    // Failures from the reflective call are ignored and do not set
                    // reflectionFailed, so the next frame tries again.
                    method.invoke(view, Float.valueOf(interpolate(value)));
                } catch (IllegalAccessException unused2) {
                } catch (InvocationTargetException unused3) {
                }
            }
        }
    }

    public static final class RotationKeyframe extends ViewPropertyKeyframe {
        @Override // unnamed.ViewPropertyKeyframe
        public final void applyValue(View view, float value) {
            view.setRotation(interpolate(value));
        }
    }

    public static final class RotationXKeyframe extends ViewPropertyKeyframe {
        @Override // unnamed.ViewPropertyKeyframe
        public final void applyValue(View view, float value) {
            view.setRotationX(interpolate(value));
        }
    }

    public static final class RotationYKeyframe extends ViewPropertyKeyframe {
        @Override // unnamed.ViewPropertyKeyframe
        public final void applyValue(View view, float value) {
            view.setRotationY(interpolate(value));
        }
    }

    public static final class ScaleXKeyframe extends ViewPropertyKeyframe {
        @Override // unnamed.ViewPropertyKeyframe
        public final void applyValue(View view, float value) {
            view.setScaleX(interpolate(value));
        }
    }

    public static final class ScaleYKeyframe extends ViewPropertyKeyframe {
        @Override // unnamed.ViewPropertyKeyframe
        public final void applyValue(View view, float value) {
            view.setScaleY(interpolate(value));
        }
    }

    public static final class TranslationXKeyframe extends ViewPropertyKeyframe {
        @Override // unnamed.ViewPropertyKeyframe
        public final void applyValue(View view, float value) {
            view.setTranslationX(interpolate(value));
        }
    }

    public static final class TranslationYKeyframe extends ViewPropertyKeyframe {
        @Override // unnamed.ViewPropertyKeyframe
        public final void applyValue(View view, float value) {
            view.setTranslationY(interpolate(value));
        }
    }

    public static final class TranslationZKeyframe extends ViewPropertyKeyframe {
        @Override // unnamed.ViewPropertyKeyframe
        public final void applyValue(View view, float value) {
            view.setTranslationZ(interpolate(value));
        }
    }

    /**
     * Animates a group of values stored per key in keyedPoints, with each key being a percentage
     * of the animation, instead of a single float.
     */
    public static final class CustomAttributeKeyframe extends ViewPropertyKeyframe {
        public SparseArray keyedPoints;
        public float[] tempValues;

        @Override // unnamed.KeyframeBase
        public final void setPoint(int key, float value) {
            throw new RuntimeException("don't call for custom attribute call setPoint(pos, ConstraintAttribute)");
        }

        /**
         * Builds the spline from keyedPoints. Row i holds the values of the i-th entry in
         * SparseArray order, which is ascending by key. The value count is read from entry 0, so
         * keyedPoints needs at least one entry. tempValues is sized here and reused by applyValue.
         */
        @Override // unnamed.KeyframeBase
        public final void setup(int pathMode) {
            SparseArray sparseArray = this.keyedPoints;
            int size = sparseArray.size();
            int valueCount = ((KeyPointData) sparseArray.valueAt(0)).getSize();
            double[] positions = new double[size];
            this.tempValues = new float[valueCount];
            double[][] values = (double[][]) Array.newInstance(double.class, size, valueCount);
            int i = 0;
            while (i < size) {
                // For example, keyAt 25 gives position 0.25 and keyAt 100 gives 1.0.
                int keyAt = sparseArray.keyAt(i);
                KeyPointData keyPointData = (KeyPointData) sparseArray.valueAt(i);
                // Keys are percentages of the animation; positions run from 0 to 1.
                positions[i] = keyAt * 0.01d;
                // Each entry's values pass through the shared tempValues buffer and are copied
                // into row i as doubles.
                keyPointData.getValues(this.tempValues);
                int i2 = 0;
                while (true) {
                    float[] fArr = this.tempValues;
                    if (i2 >= fArr.length) {
                        break;
                    }
                    values[i][i2] = fArr[i2];
                    i2++;
                }
                i++;
            }
            // pathMode is passed unchanged to qv.a, and the result becomes the spline that
            // applyValue reads.
            this.spline = qv.a(pathMode, positions, values);
        }

        /**
         * Uses the raw value without interpolate. spline.d is given tempValues, then
         * TextUtils2.applyValues applies tempValues to the view with entry 0 of keyedPoints, so
         * setup must have run first.
         */
        @Override // unnamed.ViewPropertyKeyframe
        public final void applyValue(View view, float value) {
            this.spline.d(value, this.tempValues);
            TextUtils2.applyValues((KeyPointData) this.keyedPoints.valueAt(0), view, this.tempValues);
        }
    }

    /**
     * Receives one frame's animation value. Each subclass decides how, or whether, the value
     * reaches the view.
     */
    public abstract void applyValue(View view, float value);
}
