/*
 * Animation callbacks bound to an AppCompatDelegateImpl: on start a view held by the delegate is
 * made visible and, when its parent is a View, that parent is passed to a helper; on end the view
 * is made fully opaque and another delegate field is called with null, then cleared.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AppCompatDelegateImpl;

import java.util.WeakHashMap;

public final class CompatAnimationListener extends TextHelper {
    public final AppCompatDelegateImpl delegate;

    public CompatAnimationListener(AppCompatDelegateImpl compatDelegate) {
        super(29);
        this.delegate = compatDelegate;
    }

    @Override
    public final void onAnimationEnd() {
        AppCompatDelegateImpl delegate = this.delegate;
        delegate.A.setAlpha(1.0f);
        delegate.D.d(null);
        delegate.D = null;
    }

    @Override
    public final void onAnimationStart() {
        AppCompatDelegateImpl delegate = this.delegate;
        // 0 is View.VISIBLE.
        delegate.A.setVisibility(0);
        if (delegate.A.getParent() instanceof View) {
            View parent = (View) delegate.A.getParent();
            WeakHashMap weakHashMap = xi2.a_4;
            xi2.h.c(parent);
        }
    }
}
