/*
 * Defers attaching a MessageBanner until the overlay container has been laid out, unregistering
 * itself on the first global layout so it runs once.
 */
package unnamed;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

public final class LayoutAttachListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MessageBanner.OverlayListener owner;

    public LayoutAttachListener(ListenerImpl impl) {
        this.owner = impl;
    }

    @Override
    public final void onGlobalLayout() {
        MessageBanner.OverlayHost.current.overlayContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        MessageBanner banner = (MessageBanner) ((ListenerImpl) owner).banner;
        banner.messageView.getViewTreeObserver().addOnGlobalLayoutListener(banner);
        MessageBanner.OverlayHost.current.overlayContainer.addView(banner.container);
        // Passing -1 for width and height is MATCH_PARENT, so the banner container fills the
        // overlay.
        banner.container.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
    }
}
