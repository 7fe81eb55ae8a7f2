package unnamed;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;

import com.google.firebase.messaging.EnhancedIntentService;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import sky.com.model.GuideCache;

/**
 * Callback shared by several tasks; what the two values hold depends on the callback that runs.
 */

public final class TaskCallbackWrapper implements ResultCallback, Continuation, Clock.Listener {

    public final Object target;
    public final Object extra;

    public TaskCallbackWrapper(Object obj, Object obj2) {
        target = obj;
        extra = obj2;
    }

    /**
     * Here target must be an EventLogger and extra a Map of String to Integer. Each entry is
     * recorded as dropped with reason INVALID_PAYLOD.
     */
    @Override
    public final Object then() {
        EventLogger eventLogger = (EventLogger) target;
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) extra).entrySet()) {
            long count = ((Integer) entry.getValue()).intValue();
            DroppedEvent.Reason reason = DroppedEvent.Reason.INVALID_PAYLOD;
            String key = (String) entry.getKey();
            eventLogger.dropStats.recordDropped(count, reason, key);
        }
        return null;
    }

    @Override
    public final void onComplete(RequestContext2 runnable) {
        int i = EnhancedIntentService.r;
        ((EnhancedIntentService) target).a((Intent) extra);
    }

    @Override
    public void onResult(Object obj) {
        final Boolean success = (Boolean) obj;
        ChannelsFragment channelsFragment = (ChannelsFragment) target;
        channelsFragment.channelsList.setEmptyView(channelsFragment.emptyView);
        channelsFragment.channels.addAll(GuideCache.getVisibleChannels());
        // Numbers are shown when pref_epg1 is false. The same flag drives both the sort order and
        // the adapter.
        boolean prefShowNumbers = ! PrefsHelper.getBoolean("pref_epg1");
        Collections.sort(channelsFragment.channels, new ChannelComparator(prefShowNumbers));
        channelsFragment.adapter.showNumbers = prefShowNumbers;
        channelsFragment.adapter.notifyDataSetChanged();
        Dialog dialog = (ProgressDialog) extra;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
