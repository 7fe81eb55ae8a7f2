package unnamed;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.TreeMap;

import sky.com.model.Airing;
import sky.com.model.Channel;
import sky.com.model.GuideCache;

/**
 * items mixes channel ids with category header rows, which are stored as negated category ids.
 * Lookups by position must tell the two apart.
 */
public final class ChannelList {
    public ArrayList items;
    public SparseArray airingsByChannel;
    public boolean hasChannels;
    public boolean isLoading;
    public List filter;
    public Integer selectedId;
    public HashSet selectedIds;

    public final int getItemCount() {
        return items.size();
    }

    public final Integer getItem(int position) {
        return (Integer) items.get(position);
    }

    /**
     * Looks up the airing keyed by exactly this time. The position must be a channel row, not a
     * header.
     */
    public final Airing getAiring(long time, int position) {
        return (Airing) ((TreeMap) airingsByChannel.get(((Integer) items.get(position)).intValue())).get(time);
    }

    public final boolean isEmptyResult() {
        List filter = this.filter;
        // An empty filter list always reports no result.
        if (filter != null && filter.isEmpty()) {
            return false;
        }
        return hasChannels;
    }

    // Category headers are stored as negated category ids
    public final boolean isCategoryHeader(int position) {
        return ((Integer) items.get(position)).intValue() < 0;
    }

    /**
     * Without a filter, each category header is followed by its channels only while searching or when
     * that category's preference is on. With a filter, order is kept and adult channels are
     * dropped unless "pref_adults" is set.
     */
    public final void applyFilter() {
        ArrayList items = this.items;
        items.clear();
        if (filter == null) {
            for (Integer categoryId : (ArrayList<Integer>) GuideCache.getScheduleIds()) {
                int id = categoryId;
                items.add(Integer.valueOf(-id));
                if (!isLoading && !PrefsHelper.getBoolean("pref_cat" + id)) {
                    continue;
                }
                for (Channel channel : (ArrayList<Channel>) GuideCache.channelsByCategory.get(id, new ArrayList())) {
                    items.add(Integer.valueOf(channel.channelNumber));
                }
            }
        } else {
            boolean showAdults = PrefsHelper.getBoolean("pref_adults");
            for (Integer channelId : (List<Integer>) filter) {
                int id = channelId;
                if (!showAdults && GuideCache.isAdult(id)) {
                    continue;
                }
                items.add(channelId);
            }
        }
    }
}
