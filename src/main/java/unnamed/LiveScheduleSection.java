/*
 * Live-schedule section that lists current airings and reloads itself when the earliest one ends.
 * load builds a request from up to two random channels per GuideCache schedule group, fetches it
 * through MediaCache, turns the JSON "resultado" entries into Airing items and, if sorted, orders
 * them. scheduleRefresh then posts this Runnable on a main-thread Handler, and run forces the next
 * load. The autoRefresh and loading flags decide whether load fetches, returns the cached items or
 * does nothing.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import sky.com.R;
import sky.com.hmc.player.RecordingsWithPlayerActivity;
import sky.com.model.Airing;
import sky.com.model.Channel;
import sky.com.model.GuideCache;
import sky.com.model.Program;
import sky.com.model.ProgramEntry;

public final class LiveScheduleSection extends AiringAdapter
    implements SectionsAdapter.Section, Runnable, AiringAdapter.OnAiringClickListener {
  public final boolean sorted;
  public final String header;
  public final String description;
  public final int type;
  /**
   * True until a load succeeds; a null result, markForReload or run sets it again.
   */
  public boolean autoRefresh = true;
  /**
   * Set while a request is in flight; load skips both the fetch and the callback then.
   */
  public boolean loading = false;
  /**
   * Bound to the main looper, so run and the reloads it starts execute on the UI thread.
   */
  public final Handler handler = new Handler(Looper.getMainLooper());

  public LiveScheduleSection() {
    this.sorted = true;
    this.header = "Al aire";
    this.description = "";
    this.type = 3;
    // The section handles its own airing clicks.
    this.clickListener = this;
  }

  @Override
  public final void onAiringClick(Airing airing) {
    // Opens the player activity in live mode with the clicked airing as the "sky_channel_id"
    // extra.
    Intent intent = new Intent(this.context, RecordingsWithPlayerActivity.class);
    intent.putExtra("sky_content_type", "live");
    intent.putExtra("prefer_extension_decoders", false);
    intent.putExtra("abr_algorithm", "default");
    intent.putExtra("extension", (String) null);
    intent.putExtra("ad_tag_uri", (String) null);
    intent.putExtra("sky_channel_id", airing);
    intent.putExtra("spherical_stereo_mode", (String) null);
    intent.setAction("com.google.android.exoplayer.demo.action.VIEW");
    this.context.startActivity(intent);
  }

  @Override
  public final void markForReload() {
    this.autoRefresh = true;
  }

  @Override
  public final boolean isLoading() {
    return this.loading;
  }

  @Override
  public final Drawable getIcon() {
    Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(this.context, R.drawable.ic_action_refresh_light));
    DrawableCompat.setTint(drawable, this.context.getResources().getColor(R.color.sky_accent));
    return drawable;
  }

  @Override
  public final boolean isEmptyVisible() {
    // isEmpty is false while loading, so the empty text waits for the request to finish.
    return this.isEmpty();
  }

  @Override
  public final String getEmptyText() {
    return this.context.getResources().getString(R.string.hmc_empty_view);
  }

  @Override
  public final void load(final ResultCallback3 callback) {
    // Three outcomes: fetch when a refresh is due and nothing is in flight, hand back the current
    // items when idle, or do nothing and never call back while loading.
    if (this.autoRefresh && !this.loading) {
      StringBuilder serviceIdString = new StringBuilder();
      Iterator scheduleIds = GuideCache.getScheduleIds().iterator();

      // Picks up to two random channels per schedule group for the request.
      while (scheduleIds.hasNext()) {
          int categoryId = ((Integer) scheduleIds.next()).intValue();
          List channels = (ArrayList) GuideCache.channelsByCategory.get(categoryId, new ArrayList());

          for (int j = 0; j < 2; ++j) {
              Channel channel = (Channel) channels.get((int) (Math.random() * channels.size()));
              // First id gets a "sids=" prefix and later ones a comma, e.g. ids 101 then 205 give
              // "sids=101,205".
              if (serviceIdString.indexOf(channel.serviceId) < 0) {
                  if (serviceIdString.length() > 0) {
                      serviceIdString.append(",");
                  } else {
                      serviceIdString.append("sids=");
                  }

                  serviceIdString.append(channel.serviceId);
              } else if (channels.size() > 2 && hasUnrequested(channels, serviceIdString)) {
                  // A repeat pick is redrawn only when the group has more than two channels and
                  // some id is still missing; otherwise it just uses up the slot.
                  --j;
              }
          }
      }

      // Set before the async call so a second load in the meantime takes neither fetch branch.
      this.loading = true;
      MediaCache.loadWithKey(R.id.cache_live_schedule, new Date(), serviceIdString.toString(), new MediaCache.Callback() {
          @Override
          public final void onResult(Object result, boolean fromDisk) {
              if (result == null) {
                  // A null result keeps the refresh due so the next load retries.
                  LiveScheduleSection.this.autoRefresh = true;
              } else {
                  LiveScheduleSection.this.autoRefresh = false;
              }

              LiveScheduleSection.this.loading = false;
              if (result != null) {
                  try {
                      ArrayList loadedAirings = new ArrayList();
                      String jsonString = (String) result;
                      JSONTokener json = new JSONTokener(jsonString);
                      JSONObject jsonObject = (JSONObject)json.nextValue();
                      JSONArray guide2 = jsonObject.getJSONArray("resultado");

                      for(int i = 0; i < guide2.length(); ++i) {
                          JSONObject obj = guide2.getJSONObject(i);
                          ProgramEntry entry = new ProgramEntry(obj);
                          if(entry.channelIds != null && entry.channelIds.length != 0) {
                              Program program = new Program(obj);
                              // Unlike the favorites callback, an already cached program is left
                              // as is here, not updated from the JSON.
                              if(GuideCache.programIndex.get(program.channelId) == null) {
                                  GuideCache.programIndex.put(program.channelId, program);
                              }

                              loadedAirings.add(new Airing(entry));
                          }
                      }

                      if(LiveScheduleSection.this.sorted) {
                          Collections.sort(loadedAirings, new AiringOrderComparator());
                      }

                      LiveScheduleSection.this.items = loadedAirings;
                      LiveScheduleSection.this.notifyDataSetChanged();
                      // New items mean a new earliest end time, so the timer is reset.
                      LiveScheduleSection.this.scheduleRefresh();
                      if(callback != null) {
                          callback.onResult(loadedAirings);
                      }
                  } catch (Exception ex) {
                      // On a parse failure the old items stay and autoRefresh is already false, so
                      // only a markForReload or a run fetches again.
                      if(callback != null) {
                          callback.onResult(null);
                      }
                  }
              } else if(callback != null) {
                  callback.onResult(null);
              }

          }
      });
    } else if (!this.loading && callback != null) {
      callback.onResult(this.items);
    }

  }

  @Override
  public final String getHeader() {
    return this.header;
  }

  @Override
  public final int getType() {
    return this.type;
  }

  @Override
  public final void setListener(SectionsAdapter.Listener listener) {
  }

  @Override
  public final boolean isEmpty() {
    return !this.loading && (this.items == null || this.items.size() == 0);
  }

  @Override
  public final String getSubtitle() {
    return this.description;
  }

  @Override
  public final void registerListener(SectionsAdapter.Listener listener) {
    SectionsAdapter.notifyListener(this, listener);
  }

  @Override
  public final void run() {
    // Sets autoRefresh first so load does not just return cached items.
    this.autoRefresh = true;
    this.load((ResultCallback3) null);
  }

  /** Whether any of the channels' service ids is not in the request yet, so another pick can add one. */
  static boolean hasUnrequested(List channels, StringBuilder serviceIdString) {
    for (Object channel : channels) {
      if (serviceIdString.indexOf(((Channel) channel).serviceId) < 0) {
        return true;
      }
    }
    return false;
  }

  // Schedules a reload for the moment the earliest airing ends.
  public final void scheduleRefresh() {
    // Long.MAX_VALUE marks that no airing with a program was found; then nothing is posted.
    long delay = 9223372036854775807L;
    if (this.items != null && !this.items.isEmpty()) {
      Iterator airingIterator = this.items.iterator();

      while (airingIterator.hasNext()) {
        Airing it = (Airing) airingIterator.next();
        if (it.getProgram() == null) {
          continue;
        }

        Program program = it.getProgram();
        // End time is start plus count minutes; start 10:00, count 30 and now 10:20 give 600000
        // ms, a reload in ten minutes.
        long millis = program.count * 60000L + it.startTime.getTime() - System.currentTimeMillis();
        if (millis < delay) {
          delay = millis;
        }
      }
    }

    // An airing that is over already (the server's clock behind this one) is asked for again a
    // minute on, not at once, so the same answer does not bring back-to-back reloads.
    if (delay <= 0L) {
      // Removing before posting keeps at most one pending reload of this Runnable.
      this.handler.removeCallbacks(this);
      this.handler.postDelayed(this, 60000L);
    } else if (delay != 9223372036854775807L) {
      this.handler.removeCallbacks(this);
      this.handler.postDelayed(this, delay);
    }

  }
}
