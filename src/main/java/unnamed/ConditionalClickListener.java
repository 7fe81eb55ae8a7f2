/*
 * A click handler that hides the banner only when the builder's showClose flag is set, reading
 * that flag at click time rather than when the listener was created.
 */
package unnamed;

import android.view.View;

public final class ConditionalClickListener implements View.OnClickListener {
    public final MessageBanner.Builder state;
    public final MessageBanner popup;

    public ConditionalClickListener(MessageBanner.Builder builder, MessageBanner messageBanner) {
        this.state = builder;
        this.popup = messageBanner;
    }

    @Override
    public final void onClick(View view) {
        if (state.showClose) {
            popup.hide();
        }
    }
}
