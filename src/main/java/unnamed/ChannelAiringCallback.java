/*
 * Fills the favorite-channels list once the schedule download finishes. Every channel in the given
 * list gets a ChannelAiring entry, and if the activity is attached and the network is up, the JSON
 * "resultado" array is scanned to attach an Airing to each channel that appears in it. Programs
 * seen along the way go into the shared GuideCache.programIndex. On every path the adapter
 * receives the entries and the fragment schedules its next refresh.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import sky.com.model.Airing;
import sky.com.model.Channel;
import sky.com.model.GuideCache;
import sky.com.model.Program;
import sky.com.model.ProgramEntry;

public final class ChannelAiringCallback extends MediaCache.Callback {
  public final ScheduleLoader owner;
  public final List channels;

  public ChannelAiringCallback(ScheduleLoader owner, List channels) {
    this.owner = owner;
    this.channels = channels;

  }

  @Override
  public final void onResult(Object result, boolean fromDisk) {
    ScheduleLoader owner = this.owner;
    // Loading UI is cleared first, before parsing can fail.
    owner.listener.progressBar.setVisibility(View.INVISIBLE);
    owner.listener.loading = false;
    // One entry per channel with a null airing, so channels without a match still show in the
    // list.
    ArrayList content = new ArrayList();
    Iterator channelIterator = this.channels.iterator();

    while (channelIterator.hasNext()) {
      Channel channel = (Channel) channelIterator.next();
      ChannelListAdapter2.ChannelAiring ca = new ChannelListAdapter2.ChannelAiring();
      ca.channel = channel;
      ca.airing = null;
      content.add(ca);
    }

      FavoriteChannelsFragment fragment = owner.listener;
    FragmentActivity context = fragment.getActivity();
    // Without an activity or network the JSON is not read, and channels appear with no airings.
    if(context != null && DialogToastUtil.isNetworkConnected(context)) {
      try {


        String jsonString = (String) result;
        JSONTokener tokener = new JSONTokener(jsonString);
        JSONObject jsonObject = (JSONObject)tokener.nextValue();
        JSONArray guide2 = jsonObject.getJSONArray("resultado");
        // A separate shrinking list of unmatched channels, letting the loop stop early once every
        // channel has an airing.
        List pending = new ArrayList(content);

        for(int i = 0; i < guide2.length() && !pending.isEmpty(); ++i) {
          JSONObject json = guide2.getJSONObject(i);
          ProgramEntry entry = new ProgramEntry(json);
          Program program;
          // Entries without channel ids cannot match a channel and are skipped.
          if(entry.channelIds != null && entry.channelIds.length != 0) {
            program = new Program(json);
            // A program already cached under this channel id is updated in place instead of
            // replaced.
            if(GuideCache.programIndex.get(program.channelId) == null) {
              GuideCache.programIndex.put(program.channelId, program);
            } else {
              program = (Program) GuideCache.programIndex.get(program.channelId);
              program.updateFromJson(json);
            }

            Iterator pendingIterator = pending.iterator();

            Object airing;
            // Each entry is attached to the first pending channel it airs on.
            search:
            while(pendingIterator.hasNext()) {
              airing = pendingIterator.next();
              ChannelListAdapter2.ChannelAiring ca = (ChannelListAdapter2.ChannelAiring)airing;
              int[] channelIds = entry.channelIds;
              int channelNumber = ca.channel.channelNumber;
              for (int channelId : channelIds) {
                if (channelId == channelNumber) {
                  ca.airing = new Airing(entry);
                  // Removing while iterating is safe here only because the labeled break leaves
                  // the iterator right after; a matched channel keeps the first entry, in JSON
                  // order, that lists its number.
                  pending.remove(ca);
                  break search;
                }
              }
            }
          }
        }

        // Content holds one entry per channel, so the empty view shows only when the channel list
        // itself is empty.
        if(!content.isEmpty()){
          fragment.emptyView.setVisibility(View.GONE);
        } else {
          fragment.emptyView.setVisibility(View.VISIBLE);
        }
      } catch (Exception ex) {
        // A parse failure shows the empty view, but the unmatched channel entries are still handed
        // to the adapter below.
        fragment.emptyView.setVisibility(View.VISIBLE);
      }
    }

    // Runs on every path, including offline and parse errors.
    ChannelListAdapter2 adapter = fragment.adapter;
    adapter.items = content;
    adapter.notifyDataSetChanged();
    fragment.scheduleRefresh();
  }
}
