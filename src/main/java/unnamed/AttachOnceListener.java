/*
 * Removes itself the first time a view is attached, so each registration fires at most once, then
 * passes that view to the shared attach tracker's register call.
 */
package unnamed;

import android.view.View;

import java.util.WeakHashMap;

public final class AttachOnceListener implements View.OnAttachStateChangeListener {
    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View view) {
        view.removeOnAttachStateChangeListener(this);
        WeakHashMap trackedViews = ViewCompatHelper.trackedViews;
        ViewCompatHelper.attachTracker.register(view);
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View view) {
    }
}
