/*
 * An ImageView that passes its own animation start and end events to an optional listener. Setting
 * a background colour recolours the paint of a ShapeDrawable background and does not replace the
 * background.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.view.animation.Animation;
import android.widget.ImageView;

public final class AnimationImageView extends ImageView {
    public Animation.AnimationListener animationListener;

    /**
     * The superclass runs first, then the listener gets the view's current animation; with no
     * listener set, nothing more happens.
     */
    public final void onAnimationEnd() {
        super.onAnimationEnd();
        if (this.animationListener != null) {
            this.animationListener.onAnimationEnd(getAnimation());
        }
    }

    public final void onAnimationStart() {
        super.onAnimationStart();
        if (this.animationListener != null) {
            this.animationListener.onAnimationStart(getAnimation());
        }
    }

    public final void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
    }

    /**
     * The superclass is not called, so a background that is not a ShapeDrawable stays as it is and
     * the colour is dropped.
     */
    public final void setBackgroundColor(int i) {
        if (getBackground() instanceof ShapeDrawable) {
            ((ShapeDrawable) getBackground()).getPaint().setColor(i);
        }
    }

    public AnimationImageView(Context context) {
        super(context);
    }
}
