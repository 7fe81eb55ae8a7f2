package unnamed;

import android.view.animation.Interpolator;

/**
 * An interpolator that also tells its current speed and whether the motion has come to rest.
 */
public interface Easing extends Interpolator {
    boolean isFinished();

    float getCurrentVelocity();
}
