/*
 * Interpolates floats with the held FloatEvaluator, but any result below 0.1 becomes 0. For
 * example, 0.05 or a negative value turns into 0, while 0.1 stays. evaluator must be set before
 * use.
 */
package unnamed;

import android.animation.FloatEvaluator;
import android.animation.TypeEvaluator;

public final class ThresholdFloatEvaluator implements TypeEvaluator {

    public FloatEvaluator evaluator;

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        Float startFloat = (Float) startValue;
        Float endFloat = (Float) endValue;
        float result = evaluator.evaluate(fraction, startFloat, endFloat);
        return result < 0.1f ? (float) 0 : result;
    }
}
