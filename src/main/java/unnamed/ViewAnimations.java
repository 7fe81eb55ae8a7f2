package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * The screens' view animations. A fade changes the view's alpha property itself, so getAlpha tells
 * how far it got, and it runs as the view's animation, so getAnimation().cancel() stops it. A
 * slide moves the view vertically to the given translation. Each tells its end callback, if any,
 * when it ends.
 */
public final class ViewAnimations {
    public static final long SLIDE_MILLIS = 300L;

    public static void fadeIn(View view, long duration, float fromAlpha, ResultCallback3 onEnd) {
        fade(view, duration, fromAlpha, 1f, onEnd);
    }

    public static void fadeOut(View view, long duration, ResultCallback3 onEnd) {
        fade(view, duration, view.getAlpha(), 0f, onEnd);
    }

    public static void fade(final View view, long duration, final float fromAlpha, final float toAlpha, final ResultCallback3 onEnd) {
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                view.setAlpha(fromAlpha + (toAlpha - fromAlpha) * interpolatedTime);
            }
        };
        animation.setDuration(duration);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                if (onEnd != null) {
                    onEnd.onResult(view);
                }
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        view.startAnimation(animation);
    }

    public static void slideTo(View view, float translationY, Runnable onEnd) {
        view.animate().translationY(translationY).setDuration(SLIDE_MILLIS).withEndAction(onEnd);
    }
}
