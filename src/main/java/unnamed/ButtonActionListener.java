package unnamed;

import android.view.View;

/**
 * A button of a message banner: the builder's callback gets the banner and the button's index, in
 * the order the buttons were added; the callback hides the banner when it is done.
 */
public final class ButtonActionListener implements View.OnClickListener {
    public final MessageBanner.Builder builder;
    public final MessageBanner banner;
    public final MessageBanner.Builder.ButtonSpec button;

    public ButtonActionListener(MessageBanner.Builder builder, MessageBanner banner, MessageBanner.Builder.ButtonSpec button) {
        this.builder = builder;
        this.banner = banner;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        builder.listener.onButtonClick(banner, builder.buttons.indexOf(button));
    }
}
