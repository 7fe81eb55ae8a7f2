package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class DecorHierarchyListener implements ViewGroup.OnHierarchyChangeListener {

    public final Activity activity;
    public final OverlayHost host;
    public final OverlayHost.Listener listener;

    public DecorHierarchyListener(Activity activity, OverlayHost interstitialAdLoader, OverlayListener interstitialAdParameters) {
        this.activity = activity;
        this.host = interstitialAdLoader;
        this.listener = interstitialAdParameters;
    }

    /**
     * The content view's hierarchy listener is cleared before attaching, so only the first child
     * added triggers the attach and later additions do not repeat it.
     */
    @Override
    public final void onChildViewAdded(View parent, View child) {
        ((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content)).setOnHierarchyChangeListener(null);
        OverlayListener overlayListener = (OverlayListener) this.listener;
        OverlayHost.Attacher.attach(activity, host, overlayListener);
    }

    @Override
    public final void onChildViewRemoved(View parent, View child) {
    }
}
