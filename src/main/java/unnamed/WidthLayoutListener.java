/*
 * Waits for a row's first layout, then stores that row's width, converted by
 * DialogToastUtil.pxToDp, on the adapter and refreshes every row.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class WidthLayoutListener implements android.view.ViewTreeObserver.OnGlobalLayoutListener {
	public final ChannelListAdapter2.ChannelViewHolder holder;
	public final ChannelListAdapter2 owner;

	public WidthLayoutListener(ChannelListAdapter2 owner, ChannelListAdapter2.ChannelViewHolder holder) {
		this.owner = owner;
		this.holder = holder;
	}

	@Override
	public final void onGlobalLayout() {
		RecyclerView.ViewHolder h = this.holder;
		// Removes itself first so it runs once; notifyDataSetChanged causes another layout pass.
		h.itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

		int measuredWidth = (int) DialogToastUtil.pxToDp(h.itemView.getWidth(), h.itemView.getContext());
		ChannelListAdapter2 adapter = this.owner;
		adapter.screenWidth = measuredWidth;
		adapter.notifyDataSetChanged();
	}
}
