/*
 * Routes animator callbacks to one of several target objects, and the integer kind fixed at
 * construction picks both the cast applied to the stored target and the work done. Kind 0 treats
 * the target as a snackbar bar on start and end, kind 1 as a progress indicator on repeat, kind 2
 * as a listener host on end, and kind 3 as a sheet on end. Every other pairing of kind and event
 * falls through to the adapter's default.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewPropertyAnimator;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import java.util.ArrayList;

public final class MultiAnimatorListener2 extends AnimatorListenerAdapter {
    public final Object target;
    public final int kind;

    /**
     * The object is stored unchecked, so a kind that does not match its type shows up only later,
     * as a ClassCastException when an event casts the target.
     */
    public MultiAnimatorListener2(Object obj, int i) {
        this.kind = i;
        switch (i) {
            default:
                this.target = obj;
                return;
        }
    }

    /**
     * Kind is forced to 0 here, so this bar gets the fade branch in onAnimationStart and the call
     * on it in onAnimationEnd.
     */
    public MultiAnimatorListener2(BaseTransientBottomBar bar, int i) {
        this.kind = 0;
        this.target = bar;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                ((BaseTransientBottomBar) this.target).c();
                return;
            case 2:
                super.onAnimationEnd(animator);
                // The host is told it is hidden before any callback runs; when the list is null or
                // suppressed is set, no callback fires.
                ListenerHost listenerHost = (ListenerHost) this.target;
                ListenerHost.notifyHidden(listenerHost);
                ArrayList arrayList = listenerHost.callbacks;
                if (arrayList != null && !listenerHost.suppressed) {
                    for (Callback onComplete : (ArrayList<Callback>) arrayList) {
                        onComplete.onComplete();
                    }
                    return;
                }
                return;
            case 3:
                super.onAnimationEnd(animator);
                // The sheet's own dismissal runs first, then its single optional callback.
                Sheet sheet = (Sheet) this.target;
                sheet.onDismissed();
                Callback callback = sheet.callback;
                if (callback != null) {
                    callback.onComplete();
                    return;
                }
                return;
            default:
                super.onAnimationEnd(animator);
                return;
        }
    }

    public final void onAnimationRepeat(Animator animator) {
        switch (this.kind) {
            case 1:
                super.onAnimationRepeat(animator);
                ProgressIndicator progressIndicator = (ProgressIndicator) this.target;
                // The phase advances by four and wraps at the color count; with six colors and
                // phase 4 it becomes (4+4)%6 = 2, and an empty color array throws
                // ArithmeticException.
                progressIndicator.phase = (progressIndicator.phase + 4) % progressIndicator.spec.colors.length;
                return;
            default:
                super.onAnimationRepeat(animator);
                return;
        }
    }

    public final void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 0:
                SnackbarContentLayout snackbarContentLayout = (SnackbarContentLayout) ((BaseTransientBottomBar) this.target).d_3;
                snackbarContentLayout.m.setAlpha(1.0f);
                snackbarContentLayout.m.animate().alpha(0.0f).setDuration(180).setStartDelay(0).start();
                // Visibility 0 is View.VISIBLE, so n fades only when shown; both fades start from
                // full alpha and run for 180 ms with no delay.
                if (snackbarContentLayout.n.getVisibility() == 0) {
                    snackbarContentLayout.n.setAlpha(1.0f);
                    snackbarContentLayout.n.animate().alpha(0.0f).setDuration(180).setStartDelay(0).start();
                    return;
                }
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
