/*
 * Binds program entries into list rows that can carry a section header, and supplies the section
 * data that PinnedHeaderListView needs to pin headers. getView inflates a shared row frame, fills
 * it from a ProgramEntry and caches the computed channel text and category on that entry. Section
 * queries go to the optional sectionIndexer; when it is null they answer -1. getSectionType
 * combines those answers into the hide, sticky or push state. As a scroll listener, the adapter
 * forwards each scroll to updateHeader, so it must be registered on a PinnedHeaderListView.
 */
package sky.com.base.list;

import android.content.Context;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import sky.com.R;
import sky.com.model.GuideCache;
import sky.com.model.ProgramEntry;

import unnamed.CategoryStyle;
import unnamed.ContentListener;
import unnamed.DateUtils;
import unnamed.DialogToastUtil;
import unnamed.ListItemClickListener;
import unnamed.ProgramRowHolder;

public abstract class ProgramListAdapter extends BaseAdapter
		implements SectionIndexer, AbsListView.OnScrollListener, PinnedHeaderListView.PinnedHeaderAdapter
{
	/**
	 * getCount reads items.size() without a null check, so items must be set before the list first
	 * queries the adapter. Elements are cast to ProgramEntry in getView.
	 */
	public ArrayList items;
	public ContentListener programSource;
	public Object tag;

	public int rowLayoutRes;
	public int headerLayoutRes;
	public SectionIndexer sectionIndexer;
	/**
	 * When false, getSectionType always reports 0 (hidden), and getView keeps every in-row header
	 * container invisible.
	 */
	public boolean headerEnabled;

	// UI reusable / cached temps
	public LayoutInflater inflater;
	public ViewGroup listParent;
	public ListItemClickListener itemClickListener;

	/**
	 * Example: with section 0 starting at position 0 and section 1 at 5, position 2 gives 1
	 * (sticky). Position 4 gives 2 because it equals 5 - 1, so the next header will push this one.
	 * When there is no next section, getPositionForSection returns -1 and the result stays 1.
	 */
	@Override
	public final int getSectionType(int position)
	{
		int type;
		if(sectionIndexer == null
				|| items.size() == 0
				|| !headerEnabled)
			type = 0;
		else if(position < 0)
			type = 0;
		else
		{
			int sec = getSectionForPosition(position);
			type = 1;
			int nextSectionPos = getPositionForSection(sec + 1);
			if(nextSectionPos != -1
					&& position == nextSectionPos - 1)
				type = 2;
		}

		return type;
	}

	@Override
	public final int getCount()
	{
		return items.size();
	}

	@Override
	public final Object getItem(int position)
	{
		if(position >= 0 && items != null && position < items.size())
			return items.get(position);
		else
			return null;
	}

	@Override
	public final long getItemId(int position)
	{
		return position;
	}

	@Override
	public final int getPositionForSection(int sectionIndex)
	{
		return sectionIndexer == null ? -1 : sectionIndexer.getPositionForSection(sectionIndex);
	}

	@Override
	public final int getSectionForPosition(int position)
	{
		return sectionIndexer == null ? -1 : sectionIndexer.getSectionForPosition(position);
	}

	@Override
	public final Object[] getSections()
	{
		// With no indexer, a single blank section is returned rather than an empty array.
		return sectionIndexer == null ? new String[]{" "} : sectionIndexer.getSections();
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		if(inflater == null)
			inflater = LayoutInflater.from(parent.getContext());

		// Click wiring runs once, on the first call whose parent is not a ViewFlipper. It is
		// installed only when programSource is set and no listener exists yet. The parent is then
		// treated as an AbsListView.
		if(listParent == null
				&& !(parent instanceof ViewFlipper)) // HACK
		{
			listParent = parent == null ? parent : parent;
			if(itemClickListener == null
					&& programSource != null)
			{
				itemClickListener = new ListItemClickListener(this);
				((AbsListView) parent).setOnItemClickListener(itemClickListener); // "implement" clicks
			}
		}

		getItemViewType(position);
		View row;
		// A new row is built from the shared frame layout. Its header_container is refilled with
		// headerLayoutRes when that is non-zero, and its row_container is refilled with
		// rowLayoutRes. Child view references are stored in the row's tag, so recycled rows skip
		// the findViewById lookups.
		if(convertView == null)
		{
			row = inflater.inflate(R.layout.pinned_list_view_item, parent, false);
			ViewGroup parentTemp = row.findViewById(R.id.header_container);
			if(headerLayoutRes != 0)
			{
				parentTemp.removeAllViews();
				parentTemp = (ViewGroup) inflater.inflate(headerLayoutRes, parentTemp);
			}

			parentTemp = row.findViewById(R.id.row_container);
			parentTemp.removeAllViews();
			inflater.inflate(rowLayoutRes, parentTemp);
			getItem(position);
			ProgramRowHolder.ProgramRowViews views = new ProgramRowHolder.ProgramRowViews();
			views.title = row.findViewById(R.id.program_title);
			views.startTime = row.findViewById(R.id.program_start_time);
			views.startTimeAmPm = row.findViewById(R.id.program_start_time_ampm);
			views.startDate = row.findViewById(R.id.program_start_date);
			views.channel = row.findViewById(R.id.program_channel);
			ImageView logo = row.findViewById(R.id.logo);
			views.hdBadge = row.findViewById(R.id.program_hd);
			views.ppvBadge = row.findViewById(R.id.program_ppv);
			views.categoryImage = row.findViewById(R.id.program_cat_img);
			row.setTag(views);
		}
		else
			row = convertView;

		Object someItem = getItem(position);
		ProgramRowHolder.ProgramRowViews views = (ProgramRowHolder.ProgramRowViews) row.getTag();
		ProgramEntry program = (ProgramEntry) someItem;
		Context context = views.startTime.getContext();
		String title = program.title;
		View titleView = views.title;
		DialogToastUtil.setText(titleView, title);

		// Channel text is built once and cached on the entry
		Spanned channelText = program.htmlTitle;
		// The text is built only when the entry has at least one channel id. The label prefix is
		// plural when there is more than one id. Otherwise channelText stays null and the channel
		// view is given null.
		if(channelText == null)
		{
			int[] channels = program.channelIds;
			if(channels != null && channels.length >= 1)
			{
				channelText = GuideCache.buildChannelHtml(context, channels, false, channels.length > 1 ? "Canales: " : "Canal: ");
				program.htmlTitle = channelText;
			}
		}
		View channelView = views.channel;
		DialogToastUtil.setText(channelView, channelText);

		boolean onDemand = program.isNotEpg();
		View startTimeView = views.startTime;
		View startDateView = views.startDate;
		Date start = program.date;
		// Entries for which isNotEpg() is true show their date and time when they have a start
		// date. Without one, they show program.number followed by " min." and no time. Other
		// entries without a date show "Varios horarios". Spanish-style "a.m."/"a. m." suffixes are
		// shortened to "am"/"pm".
		if(onDemand)
		{
			if(start != null)
			{
				DialogToastUtil.setText(startDateView, DateUtils.formatDate(start, 0));
				DialogToastUtil.setText(startTimeView,
						DateUtils.format("h:mm a", start).replace("a.m.", "am").replace("p.m.", "pm").replace("a. m.", "am")
						.replace("p. m.", "pm"));
			}
			else
			{
				DialogToastUtil.setText(startDateView, program.number + " min.");
				DialogToastUtil.setText(startTimeView, null);
			}
		}
		else if(start == null)
		{
			DialogToastUtil.setText(startDateView, "Varios horarios");
			DialogToastUtil.setText(startTimeView, null);
		}
		else
		{
			DialogToastUtil.setText(startDateView, DateUtils.formatDate(start, 0));
			DialogToastUtil.setText(startTimeView,
					DateUtils.format("h:mm a", start).replace("a.m.", "am").replace("p.m.", "pm").replace("a. m.", "am")
					.replace("p. m.", "pm"));
		}

		// Find the category whose channel ranges contain the first channel of the entry
		CategoryStyle category = program.schedule;
		// The search matches only the entry's first channel id. A range of length 1 needs an exact
		// match; a longer range is inclusive from range[0] to range[1]. For example, channel 150
		// matches {100, 199}. A hit is cached on the entry so later binds skip the search. If the
		// iterator runs out, category ends up null.
		if(category == null)
		{
			Iterator iterator = GuideCache.getScheduleIds().iterator();
			search: while(true)
			{
				if(!iterator.hasNext())
				{
					category = null;
					break;
				}
				category = GuideCache.getSchedule((Integer) iterator.next());
				int[] programChannels = program.channelIds;
				if(programChannels != null && programChannels.length > 0)
				{
					int[][] ranges = category.colorRanges;
					int channel = programChannels[0];
					for(int[] range : ranges)
					{
						if(range.length == 1 && channel == range[0] || range.length > 1 && range[0] <= channel && channel <= range[1])
						{
							program.schedule = category;
							break search;
						}
					}
				}
			}
		}

		ImageView categoryImage = views.categoryImage;
		if(category != null)
		{
			categoryImage.setVisibility(View.VISIBLE);
			categoryImage.setBackgroundColor(category.backgroundColor);
			categoryImage.setImageDrawable(DialogToastUtil.getThemedIcon(category.iconRes));
		}
		else if(program.isNotEpg())
		{
			categoryImage.setVisibility(View.VISIBLE);
			categoryImage.setBackgroundColor(0);
			String provider = program.type;
			int iconRes;
			if("ViX".equalsIgnoreCase(provider))
				iconRes = R.drawable.ic_ott_vix;
			else if("Prime".equalsIgnoreCase(provider))
				iconRes = R.drawable.ic_ott_prime;
			else if("Max".equalsIgnoreCase(provider))
				iconRes = R.drawable.ic_ott_max;
			else if("Disney".equalsIgnoreCase(provider))
				iconRes = R.drawable.ic_ott_disney;
			else
			{
				String network = program.network;
				iconRes = !"ucomedy".equalsIgnoreCase(network) && !"ucinema".equalsIgnoreCase(network)
						&& !"upremiere".equalsIgnoreCase(network) && !"ucrime".equalsIgnoreCase(network)
						&& !"ureality".equalsIgnoreCase(network) && !"e".equalsIgnoreCase(network)
						&& !"usanetworks".equalsIgnoreCase(network) && !"universal".equalsIgnoreCase(network)
						&& !"studio".equalsIgnoreCase(network) ? 0 : R.drawable.ic_ott_universal;
			}
			categoryImage.setImageResource(iconRes);
		}
		else
		{
			categoryImage.setBackgroundColor(0);
			categoryImage.setImageDrawable(null);
		}

		boolean showHd = program.hd && !program.isNotEpg();
		DialogToastUtil.setVisibleOrGone(views.hdBadge, showHd);
		DialogToastUtil.setVisibleOrGone(views.ppvBadge, program.isAvailable());

		// Upcoming entries ("Prox.") are dimmed
		String rowTitle = program.title;
		boolean upcoming = rowTitle.startsWith("Prox.");
		View ampmView = views.startTimeAmPm;
		// Rows are recycled, so alpha must be reset to 1.0 for normal titles. Without this, a row
		// reused from a dimmed "Prox."/"prox." entry would stay at 0.25.
		if(!upcoming && !rowTitle.startsWith("prox."))
		{
			if(titleView != null)
				titleView.setAlpha(1.0F);
			if(startTimeView != null)
				startTimeView.setAlpha(1.0F);
			if(ampmView != null)
				ampmView.setAlpha(1.0F);
			if(startDateView != null)
				startDateView.setAlpha(1.0F);
			if(channelView != null)
				channelView.setAlpha(1.0F);
		}
		else
		{
			if(titleView != null)
				titleView.setAlpha(0.25F);
			if(startTimeView != null)
				startTimeView.setAlpha(0.25F);
			if(ampmView != null)
				ampmView.setAlpha(0.25F);
			if(startDateView != null)
				startDateView.setAlpha(0.25F);
			if(channelView != null)
				channelView.setAlpha(0.25F);
		}

		if(!(parent instanceof ViewFlipper)) // HACK
		{
			View headerContainer = row.findViewById(R.id.header_container);
			// Only the first row of each section shows its own header container. Other rows use
			// INVISIBLE rather than GONE, so every row keeps the same header space and offsets
			// stay consistent.
			if(getPositionForSection(getSectionForPosition(position)) == position)
				headerContainer.setVisibility(View.VISIBLE);
			else
				headerContainer.setVisibility(View.INVISIBLE);
			if(!headerEnabled)
				headerContainer.setVisibility(View.INVISIBLE);
		}

		return row;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {}

	/**
	 * Every scroll event re-evaluates the pinned header. The cast fails if this listener is
	 * attached to any list other than a PinnedHeaderListView.
	 */
	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		((PinnedHeaderListView) view).updateHeader(firstVisibleItem);
	}
}
