/*
 * One-shot listener that waits for a child to be added under the activity's content view. It then
 * unregisters itself from that view and attaches the message banner overlay through
 * MessageBanner.OverlayHost.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class DecorHierarchyListener implements ViewGroup.OnHierarchyChangeListener {

    public final Activity activity;
    public final MessageBanner host;
    public final MessageBanner.OverlayListener listener;

    public DecorHierarchyListener(Activity activity, MessageBanner interstitialAdLoader, MessageBanner.OverlayListener interstitialAdParameters) {
        this.activity = activity;
        this.host = interstitialAdLoader;
        this.listener = interstitialAdParameters;
    }

    @Override
    public final void onChildViewAdded(View parent, View child) {
        ((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content)).setOnHierarchyChangeListener(null);
        // The stored listener must be a ListenerImpl; any other OverlayListener throws
        // ClassCastException here.
        ListenerImpl overlayListener = (ListenerImpl) this.listener;
        MessageBanner.OverlayHost.attach(activity, host, overlayListener);
    }

    @Override
    public final void onChildViewRemoved(View parent, View child) {
    }
}
