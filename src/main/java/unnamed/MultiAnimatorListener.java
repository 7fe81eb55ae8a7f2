/*
 * One animator listener whose behavior is chosen by the type code given at construction, with
 * target cast to the matching class in each branch. Type 0 works on a BaseTransientBottomBar at
 * start and end, type 1 on a BottomAppBar at start, type 2 on a ListenerHost at start and type 3
 * on a Sheet at each repeat. Other codes keep the adapter's default behavior.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import java.util.ArrayList;

public final class MultiAnimatorListener extends AnimatorListenerAdapter {
    public final Object target;
    /**
     * Selects the branch in every callback, and it must agree with the target's class or the casts
     * throw.
     */
    public final int type;

    public MultiAnimatorListener(Object target, int type) {
        super();
        this.type = type;
        this.target = target;
    }


    @Override
    public void onAnimationEnd(Animator animator) {
        switch (type) {
            case 0: {
                ((BaseTransientBottomBar) target).d();
                break;
            }
            default:
                super.onAnimationEnd(animator);
        }

    }

    @Override
    public void onAnimationRepeat(final Animator animator) {
        switch (type) {
            case 3:
            super.onAnimationRepeat(animator);
            Sheet sheet = (Sheet) target;
            // Advances one frame and wraps around, so with 4 frames, index 3 becomes 0; dirty is
            // set after each advance.
            sheet.frameIndex = ((sheet.frameIndex + 1) % sheet.sequence.frames.length);
            sheet.dirty = true;
            break;
            default:
            super.onAnimationRepeat(animator);
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (type) {
            case 0: {
                final SnackbarContentLayout d3 = (SnackbarContentLayout)((BaseTransientBottomBar) this.target).d_3;
                d3.m.setAlpha(0.0f);
                ViewPropertyAnimator fadeIn = d3.m.animate().alpha(1.0f);
                // Fades m in from transparent over 180 ms after a 70 ms delay; n gets the same
                // fade only if it is visible, 0 being View.VISIBLE.
                fadeIn.setDuration(180L).setStartDelay(70L).start();
                if (d3.n.getVisibility() == 0) {
                    d3.n.setAlpha(0.0f);
                    d3.n.animate().alpha(1.0f).setDuration(180L).setStartDelay(70L).start();
                }

                break;
            }
            case 1: {
                BottomAppBar bottomAppBar = (BottomAppBar) target;
                // The start is first passed to v0, then an anchor from E() that is a
                // FloatingActionButton gets G() as its translationX; any other anchor is left
                // alone.
                bottomAppBar.v0.onAnimationStart(animator);
                View anchor = bottomAppBar.E();
                FloatingActionButton fab;
                if (anchor instanceof FloatingActionButton) {
                    fab = (FloatingActionButton) anchor;
                } else {
                    fab = null;
                }
                if (fab != null) {
                    fab.setTranslationX(bottomAppBar.G());
                }
                break;
            }
            case 2:
            super.onAnimationStart(animator);
            ListenerHost listenerHost = (ListenerHost) target;
            ArrayList listeners = listenerHost.listeners;
            if (listeners != null && !listenerHost.paused) {
                for(Callback listener : (ArrayList<Callback>) listeners) {
                    listener.getClass();
                }
            }
            break;
            default:
            super.onAnimationStart(animator);
        }
    }
}
