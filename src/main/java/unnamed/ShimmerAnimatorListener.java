/*
 * On each animation frame, sets the shimmer layout's mask offset from the animator's integer value
 * shifted by the mask width. The layout is redrawn only once the offset plus hidePosition is no
 * longer negative.
 */
package unnamed;

import android.animation.ValueAnimator;

import sky.com.ui.ShimmerLayout;

/**
 * An animation update listener that updates the ShimmerLayout according to the animation specs
 */
public final class ShimmerAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

  public final int hidePosition;
  public final ShimmerLayout layout;
  public final int maskWidth;

    public ShimmerAnimatorListener(ShimmerLayout shimmerLayout, int maskWidth, int hidePosition) {
        this.layout = shimmerLayout;
        this.maskWidth = maskWidth;
        this.hidePosition = hidePosition;
    }

  public final void onAnimationUpdate(ValueAnimator valueAnimator) {
      // The animated value must be an Integer, so the animator has to be built with int values.
      int animationX = ((Integer) valueAnimator.getAnimatedValue()).intValue() + this.maskWidth;
      layout.maskOffset = animationX;
      // Example: value -300 and maskWidth 100 give offset -200; with hidePosition 150 the sum is
      // -50, so this frame is not redrawn.
      if (layout.maskOffset + this.hidePosition >= 0) {
          layout.invalidate();
      }
  }
}
