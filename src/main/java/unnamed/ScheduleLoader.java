/*
 * Receives a channel list and builds a query of comma-separated service ids. It then starts a
 * live-schedule load in MediaCache for the current date and passes the result to a
 * ChannelAiringCallback that also holds the original list.
 */
package unnamed;

import java.util.Date;
import java.util.List;

import sky.com.R;
import sky.com.model.Channel;

public final class ScheduleLoader implements ResultCallback3 {
    public final FavoriteChannelsFragment listener;

    public ScheduleLoader(FavoriteChannelsFragment scheduleListener) {
        this.listener = scheduleListener;
    }

    @Override // unnamed.ResultCallback3
    public final void onResult(Object list) {
        List<Channel> list2 = (List<Channel>) list;
        StringBuilder sb = new StringBuilder();
        // A null or empty list leaves the query as an empty string rather than "sids=". For
        // example, ids 12 and 34 give "sids=12,34".
        if (list2 != null && !list2.isEmpty()) {
            sb.append("sids=");
            // The separator is empty before the first id and a comma before every later one, so no
            // comma leads or trails.
            String str = "";
            for (Channel channel : list2) {
                sb.append(str);
                sb.append(channel.serviceId);
                str = ",";
            }
        }
        MediaCache.loadWithKey(R.id.cache_live_schedule, new Date(), sb.toString(), new ChannelAiringCallback(this, list2));
    }
}
