package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class WidthLayoutListener implements android.view.ViewTreeObserver.OnGlobalLayoutListener {
	public final ItemAdapter.ItemHolder holder;
	public final ItemAdapter owner;

	public WidthLayoutListener(ItemAdapter owner, ItemAdapter.ItemHolder holder) {
		this.owner = owner;
		this.holder = holder;
	}

	@Override
	public final void onGlobalLayout() {
		RecyclerView.ViewHolder h = this.holder;
		// The listener removes itself first, so it runs once per registration and later layouts do
		// not re-trigger it.
		h.itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

		// The width is stored in dp rather than pixels before the adapter applies it.
		int measuredWidth = (int) ViewUtils.pxToDp(h.itemView.getWidth(), h.itemView.getContext());
		ItemAdapter adapter = this.owner;
		adapter.itemWidthDp = measuredWidth;
		adapter.applyItemWidth();
	}
}
