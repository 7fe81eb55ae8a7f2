package unnamed;

import android.view.View;

/**
 * The backdrop and the close button of a message banner: a tap hides the banner when it may be
 * closed (the builder's resolved showClose).
 */
public final class DismissClickListener implements View.OnClickListener {
    public final MessageBanner.Builder builder;
    public final MessageBanner banner;

    public DismissClickListener(MessageBanner.Builder builder, MessageBanner banner) {
        this.builder = builder;
        this.banner = banner;
    }

    @Override
    public final void onClick(View view) {
        if (builder.showClose) {
            banner.hide();
        }
    }
}
