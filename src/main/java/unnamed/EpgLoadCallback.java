package unnamed;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.TreeMap;

import sky.com.model.Airing;
import sky.com.model.GuideCache;

/**
 * Fills the player's channel carousel from an EPG page (AiringsLoadTask's airings per channel
 * number): one section per channel, adult channels only when adultsEnabled, holding the airings not
 * yet ended in start order, item 0 the live one. Then the carousel goes back to the playing channel.
 * A page that could not be had leaves the sections as they are.
 */
public final class EpgLoadCallback implements ResultCallback3 {
    public final ChannelCarouselFragment fragment;
    public final boolean adultsEnabled;

    public EpgLoadCallback(ChannelCarouselFragment fragment, boolean adultsEnabled) {
        this.fragment = fragment;
        this.adultsEnabled = adultsEnabled;
    }

    @Override
    public final void onResult(Object result) {
        SparseArray byChannel = (SparseArray) result;
        if (byChannel == null || fragment.getActivity() == null) {
            return;
        }
        long now = System.currentTimeMillis();
        fragment.sections.clear();
        for (int i = 0; i < byChannel.size(); i++) {
            int number = byChannel.keyAt(i);
            if (!adultsEnabled && GuideCache.isAdult(number)) {
                continue;
            }
            ArrayList items = new ArrayList();
            for (Object value : ((TreeMap) byChannel.valueAt(i)).values()) {
                Airing airing = (Airing) value;
                if (airing.startTime.getTime() + airing.durationMs <= now) {
                    continue;
                }
                CarouselItem item = new CarouselItem();
                item.payload = airing;
                item.channelId = number;
                item.live = items.isEmpty();
                item.description = airing.getProgram() != null ? airing.getProgram().description : null;
                items.add(item);
            }
            if (!items.isEmpty()) {
                ItemListHolder section = new ItemListHolder();
                section.items = items;
                fragment.sections.add(section);
            }
        }
        fragment.adapter.notifyDataSetChanged();
        fragment.new RefreshTask(fragment.getActivity()).run();
    }
}
