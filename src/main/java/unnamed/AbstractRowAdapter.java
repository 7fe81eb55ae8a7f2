package unnamed;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import sky.com.R;
import sky.com.model.Channel;

/**
 * Allows the creation of adapters that supports multiple layouts each representing a different view type as used by the 
 * parameter 'viewType' in bindItemView. 
 */
public abstract class AbstractRowAdapter extends BaseAdapter {
	/**
	 * Title and optional subtitle of a non-data row. toString gives the title, so the row reads as
	 * its title wherever it is shown as text.
	 */
	public static class Labels {
		public final String title, subtitle;
		public Labels(String title, String subtitle) {
			this.title = title;
			this.subtitle = subtitle;
		}
		@Override public final String toString() {return title;}
	}
	/**
	 * Group header row, added by rebuildRows in modes 1 and 2 ahead of the first item of each new
	 * group.
	 */
	public static final class DataRow extends Labels {
		public DataRow(String title, String subtitle) {super(title,subtitle);}
	}
	/**
	 * Section row, added only in mode 2 with the name from getSectionName. Its subtitle is always
	 * null as built here.
	 */
	public static final class SectionRow extends Labels {
		public SectionRow(String title, String subtitle) {super(title,subtitle);}
	}
	/**
	 * Zero-based position of a data row within its group, or -1 for rows that are not data rows.
	 */
	public static final class PositionInfo {
		public final int groupIndex;
		public PositionInfo(int groupIndex) {
			this.groupIndex = groupIndex;
		}
	}
	/**
	 * Keyed by list row position. rebuildRows fills it for data rows only.
	 */
	public final HashMap<Integer,PositionInfo> positionInfoMap=new HashMap<>();
	public final Object key;
	public final ContentListener selectionListener;
	public final ItemStore removeListener;
	public boolean headerEnabled=false;
	public LayoutInflater layoutInflater;
	public ViewGroup container;
	public AdapterView.OnItemClickListener itemClickListener;
	public List data;
	public final int mode;
	public Object selectedItem;
	/**
	 * Indexed by the value of getItemViewType, so every returned type must lie in 0..length-1.
	 */
	public final int[] layoutIds;
	/**
	 * One entry per list row: an Integer index into data, a DataRow header or a SectionRow.
	 */
	public final ArrayList<Object> rows = new ArrayList<>();

	public abstract void initItemView(View row);
	public abstract void bindItemView(int index, View convertView, Object item, int viewType);
	@Override public abstract int getItemViewType(int index);

	/**
	 * @param selectionListener required only if the list is to support onItemClick handling
	 * @param layoutIds one for each view type
	 */
	public AbstractRowAdapter(final Object key, final ContentListener selectionListener, final ItemStore removeListener, final int mode, int... layoutIds) {
		this.key = key;
		this.selectionListener = selectionListener;
		this.removeListener = removeListener;
		this.mode = mode;
		this.layoutIds = layoutIds;
	}
	/**
	 * Keeps the first container it is given. The click listener is installed once, only when there
	 * is a selectionListener, and the container must be an AbsListView.
	 */
	public void attachToListView(final ViewGroup container) {
		if (this.container == null) this.container = container;
		if (itemClickListener == null && selectionListener != null) {
			itemClickListener = new AdapterView.OnItemClickListener() {
				@Override public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					selectedItem = getItemData(position);
					onRowSelected(view, position);
					selectionListener.onItemClick(position, selectedItem);
				}
			};
			((AbsListView)container).setOnItemClickListener(itemClickListener);
		}
	}
	/**
	 * Header and section rows cannot be clicked. areAllItemsEnabled returns false so the list asks
	 * about each row.
	 */
	@Override public boolean isEnabled(final int position) {return !isSectionRow(position);}
	@Override public final boolean areAllItemsEnabled() {return false;}
	public void bindSectionView(final int index, final View convertView, final Object item, final int viewType) {
		DialogToastUtil.setViewContent(convertView.findViewById(R.id.title), ((Labels) rows.get(index)).title);
		if (convertView.findViewById(R.id.subtitle) != null) DialogToastUtil.setViewContent(convertView.findViewById(R.id.subtitle), ((Labels) rows.get(index)).subtitle);
	}
	@Override public final View getView(final int index, View convertView, final ViewGroup parent) {
		// When nothing was attached, the first parent seen also becomes the container.
		if (layoutInflater == null) layoutInflater = LayoutInflater.from((container=parent).getContext());
		// In case the attachToListView calls were not made
		attachToListView(parent);
		final int viewType = getItemViewType(index);
		// initItemView runs only on freshly inflated item views, never on recycled ones, so
		// one-time setup belongs there.
		if (convertView == null) {
			convertView = layoutInflater.inflate(layoutIds[viewType], parent, false);
			if (! isSectionRow(index)) {
				getItemData(index);
				initItemView(convertView);
			}
		}
		// Header DataRows also take this branch, since isSectionRow is true for them.
		if (isSectionRow(index)) {
			bindSectionView(index, convertView, getItemData(index), viewType);
		}
		else {
			prepareItemView(convertView);
			bindItemView(index, convertView, getItemData(index), viewType);
		}
		return convertView;
	}
	/**
	 * Returns null for every position. getItemData maps a row to its data element.
	 */
	@Deprecated @Override public final Object getItem(int position) {return null;}
	@Override public final long getItemId(int position) {return position;}
	public String getSectionName(final Object item) {return null;}
	/**
	 * True for both DataRow headers and SectionRows, that is, for any row that does not hold a
	 * data index.
	 */
	public final boolean isSectionRow(final int position) {return isItemRow(position) || rows.get(position) instanceof SectionRow;}
	public final boolean isItemRow(final int position) {return position<rows.size() && (rows.get(position) instanceof DataRow);}
	public abstract class ItemViewHolder {
		public final View separator, actionButton;
		public ItemViewHolder(View row) {
			separator = row.findViewById(R.id.edition_separator);
			// The tagkey_identifier tag of this button must hold an Integer row position before it
			// is clicked.
			if ((actionButton = row.findViewById(R.id.action_remove)) != null) {
				actionButton.setOnClickListener(actionClickListener);
				// Keeps the button from taking focus from the row, so row clicks still reach the
				// list.
				actionButton.setFocusable(false);
			}
		}
	}
	/**
	 * Header and section rows, and positions not in the map, get a new PositionInfo with
	 * groupIndex -1.
	 */
	public final PositionInfo getPositionInfo(int position) {
		return positionInfoMap != null && positionInfoMap.containsKey(position) ? positionInfoMap.get(position) : new PositionInfo(-1);
	}
	/**
	 * Null for header and section rows and for indices outside data.
	 */
	public final Object getItemData(final int index) {
		final int idx = getDataIndex(index);
		return (idx < 0 || idx>=data.size() ? null : data.get(idx));
	}
	/**
	 * -1 unless the row at index holds an Integer.
	 */
	public final int getDataIndex(final int index) {
		return (index < 0 || index >= rows.size() || ! (rows.get(index) instanceof Integer) ? -1 : (Integer)rows.get(index));
	}
	public abstract Object getGroupKey(final Object item);
	public abstract String getTitle(final Object item);
	public String getSubtitle(final Object item) {return null;}
	public final int getCount() {return rows.size();}
	@Override public final int getViewTypeCount() {return layoutIds.length;}
	/**
	 * Override this to do any work needed before binding the view, such as attaching a listener to one of its subviews
	 */
	public void prepareItemView(final View convertView) {}
	/**
	 * Rows are rebuilt before observers are notified, so getCount and getView see the new layout.
	 */
	@Override public void notifyDataSetChanged() {
		rebuildRows();
		super.notifyDataSetChanged();
		if (this.container instanceof ListView) {
			ListView listView = (ListView)this.container;
			// Check the row of the selected item, if there is one
			if (selectedItem != null && data != null) {
				// idx is boxed, so rows.indexOf finds the row holding that data index, which is
				// the list position to check.
				int idx = data.indexOf(selectedItem);
				listView.setItemChecked(rows.indexOf(idx), true);
			}
			else {
				listView.setItemChecked(listView.getCheckedItemPosition(), false);
			}
		}
	}
	// Mode 1 adds group header rows, mode 2 adds group header rows and section rows
	public void rebuildRows() {
		positionInfoMap.clear();
		rows.clear();
		// Null or empty data leaves rows and positionInfoMap empty.
		if (data == null || data.size() == 0) return;
		Object lastGroup=null;
		int indexInGroup=0, modelIndex=0;
		// The selection survives only if an equal element is still in data. Otherwise it ends up
		// null.
		Object prevSelection = selectedItem;
		selectedItem = null;
		// Example in mode 1, with a and b in group g1 and c in g2: rows become [header a, 0, 1,
		// header c, 2] and positionInfoMap becomes {1:0, 2:1, 4:0}.
		for (Object item : data) {
			// A header row is added when the group key differs from the one of the previous row
			if (mode == 1 || mode == 2) {
				final Object tmpG = getGroupKey(item);
				// A null key adds no header but resets lastGroup, so the next non-null key always
				// starts a group. Header labels come from the group's first item.
				if (tmpG != null && ! tmpG.equals(lastGroup)) {
					indexInGroup=0;
					String itemTitle = getTitle(item);
					String itemSubtitle = getSubtitle(item);
					final DataRow labels = new DataRow(itemTitle, itemSubtitle);
					rows.add(labels);
					// Mode 2 puts a section row, named from the previous item, right after the new
					// group's header.
					if (mode == 2) {
						String sectionName = null;
						if (modelIndex>0) sectionName = getSectionName(data.get(modelIndex-1));
						if (sectionName != null) {
							data.get(modelIndex-1);
							SectionRow sectionHeader = new SectionRow(sectionName, null);
							rows.add(sectionHeader);
						}
					}
				}
				lastGroup = tmpG;
			}
			rows.add(modelIndex);
			positionInfoMap.put(rows.size()-1,new PositionInfo(indexInGroup));
			indexInGroup++;
			//mark new selection
			if (item.equals(prevSelection)) selectedItem = item;
			modelIndex++;
		}
		// Mode 2 ends with a section row named from the last item, if that item has a section
		// name.
		if (mode == 2) {
			String sectionName = getSectionName(data.get(data.size()-1));
			if (sectionName != null) {
				data.get(data.size()-1);
				SectionRow sectionHeader = new SectionRow(sectionName, null);
				rows.add(sectionHeader);
			}
		}
	}
	/**
	 * Click listener shared by the action buttons of all rows; the row position is read from the view's tag.
	 */
	public final View.OnClickListener actionClickListener = new View.OnClickListener() {
		@Override public void onClick(View v) {
			// Action clicks are ignored without a removeListener. The clicked view must carry an
			// Integer tag, since the tag is unboxed.
			if (AbstractRowAdapter.this.removeListener == null) return;
			onActionClick(v,(Integer)v.getTag(R.id.tagkey_identifier),v.getId());
		}
	};
	public void onActionClick(final View v, final int position, int action) {
		// Only the action_remove view removes anything. position is a row position, so a header
		// row yields a null item.
		if (action == R.id.action_remove) {
			AbstractRowAdapter.this.removeListener.onRemove(getItemData(position));
		}
	}
	public void onRowSelected(final View row, final int index) {}
	/**
	 * Calls setTag on the channel logo view and sets the logo either from the cache or asynchronously. 
	 * 
	 * The tagging is needed because if the view is reused for a different channel immediately after the call
	 * to this method (remember the work is done asynchronously and the view may be scrolled off screen meanwhile), 
	 * then when the asynchronous work completes checking the tag will tell whether to update the view.
	 * 
	 * @param logoView The view that will display the logo
	 * @param channel the channel whose logo is being set
	 */
	public final void setChannelLogo(final ImageView logoView, final Channel channel) {
		if (logoView==null) return;
		final String logoUrl=channel != null ? channel.logoUrl : null;
		if (logoUrl == null) {
			logoView.setTag(null);
			logoView.setImageDrawable(DialogToastUtil.getThemedIcon(R.attr.channelDef));
		}
		else {
			final String logoTag="channel".concat(logoUrl);
			logoView.setTag(logoTag);
			// A cached bitmap, or else the default icon, shows at once. A download runs only when
			// the cache entry is outdated.
			Bitmap bmp = MediaCache.loadFromDisk(R.id.cache_channel_logo, logoUrl);
			if (bmp != null) logoView.setImageBitmap(bmp);
			else {
				logoView.setImageDrawable(DialogToastUtil.getThemedIcon(R.attr.channelDef));
			}
			if (MediaCache.isOutdated(R.id.cache_channel_logo, logoUrl)) {
				MediaCache.Callback callback = new MediaCache.Callback() {
					@Override public final void onResult(Object content, boolean direct) {
						// Null content leaves the current image in place.
						if (content == null) return;
						if (logoTag.equals(logoView.getTag())) {
							logoView.setImageBitmap((Bitmap)content);
						}
						else { // Try to find the correct view in case it became visible meanwhile
							if (AbstractRowAdapter.this.container != null) {
								ImageView otherView = (ImageView) AbstractRowAdapter.this.container.findViewWithTag(logoTag);
								if (otherView != null) {
									otherView.setImageBitmap((Bitmap)content);
								}
							}
						}
					}
				};
				MediaCache.loadWithArg(R.id.cache_channel_logo, logoUrl, key, callback);
			}
		}
	}
}
