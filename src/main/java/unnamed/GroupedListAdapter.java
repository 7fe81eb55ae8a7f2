/*
 * In sectioned mode, packs consecutive data items into rows of getColumnCount() cells and, for
 * modes 1 and 2, inserts a title row whenever the group key changes; otherwise it binds one item
 * per list row. rebuildRows fills rows with header DataRows and the data index that starts each
 * row, bindItemView turns a row back into a start..end range and hands each item to bindCell, and
 * CellsHolder owns one row's cell views. Clicks on rows or cells go through onCellClick, which
 * updates selectedItem and refreshes the list.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Checkable;

import java.util.ArrayList;

import sky.com.R;

/**
 * List adapter that wraps data into a grid with a fixed number of columns
 */

public abstract class GroupedListAdapter extends AbstractRowAdapter {

	public final boolean sectioned;

	public GroupedListAdapter(ArrayList dataList, boolean sectioned, ContentListener listener, ItemStore vhf,
							  Object selectedItem, int mode, int...layoutIds){
		super(selectedItem, listener, vhf, mode, layoutIds);
		this.data = dataList;
		this.sectioned = sectioned;
	}

	@Override
	public final void attachToListView(ViewGroup listView){
		if (!this.sectioned) {
			((AbsListView) listView).setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public final void onItemClick(AdapterView parent, View view, int position, long id) {
					GroupedListAdapter.onCellClick(GroupedListAdapter.this, view, position);
				}
			});
		}
	}
	
	@Override
	public final void bindItemView(int position, View view, Object itemData, int viewType){
		if (!this.sectioned) {
			int idx = this.getDataIndex(position);
			bindCell(view, this.data.get(idx), idx);

		} else {

			int start = getDataIndex(position);
			// A row ends where the next row starts; if that next row is a header (negative index),
			// the one after it is used, and if that is negative too the row ends at data.size().
			int end = getDataIndex(position + 1);
			if (end < 0) {
				end = getDataIndex(position + 2);
			}
			if (end < 0) {
				end = data.size();
			}

			int row_length = end - start;

			CellsHolder holder = (CellsHolder) view.getTag(R.id.tagkey_viewholder);
			for (int i=0; i<row_length; i++) {
				ViewGroup cell = null;
				// Items beyond the available cells stay unbound, because bindCell returns at once
				// for a null view.
				if (i<holder.cells.length) cell = holder.cells[i];
				bindCell(cell, this.data.get(start + i), start + i);
			}
		}
	}
	
	@Override
	public int getItemViewType(int position) {

		if (isSectionRow(position)) return 1;

		return  0;

	}
	
	@Override
	public final void initItemView(View holder){
		if (this.sectioned) holder.setTag(R.id.tagkey_viewholder, new CellsHolder(holder));
	}

	@Override
	public void rebuildRows() {
		if (!this.sectioned) {
			super.rebuildRows();
			return;
		}

		// Rows are rebuilt from scratch; zero columns or no data leave the list empty.
		this.rows.clear();
		final int cols = getColumnCount();
		if (cols == 0) return;

		if (this.data == null) return;

		// group data
		Object lastGroupKey = null;
		int colCounter = 0;
		for (int i=0; i<this.data.size(); i++) {

			if (this.mode == 1 || this.mode == 2) {
				Object currItem = this.data.get(i);
				Object currKey = getGroupKey(currItem);

				// A null key never opens a section but still resets lastGroupKey, so the next
				// non-null key always gets a header.
				if (currKey != null && !currKey.equals(lastGroupKey)) {
					this.rows.add(new DataRow(getTitle(currItem), null));
					colCounter = 0;
				}
				lastGroupKey = currKey;
			}

			// Stores the data index that starts a row. With 3 columns and keys A,A,B,B,B,B, rows
			// become [header A, 0, header B, 2, 5], because each header resets colCounter.
			if (colCounter==0) this.rows.add(i);
			colCounter = (colCounter + 1) % cols;
		}
	}

	@Override
	public final void prepareItemView(View holder){
		if (!this.sectioned) return;
		// hide the cells and recycle their holders
		CellsHolder h = (CellsHolder) holder.getTag(R.id.tagkey_viewholder);
		// Every cell is hidden and recycled first; once bindCell shows only the cells it binds,
		// cells a shorter row leaves unbound stay hidden.
		if (h!=null && h.cells!=null) for (View cell : h.cells) try {
			cell.setVisibility(View.GONE);
			recycleCell((ItemViewHolder) cell.getTag(R.id.tagkey_viewholder));
		} catch (Exception e) {}
	}
	
	@Override
	public final void onActionClick(View view, int position, int action){
		if (action==R.id.action_remove){
			removeListener.onRemove(getItemData(position));
		} else {
			super.onActionClick(view, position, action);
		}
	}
	
	public abstract void bindCellContent(View view, ItemViewHolder holder, Object itemData, int position);

	public abstract void recycleCell(ItemViewHolder holder);
	
	public abstract ItemViewHolder createCellHolder(View view);
		
	public abstract int getColumnCount();


	@SuppressLint("ViewTag")
	public final void bindCell(View view, Object itemData, int position){
		if (view==null) return;

		// Any exception while binding is caught and dropped, leaving the cell in whatever state it
		// had reached.
		try{

			// This item tag is what onCellClick reads back as the new selection, and the checked
			// state mirrors equality with selectedItem.
			view.setTag(R.id.tagkey_identifier, itemData);
			if (view instanceof Checkable){
				Checkable listItem = (Checkable) view;
				listItem.setChecked(itemData.equals(this.selectedItem));
			}

			ItemViewHolder holder = (ItemViewHolder) view.getTag(R.id.tagkey_viewholder);
			if (holder==null){
				holder = this.createCellHolder(view);
				view.setTag(R.id.tagkey_viewholder, holder);
			}

			View v = holder.separator;
			// The separator and action button show only while headerEnabled; the visible action
			// button is tagged with the data index for onActionClick.
			DialogToastUtil.setVisibleIf(v, this.headerEnabled);

			v = holder.actionButton;
			if (DialogToastUtil.setVisibleIf(v, this.headerEnabled)){
				v.setTag(R.id.tagkey_identifier, position);
			}

			view.setVisibility(View.VISIBLE);

			// populate the item view
			bindCellContent(view, holder, itemData, position);

		} catch (Exception e){}
	}
	
	public static void onCellClick(GroupedListAdapter adapter, View view, int position){
		try{
			// While headerEnabled is on, a click only switches it off and keeps the current
			// selection; otherwise the clicked view's item becomes selectedItem and the listener
			// is told.
			if (adapter.headerEnabled){
				adapter.headerEnabled = false;
			} else {
				adapter.selectedItem = view.getTag(R.id.tagkey_identifier);
				if (adapter.selectionListener!=null){
					adapter.selectionListener.onItemClick(position, adapter.selectedItem);
				}
			}
			adapter.notifyParentDataSetChanged();
		} catch (Exception e){}
	}

	// always uses the parent adapter's notification, even if a subclass overrides it
	private void notifyParentDataSetChanged() {
		super.notifyDataSetChanged();
	}

	/**
	 * This holder binds the cell views to the data. It will not be used if the data is not organized in sections
	 */
	public final class CellsHolder {
		public ViewGroup[] cells;

		public CellsHolder(View container_view) {

			ViewGroup container = (ViewGroup) container_view.findViewById(R.id.cells_container);
			// Without a cells_container the cells array stays null, and prepareItemView then skips
			// this row.
			if (container == null) return;

			int num_cells = container.getChildCount();
			cells = new ViewGroup[num_cells];

			for (int i=0; i<num_cells; i++) {
				try {
					// The position passed on click is the cell's column within its row, not a data
					// index.
					final int position = i;
					cells[i] = (ViewGroup) container.getChildAt(i);
					cells[i].setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							GroupedListAdapter.onCellClick(GroupedListAdapter.this, view, position);
						}
					});
					ItemViewHolder holder = GroupedListAdapter.this.createCellHolder(cells[i]);
					cells[i].setTag(R.id.tagkey_viewholder, holder);
				} catch (Exception e) {}

			}

		}
	}
}
