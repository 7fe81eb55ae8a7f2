package unnamed;

import android.view.ViewTreeObserver;

/**
 * Measures the first channel row of a ChannelListAdapter2 once it is laid out: the row width, in
 * dp, becomes the adapter's screenWidth (which picks the poster size), and every row is bound
 * again so the posters load.
 */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ChannelListAdapter2 owner;
    public final ChannelListAdapter2.ChannelViewHolder holder;

    public LayoutListener(ChannelListAdapter2 owner, ChannelListAdapter2.ChannelViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onGlobalLayout() {
        // Runs once: the listener removes itself before measuring.
        this.holder.itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        this.owner.screenWidth = (int) DialogToastUtil.pxToDp(this.holder.itemView.getWidth(), this.holder.itemView.getContext());
        this.owner.notifyDataSetChanged();
    }
}
