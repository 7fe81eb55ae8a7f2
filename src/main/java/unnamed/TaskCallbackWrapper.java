/*
 * The one-argument onResult treats target as a ChannelsFragment and extra as an optional
 * ProgressDialog. It fills the fragment's channel list with the visible channels from GuideCache,
 * sorts the list, refreshes the adapter and then dismisses the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.app.ProgressDialog;

import java.util.Collections;

import sky.com.model.GuideCache;

/**
 * Callback shared by several tasks; what the two values hold depends on the callback that runs.
 */

public final class TaskCallbackWrapper implements ResultCallback, ResultCallback3 {

    public final Object target;
    public final Object extra;

    public TaskCallbackWrapper(Object obj, Object obj2) {
        target = obj;
        extra = obj2;
    }

    @Override
    public void onResult(Object obj) {
        final Boolean success = (Boolean) obj;
        ChannelsFragment channelsFragment = (ChannelsFragment) target;
        channelsFragment.channelsList.setEmptyView(channelsFragment.emptyView);
        // The list is added to, not cleared, so entries already in it stay and each call adds the
        // channels again.
        channelsFragment.channels.addAll(GuideCache.getVisibleChannels());
        // The inverted pref_epg1 value goes both to the comparator and to the adapter, so the sort
        // order and the display use the same setting.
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
