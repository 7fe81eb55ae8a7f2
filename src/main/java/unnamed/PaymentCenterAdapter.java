/*
 * Grid adapter that lists payment centres as cells showing only a name. The column count comes
 * from orientation and scaled display width. createCellHolder looks up the name TextView once per
 * holder, and bindCellContent writes each MenuItemModel's name into it. No titles or group keys
 * are supplied.
 */
package unnamed;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import sky.com.App;
import sky.com.R;
import sky.com.model.MenuItemModel;

public final class PaymentCenterAdapter extends GroupedListAdapter {
	
	public PaymentCenterAdapter(ArrayList paymentCenterList,
			boolean paymentCenter,
			ContentListener callback,
			ItemStore factory,
			Object unlocked,
			int columnCount,
			int[] paddings) {
		super(paymentCenterList, paymentCenter, callback, factory, unlocked, columnCount, paddings);
	}

	@Override
	public int getColumnCount() {
		Resources res = App.instance.getResources();
		// In landscape, a width above 1200 gives 5 columns and anything else 4. In portrait, a
		// width above 720 gives 2 and anything else 1. Example: a portrait width of exactly 720
		// gives 1 column, because the test is strictly greater.
		if(DialogToastUtil.isLandscapeConfig(res.getConfiguration())) {
			if(DialogToastUtil.getScaledDisplaySize().width>1200){
				return 5;
			}else{
				return 4;
			}
		}else{
			if(DialogToastUtil.getScaledDisplaySize().width>720){
				return 2;
			}else{
				return 1;
			}
		}
	}

	@Override
	public String getTitle(Object data) {
		return null;
	}

	@Override
	public Object getGroupKey(Object data) {
		return null;
	}

	@Override
	public void bindCellContent(View view, AbstractRowAdapter.ItemViewHolder holder, Object data, int position) {
		// Assumes the holder came from createCellHolder and the data is a MenuItemModel; anything
		// else throws ClassCastException.
		PaymentCenterAdapter.ViewHolder viewHolder = (PaymentCenterAdapter.ViewHolder) holder;

		MenuItemModel item = (MenuItemModel) data;
		DialogToastUtil.setViewContent(viewHolder.nameView, item.name);
	}

	@Override
	public void recycleCell(AbstractRowAdapter.ItemViewHolder holder) {
	}

	@Override
	public AbstractRowAdapter.ItemViewHolder createCellHolder(View vh) {
		PaymentCenterAdapter.ViewHolder viewHolder = new PaymentCenterAdapter.ViewHolder(this, vh);
		viewHolder.nameView = (TextView) vh.findViewById(R.id.payment_center_name);
		return viewHolder;
	}

	public final class ViewHolder extends AbstractRowAdapter.ItemViewHolder {
		public TextView nameView;

		public ViewHolder(AbstractRowAdapter adapter, View itemView) {
			// ItemViewHolder is an inner class, so its constructor needs an enclosing
			// AbstractRowAdapter, given here by the qualified super call on adapter.
			adapter.super(itemView);
		}
	}
}
