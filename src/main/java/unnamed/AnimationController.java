/*
 * Contract for an animation that can be shown, hidden and reset, and that exposes its AnimatorSet,
 * a running flag and an integer state.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;

public interface AnimationController {

    void show();

    void hide();

    int getState();

    void reset();

    AnimatorSet getAnimatorSet();

    boolean isRunning();

    void onAnimationStart(Animator animator);

}
