/*
 * Handles a schedule response for a favorites section. It makes one entry per favorite channel
 * and, when the section has a context and the network is connected, parses the JSON reply. From
 * the reply it caches programs in GuideCache.programIndex and gives each channel the first airing
 * that lists it. The list then becomes the owner's items, and a reload is posted on the owner's
 * handler for when the soonest airing ends. Finally the request callback and the owner's second
 * listener are notified.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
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

public final class ScheduleResponseHandler extends MediaCache.Callback {

	public final List channels;
	
	public final FavoritesSection owner;

	public final ResultCallback3 requestCallback;
	
	public ScheduleResponseHandler(FavoritesSection owner, ResultCallback3 requestCallback, List<Channel> channels) {
		super();
		this.owner = owner;
		this.requestCallback = requestCallback;
		this.channels = channels;
	}

	@Override public final void onResult(Object result, boolean fromCache) {
		FavoritesSection where = owner;
		where.dirty = (channels == null) || (result == null);
		where.loading = false;
		// Every channel gets an entry, in list order, with no airing yet. Entries that match
		// nothing in the response keep a null airing.
		ArrayList<ChannelListAdapter2.ChannelAiring> airings = new ArrayList<>();
		// A null channel list yields an empty result rather than an exception.
		Iterable loopChannels = channels != null ? channels : new ArrayList<Channel>();

		Channel channel;
		ChannelListAdapter2.ChannelAiring airing;
		for (Iterator<Channel> iterator = loopChannels.iterator(); iterator.hasNext(); airings.add(airing)) {
			channel = iterator.next();
			airing = new ChannelListAdapter2.ChannelAiring();
			airing.channel = channel;
			airing.airing = null;
		}

		// Without a context or a connection the response is not parsed, so every airing stays
		// null.
		if (where.context != null && DialogToastUtil.isNetworkConnected(where.context)) {
			try {
				// The result must be a JSON string whose top-level value is an object. Any other
				// shape throws, and the catch below absorbs it.
				JSONTokener tokener = new JSONTokener((String) result);
				JSONArray programs = ((JSONObject)tokener.nextValue()).getJSONArray("resultado");
				// The copy holds the same entry objects, so setting an airing on it also updates
				// airings. Removing a matched entry from the copy leaves airings whole.
				ArrayList tmpAirings = new ArrayList<>(airings);

				// The loop stops early once every channel has an airing.
				for (int i = 0; i < programs.length() && !tmpAirings.isEmpty(); ++i) {
					JSONObject programJson = programs.getJSONObject(i);
					ProgramEntry entry = new ProgramEntry(programJson);
					int[] channelIds = entry.channelIds;
					// Entries that list no channel ids are neither cached nor matched.
					if (channelIds != null && channelIds.length != 0) {
						Program program = new Program(programJson);
						HashMap map = GuideCache.programIndex;
						// The first program seen for a channelId is stored. Later ones update that
						// stored instance from their JSON instead of replacing it.
						if (map.get(program.channelId) == null) {
							map.put(program.channelId, program);
						} else {
							((Program) map.get(program.channelId)).updateFromJson(programJson);
						}

						// Attach the airing to the first remaining channel it is broadcast on.
						Iterator<ChannelListAdapter2.ChannelAiring> channelAiringIte = tmpAirings.iterator();

						// The entry goes to the first remaining channel in list order. For
						// example, with ids {5,7} and remaining channels 7 then 5, channel 7 gets
						// it and is removed, so channel 5 waits for a later entry.
						while (channelAiringIte.hasNext()) {
							ChannelListAdapter2.ChannelAiring channelAir = channelAiringIte.next();
							int[] tmpChannelIds = entry.channelIds;
							int channelNumber = channelAir.channel.channelNumber;
							boolean matches = false;
							for (int j = 0; j < tmpChannelIds.length; j++) {
								if (tmpChannelIds[j] == channelNumber) {
									matches = true;
									break;
								}
							}

							if (matches) {
								channelAir.airing = new Airing(entry);
								tmpAirings.remove(channelAir);
								break;
							}
						}
					}
				}
			} catch (Exception e) {
				// A response that cannot be parsed leaves the remaining channels without an airing.
			}
		}

		where.items = airings;
		where.notifyDataSetChanged();
		// Starts as 0 and is overwritten for each channel that has an airing.
		long time = 0L;
		if (where.items != null && !where.items.isEmpty()) {
			// nearTime becomes the smallest remaining time among channels that have an airing.
			long nearTime = Long.MAX_VALUE;
			Iterator<ChannelListAdapter2.ChannelAiring> it_airing = (Iterator) where.items.iterator();

			while (it_airing.hasNext()) {
				ChannelListAdapter2.ChannelAiring airing1 = it_airing.next();
				if (airing1.airing != null) {
					// This is the milliseconds left until the airing ends. For example, a start of
					// 1,000,000, a duration of 600,000 and a current time of 1,200,000 give
					// 400,000.
					time = airing1.airing.startTime.getTime() + airing1.airing.durationMs - System.currentTimeMillis();
					if (time < nearTime) {
						nearTime = time;
					}
				}
			}
			// An ended airing (the server's clock behind this one) brings a reload a minute on, as
			// in LiveScheduleSection. If no channel has an airing, nearTime stays MAX_VALUE and
			// nothing is posted.
			if (nearTime <= 0L) {
				where.mainHandler.removeCallbacks(where);
				where.mainHandler.postDelayed(where, 60000L);
			} else if (nearTime != Long.MAX_VALUE) {
				where.mainHandler.removeCallbacks(where);
				where.mainHandler.postDelayed(where, nearTime);
			}
		}

		// Receives the same list that was stored in items.
		ResultCallback3 requestCallback = this.requestCallback;
		// A null request callback is skipped. The section listener below is notified either way.
		if (requestCallback != null) {
			requestCallback.onResult(airings);
		}
		SectionsAdapter.notifyListener(where, where.listener2);
	}
	
}
