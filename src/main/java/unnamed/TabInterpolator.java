package unnamed;

import android.view.animation.Interpolator;

/**
 * Easing of the floating tab's slide: mode 1 decelerates (fast start, slow end), any other mode
 * accelerates; factor is the strength, 1.0 being the quadratic curve.
 */
public final class TabInterpolator implements Interpolator {
    public int mode;
    public double factor;

    @Override
    public final float getInterpolation(float input) {
        if (mode == 1) {
            return (float) (1.0d - Math.pow(1.0d - input, 2.0d * factor));
        }
        return (float) Math.pow(input, 2.0d * factor);
    }
}
