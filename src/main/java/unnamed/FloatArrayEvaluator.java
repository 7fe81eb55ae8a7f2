/*
 * Interpolates float arrays element by element for Android property animation, writing into mArray
 * when it is set so every frame reuses one array.
 */
package unnamed;

import android.animation.TypeEvaluator;

public final class FloatArrayEvaluator implements TypeEvaluator {
  public float[] mArray;

  @Override
  public final Object evaluate(float fraction, Object startObject, Object endObject) {
    float[] startValue = (float[]) startObject;
    float[] endValue = (float[]) endObject;
    float[] array = mArray;
    if (array == null) {
      array = new float[startValue.length];
    }

    for (int i = 0; i < array.length; ++i) {
      float start = startValue[i];
      // Linear interpolation: at fraction 0.25 from 0 to 8 the element becomes 2.
      array[i] = (endValue[i] - start) * fraction + start;
    }
    return array;
  }
}
