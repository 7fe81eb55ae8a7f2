/*
 * Maps animation progress onto evenly spaced keyframe values, interpolating linearly between
 * neighbours. Inputs at or beyond 0 and 1 are clamped to exactly 0 and 1.
 */
package unnamed;

import android.view.animation.Interpolator;

public abstract class KeyframeInterpolator implements Interpolator {

    public final float[] keyframes;
    public final float step;

    public KeyframeInterpolator(float[] keyframes) {
        this.keyframes = keyframes;
        // With n keyframes each segment spans 1/(n-1) of the progress range, so at least two
        // keyframes are needed.
        this.step = 1.0F / (this.keyframes.length - 1);
    }

    @Override
    public final float getInterpolation(float progress) {
        if (progress >= 1.0F) {
            return 1.0F;
        } else if (progress <= 0.0F) {
            return 0.0F;
        } else {
            // The min keeps i+1 in range. Example: {0, 0.5, 1} at progress 0.75 gives i=1, then
            // 0.5 + 0.5*((0.75-0.5)/0.5) = 0.75.
            int i = Math.min((int) ((float) (this.keyframes.length - 1) * progress), this.keyframes.length - 2);
            float step = this.step;
            float start = this.keyframes[i];
            return (this.keyframes[i + 1] - start) * ((progress - (float) i * step) / step) + start;
        }
    }
}
