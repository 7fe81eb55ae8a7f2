/*
 * Click handler for one banner button: each click passes the MessageBanner and the button's
 * current index in the builder's button list to the builder's listener.
 */
package unnamed;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final MessageBanner.Builder viewHolder;
    public final MessageBanner adapter;
    public final MessageBanner.Builder.ButtonSpec item;

    public ItemClickListener(MessageBanner.Builder holder, MessageBanner buttonAdapter, MessageBanner.Builder.ButtonSpec buttonItem) {
        super();
        this.viewHolder = holder;
        this.adapter = buttonAdapter;
        this.item = buttonItem;
        return;
    }

    @Override
    public final void onClick(View view) {
        viewHolder.listener.onButtonClick(adapter, (viewHolder.buttons.indexOf(item)));
    }


}
