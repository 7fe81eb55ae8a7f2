/*
 * Backs a RecyclerView list of recorded bookings. loadMore queues event loads on a sequential
 * executor. With networkLoad set it uses one of the booking-event tasks; otherwise it uses a paged
 * BookingLoadTask whose callback advances pageIndex, appends rows and may load again. appendEvents
 * wraps each BookingEvent in a TaggedValue2, skips rows already listed, records content ids and
 * re-sorts by sortMode. The scroll listener, added on attach, calls loadMore when the last row
 * comes into view, and onBindViewHolder fills each recycled row from its event and the adapter's
 * flags.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;

import sky.com.R;
import sky.com.database.entity.hmc.HMCContentInstance;
import sky.com.database.entity.hmc.HMCMedia;
import sky.com.database.entity.hmc.HMCParentalRating;
import sky.com.database.entity.hmc.HMCTranscodeBooking;
import sky.com.database.tuple.hmc.BookingEvent;

public class RecordingsAdapter extends ViewHolder {
    /**
     * Read only in selection mode, to choose between the selected and unselected icon of each
     * bound row.
     */
    public final HashSet<BookingEvent> selectedEvents = new HashSet<>();
    public LoadListener loadListener;
    public EventActionListener eventActionListener;
    /**
     * Set when a load starts and cleared by the paged callback. It blocks new loads only once
     * lastLoadedPage is 0 or more.
     */
    public boolean loading;
    public boolean loadAll;
    public int pageSize;
    public int pageIndex;
    /**
     * Stays -1 until the first paged callback reports a page, so until then every loadMore call
     * starts a load.
     */
    public int lastLoadedPage;
    /**
     * While true, loads request offset pageSize * pageIndex and append their rows. While false,
     * the offset is 0 and each result replaces the rows. The paged callback never changes this
     * flag.
     */
    public boolean hasMore;
    public Integer pageLimit;
    public boolean showDownloadAction;
    public boolean selectionMode;
    /**
     * Content-instance ids of the listed events, in insertion order and without repeats. They are
     * passed to BookingLoadTask and cleared together with the rows.
     */
    public final ArrayList<String> recordingIds;
    /**
     * Values 1 to 4 pick the comparator in appendEvents; the default 4 sorts with
     * DateDescComparator.
     */
    public int sortMode;
    public boolean networkLoad;
    public final RecyclerView.OnScrollListener scrollListener;
    public boolean channelFilterEnabled;
    /**
     * Filled from the "enabled-channels" array of config 6. When the channel filter is on, an
     * empty set lets every channel show the record button.
     */
    public final HashSet<String> enabledChannels;
    public Drawable settingsDrawable;
    public Drawable downloadDrawable;
    public Drawable downloadDoneDrawable;
    public Drawable closeDrawable;
    public Drawable clockDrawable;

    public RecordingsAdapter() {
        this.scrollListener = new RecyclerView.OnScrollListener() {
            // Loads the next page once the last item has scrolled into view
            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only scrolling right or down can trigger a load.
                if (dx > 0 || dy > 0) {
                    RecordingsAdapter adapter = RecordingsAdapter.this;
                    if (adapter.hasMore) {
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (layoutManager != null) {
                            int childCount = layoutManager.getChildCount();
                            int itemCount = recyclerView.getLayoutManager().getItemCount();
                            // When the first visible adapter position plus the visible child count
                            // reaches the item count, the last row is on screen. With first 15, 5
                            // children and 20 items, 20 >= 20 loads the next page.
                            int firstPosition = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0));
                            if (firstPosition + childCount >= itemCount && adapter.hasMore) {
                                adapter.loadMore();
                            }
                        }
                    }
                }
            }
        };
        this.hasMore = true;
        this.pageSize = 20;
        this.pageIndex = 0;
        this.lastLoadedPage = -1;
        this.loadAll = true;
        this.pageLimit = null;
        this.showDownloadAction = true;
        this.selectionMode = false;
        this.sortMode = 4;
        this.recordingIds = new ArrayList<>();
        this.networkLoad = false;
        this.channelFilterEnabled = false;
        HashSet<String> hashSet = new HashSet<>();
        this.enabledChannels = hashSet;
        this.viewMode = 1;
        this.loading = false;
        // A malformed array stops filling the set early but leaves the filter enabled with
        // whatever ids were read.
        if (ModuleConfig.isEnabledFor(6)) {
            this.channelFilterEnabled = true;
            try {
                JSONArray jSONArray = ModuleConfig.getConfiguration(6).getJSONArray("enabled-channels");
                for (int i = 0; i < jSONArray.length(); i++) {
                    hashSet.add(jSONArray.getString(i));
                }
            } catch (JSONException ignored) {
            }
        }
    }

    /**
     * A null list changes nothing, not even the order. Each event becomes a type-0 TaggedValue2
     * holding its booking title and no subtitle. An event whose wrapper equals one already listed
     * is skipped, and so is its id.
     */
    public static void appendEvents(RecordingsAdapter adapter, List list) {
        if (list != null) {
            for (BookingEvent bookingEvent : (List<BookingEvent>) list) {
                String title = bookingEvent.booking.title;
                TaggedValue2 taggedValue2 = new TaggedValue2(0);
                taggedValue2.label = title;
                taggedValue2.subtitle = null;
                taggedValue2.payload = bookingEvent;
                if (!adapter.items.contains(taggedValue2)) {
                    adapter.items.add(taggedValue2);
                    HMCContentInstance contentInstance = bookingEvent.contentInstance;
                    if (contentInstance != null) {
                        ArrayList<String> recordingIds = adapter.recordingIds;
                        if (!recordingIds.contains(contentInstance.id)) {
                            recordingIds.add(bookingEvent.contentInstance.id);
                        }
                    }
                }
            }
            // Re-applies the current sort order after new rows were added
            switch (adapter.sortMode - 1) {
                case 0:
                    adapter.sortMode = 1;
                    Collections.sort(adapter.items, new EpisodeAscComparator());
                    adapter.notifyDataSetChanged();
                    break;
                case 1:
                    adapter.sortMode = 2;
                    Collections.sort(adapter.items, new BookingEventComparator());
                    adapter.notifyDataSetChanged();
                    break;
                case 2:
                    adapter.sortMode = 3;
                    Collections.sort(adapter.items, new DateAscComparator(adapter));
                    adapter.notifyDataSetChanged();
                    break;
                case 3:
                    adapter.sortMode = 4;
                    Collections.sort(adapter.items, new DateDescComparator(adapter));
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Sends no notification itself. The paged callback appends straight after this, and
     * appendEvents notifies when it sorts.
     */
    public final void clearEvents() {
        this.items.clear();
        this.recordingIds.clear();
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(this.scrollListener);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Every holder is cast to ViewHolder.ImageTarget, so each row view must be of that type.
        ViewHolder.ImageTarget imageTarget = (ViewHolder.ImageTarget) viewHolder;
        imageTarget.titleView.setText(((TaggedValue2) this.items.get(i)).label);
        imageTarget.subtitleView.setText(((TaggedValue2) this.items.get(i)).subtitle);
        TaggedValue2 taggedValue2 = (TaggedValue2) this.items.get(i);
        imageTarget.titleView.setText(taggedValue2.label);
        imageTarget.subtitleView.setText(taggedValue2.subtitle);
        // Holders are recycled, so progress, the action button, the transcode views, the enabled
        // states and the selected icon are reset before this row's values are applied.
        imageTarget.progressBar.setProgress(0);
        imageTarget.actionButton.setVisibility(View.GONE);
        imageTarget.transcodeStatus.setVisibility(View.GONE);
        imageTarget.transcodeProgressBar.setVisibility(View.GONE);
        imageTarget.actionButton.setEnabled(!this.selectionMode);
        imageTarget.playButton.setEnabled(!this.selectionMode);
        ImageView imageView = imageTarget.selectedIcon;
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }
        Object payload = taggedValue2.payload;
        if (payload instanceof BookingEvent) {
            BookingEvent bookingEvent = (BookingEvent) payload;
            String id = bookingEvent.booking.id;
            int durationMinutes;
            // Durations are in seconds and integer division truncates, e.g. 3599 s shows as 59
            // min. A season takes the first episode's duration, or 0 when that is unavailable.
            if (bookingEvent.isSeason()) {
                List episodes = bookingEvent.relatedEvents;
                if (episodes != null && !episodes.isEmpty() && ((BookingEvent) episodes.get(0)).contentInstance != null) {
                    durationMinutes = ((BookingEvent) bookingEvent.relatedEvents.get(0)).contentInstance.duration / 60;
                } else {
                    durationMinutes = 0;
                }
            } else {
                durationMinutes = bookingEvent.contentInstance == null ? 0 : bookingEvent.contentInstance.duration / 60;
            }
            // The start time comes from the same source as the duration: a season's first episode,
            // or the event's own content instance.
            String startTime;
            if (bookingEvent.isSeason() && bookingEvent.relatedEvents != null && !bookingEvent.relatedEvents.isEmpty()
                    && ((BookingEvent) bookingEvent.relatedEvents.get(0)).contentInstance != null) {
                startTime = ((BookingEvent) bookingEvent.relatedEvents.get(0)).contentInstance.startDateTime;
            } else {
                startTime = bookingEvent.contentInstance == null ? null : bookingEvent.contentInstance.startDateTime;
            }
            Calendar calendar = DateUtils.localCalendar;
            Date date = null;
            // Parses a yyyy-MM-dd'T'HH:mm:ss timestamp with a literal Z, as UTC, while holding the
            // DateUtils class lock. A null or unparseable value leaves date null, and that null is
            // passed to formatWithPattern.
            synchronized (DateUtils.class) {
                if (startTime != null) {
                    DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
                    format.setTimeZone(TimeZone.getTimeZone("UTC"));
                    try {
                        date = format.parse(startTime);
                    } catch (ParseException e) {
                        date = null;
                    }
                }
            }
            String formattedDate = DateUtils.formatWithPattern("EEE dd MMM hh:mm", date);
            List episodeList = bookingEvent.relatedEvents;
            int size = episodeList != null ? episodeList.size() : 0;
            View subtitleView = imageTarget.subtitleView;
            if (subtitleView != null) {
                // viewMode 1 shows only the date. Mode 2 shows the episode count for a season,
                // otherwise "N min.". Any other mode shows the count for a season, otherwise
                // "date, N min.". The count is the size of relatedEvents, or 0 when it is null.
                int mode = this.viewMode;
                if (mode == 1) {
                    subtitleView.setVisibility(View.VISIBLE);
                    imageTarget.subtitleView.setText(formattedDate);
                } else if (mode == 2) {
                    if (bookingEvent.isSeason()) {
                        StringBuilder sb = new StringBuilder("Episodios grabados: ");
                        sb.append(size);
                        imageTarget.subtitleView.setText(sb.toString());
                    } else {
                        StringBuilder sb = new StringBuilder();
                        sb.append(durationMinutes);
                        sb.append(" min.");
                        imageTarget.subtitleView.setText(sb.toString());
                    }
                } else if (bookingEvent.isSeason()) {
                    StringBuilder sb = new StringBuilder("Episodios grabados: ");
                    sb.append(size);
                    imageTarget.subtitleView.setText(sb.toString());
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append(formattedDate);
                    sb.append(", ");
                    sb.append(durationMinutes);
                    sb.append(" min.");
                    imageTarget.subtitleView.setText(sb.toString());
                }
            }
            ImageView posterView = imageTarget.posterView;
            if (posterView != null) {
                posterView.setTag(id);
                // Only the first media entry's url is used. posterView is tagged with the booking
                // id, which is also handed to BitmapLoadCallback.
                String url = (bookingEvent.media == null || bookingEvent.media.size() <= 0) ? null : ((HMCMedia) bookingEvent.media.get(0)).url;
                if (url != null) {
                    MediaCache.load(R.id.cache_hmc_poster_stb, url, new BitmapLoadCallback(imageTarget, id));
                } else {
                    imageTarget.posterView.setImageBitmap(MediaCache.placeholderBitmap());
                }
            }
            HashMap ratings = new HashMap();
            ratings.put("G1", "A");
            ratings.put("33", "B");
            ratings.put("85", "B15");
            ratings.put("99", "C");
            HMCParentalRating parentalRating = bookingEvent.parentalRating;
            // The key is ratingName followed by ratingDescription, or an empty string when either
            // part is missing.
            String ratingKey = (parentalRating == null || parentalRating.ratingName == null || parentalRating.ratingDescription == null) ? "" : "" + bookingEvent.parentalRating.ratingName + bookingEvent.parentalRating.ratingDescription;
            TextView ratingView = imageTarget.ratingView;
            if (ratingView != null) {
                // "D" is replaced at once by the lookup. A key not in the map yields null, which a
                // TextView shows as empty text.
                ratingView.setText("D");
                imageTarget.ratingView.setText((CharSequence) ratings.get(ratingKey));
            }
            if (imageTarget.synopsisView != null) {
                // A non-season event without a synopsis shows none.
                String synopsisText = "Serie. ";
                if (bookingEvent.isSeason()) {
                    List seasonEpisodes = bookingEvent.relatedEvents;
                    String episodeSynopsis = (seasonEpisodes == null || seasonEpisodes.isEmpty() || ((BookingEvent) bookingEvent.relatedEvents.get(0)).synopsis == null) ? null : ((BookingEvent) bookingEvent.relatedEvents.get(0)).synopsis.longSynopsis;
                    if (episodeSynopsis != null) {
                        synopsisText = "Serie. " + episodeSynopsis;
                    }
                } else {
                    synopsisText = bookingEvent.synopsis == null ? null : bookingEvent.synopsis.longSynopsis;
                }
                imageTarget.synopsisView.setText(synopsisText);
            }
            ImageView selectedIcon = imageTarget.selectedIcon;
            if (selectedIcon != null) {
                if (this.selectionMode) {
                    // 0 and 8 are View.VISIBLE and View.GONE, so exactly one of the two icons
                    // shows per row.
                    selectedIcon.setVisibility(this.selectedEvents.contains(bookingEvent) ? 0 : 8);
                    imageTarget.unselectedIcon.setVisibility(this.selectedEvents.contains(bookingEvent) ? 8 : 0);
                } else {
                    selectedIcon.setVisibility(View.GONE);
                    imageTarget.unselectedIcon.setVisibility(View.GONE);
                }
            }
            // Seasons return here, so they also skip the showDownloadAction handling at the end.
            // Their action button and transcode views keep the hidden state set above.
            if (bookingEvent.isSeason()) {
                imageTarget.progressBar.setVisibility(View.INVISIBLE);
                imageTarget.playButton.setVisibility(View.GONE);
                return;
            }
            imageTarget.progressBar.setVisibility(View.VISIBLE);
            imageTarget.playButton.setVisibility(View.VISIBLE);
            HMCContentInstance contentInstance = bookingEvent.contentInstance;
            int duration = contentInstance == null ? 0 : contentInstance.duration;
            if (duration > 0) {
                // Watched percentage, truncated: lastPlayPosition 900 of duration 3600 gives 25. A
                // zero duration leaves the bar at the 0 set during the reset.
                imageTarget.progressBar.setProgress((int) ((float) contentInstance.lastPlayPosition / duration * 100.0));
            }
            imageTarget.markerView.setVisibility(bookingEvent.booking.isKeep ? 0 : 8);
            imageTarget.playButton.setOnClickListener(new PlayClickListener(this, bookingEvent, i));
            HMCTranscodeBooking transcodeBooking = bookingEvent.transcodeBooking;
            // A priority of 0 counts as no transcode and falls through to the record-button
            // branches below.
            if (transcodeBooking != null && transcodeBooking.priority != 0) {
                imageTarget.transcodeStatus.setVisibility(View.VISIBLE);
                imageTarget.transcodeProgressBar.setVisibility(View.VISIBLE);
                // Priority 2 shows the settings icon with transcodePercentage, 3 the download icon
                // with retryCount, 5 the done icon with the bar forced to 100, and 1 the clock
                // icon with 0. Any other value shows the status views with whatever icon the
                // recycled holder had.
                switch (bookingEvent.transcodeBooking.priority) {
                    case 2:
                        if (this.settingsDrawable == null) {
                            this.settingsDrawable = this.context.getDrawable(R.drawable.ic_action_settings);
                        }
                        imageTarget.statusIcon.setImageDrawable(this.settingsDrawable);
                        imageTarget.transcodeProgressBar.setProgress(bookingEvent.transcodeBooking.transcodePercentage);
                        break;
                    case 3:
                        if (this.downloadDrawable == null) {
                            this.downloadDrawable = this.context.getDrawable(R.drawable.ic_download);
                        }
                        imageTarget.statusIcon.setImageDrawable(this.downloadDrawable);
                        imageTarget.transcodeProgressBar.setProgress(bookingEvent.transcodeBooking.retryCount);
                        break;
                    case 5:
                        if (this.downloadDoneDrawable == null) {
                            this.downloadDoneDrawable = this.context.getDrawable(R.drawable.ic_download_done);
                        }
                        imageTarget.statusIcon.setImageDrawable(this.downloadDoneDrawable);
                        imageTarget.transcodeProgressBar.setProgress(bookingEvent.transcodeBooking.retryCount);
                        imageTarget.transcodeProgressBar.setProgress(100);
                        break;
                    case 4:
                        // With showDownloadAction off, priority 4 shows a close icon. It is tinted
                        // red only once, when the shared drawable is first created.
                        if (!this.showDownloadAction) {
                            if (this.closeDrawable == null) {
                                Drawable drawable = this.context.getDrawable(R.drawable.ic_action_close);
                                this.closeDrawable = drawable;
                                drawable.setTint(this.context.getResources().getColor(R.color.control_btn_red));
                            }
                            imageTarget.statusIcon.setImageDrawable(this.closeDrawable);
                            imageTarget.transcodeProgressBar.setProgress(0);
                            break;
                        }
                        // With showDownloadAction on, priority 4 hides the status, offers the
                        // download button, then falls into case 1 for the clock icon.
                        imageTarget.transcodeStatus.setVisibility(View.GONE);
                        imageTarget.actionButton.setVisibility(View.VISIBLE);
                        imageTarget.actionButton.setOnClickListener(new DownloadClickListener(this, bookingEvent));
                        // continues with the pending icon below
                    case 1:
                        if (this.clockDrawable == null) {
                            this.clockDrawable = this.context.getDrawable(R.drawable.ic_clock);
                        }
                        imageTarget.statusIcon.setImageDrawable(this.clockDrawable);
                        imageTarget.transcodeProgressBar.setProgress(0);
                        break;
                    default:
                        break;
                }
            } else if (!this.channelFilterEnabled) {
                imageTarget.transcodeStatus.setVisibility(View.GONE);
                imageTarget.actionButton.setVisibility(View.GONE);
            } else if (!this.enabledChannels.isEmpty() && !this.enabledChannels.contains(bookingEvent.channel.channelId)) {
                imageTarget.transcodeStatus.setVisibility(View.GONE);
                imageTarget.actionButton.setVisibility(View.GONE);
            } else {
                imageTarget.transcodeStatus.setVisibility(View.GONE);
                imageTarget.actionButton.setVisibility(View.VISIBLE);
                imageTarget.actionButton.setOnClickListener(new RecordClickListener(this, bookingEvent));
            }
        } else {
            ImageView posterView = imageTarget.posterView;
            if (posterView != null) {
                posterView.setImageBitmap(MediaCache.placeholderBitmap());
            }
        }
        // Runs for non-season events and for rows without a BookingEvent. With showDownloadAction
        // off, it hides the action and play buttons whatever was set above.
        if (!this.showDownloadAction) {
            imageTarget.actionButton.setVisibility(View.GONE);
            imageTarget.playButton.setVisibility(View.GONE);
        } else {
            imageTarget.playButton.setVisibility(View.VISIBLE);
        }
    }

    public final void loadMore() {
        toString();
        getItemCount();
        boolean networkLoad = this.networkLoad;
        if (this.lastLoadedPage >= 0 && this.loading) {
            return;
        }
        // networkLoad loads use the event tasks on the same sequential executor. loadAll selects
        // LoadBookingEventsTask with false; otherwise a set pageLimit selects
        // LoadBookingEventsTask2 with that limit, and no limit selects LoadBookingEventsTask with
        // true. Their results go to BookingCallback, not to the paged callback below.
        if (networkLoad) {
            this.loading = true;
            getItemCount();
            LoadListener loadListener = this.loadListener;
            if (loadListener != null) {
                loadListener.onLoadStarted();
            }
            BookingCallback bookingCallback = new BookingCallback(this);
            if (this.loadAll) {
                HashMap pendingRequests = RecordingManager.pendingRequests;
                ExecutorHolder2.sequentialExecutor.execute(new LoadBookingEventsTask(bookingCallback, false));
            } else {
                Integer limit = this.pageLimit;
                if (limit != null) {
                    int limitValue = limit;
                    HashMap pendingRequests = RecordingManager.pendingRequests;
                    ExecutorHolder2.sequentialExecutor.execute(new LoadBookingEventsTask2(limitValue, bookingCallback));
                } else {
                    HashMap pendingRequests = RecordingManager.pendingRequests;
                    ExecutorHolder2.sequentialExecutor.execute(new LoadBookingEventsTask(bookingCallback, true));
                }
            }
        } else {
            this.loading = true;
            // While paging, pageSize 20 and pageIndex 2 give offset 40; without paging the load
            // starts from 0.
            int offset = this.hasMore ? this.pageSize * this.pageIndex : 0;
            LoadListener loadListener = this.loadListener;
            if (loadListener != null) {
                loadListener.onLoadStarted();
            }
            int size = this.pageSize;
            boolean all = this.loadAll;
            Integer limit = this.pageLimit;
            // The task is told only whether the current sort is mode 3, the DateAscComparator
            // order.
            boolean sortModeThree = this.sortMode == 3;
            ArrayList<String> ids = this.recordingIds;
            RecordingManager.RecordingCallback callback = new RecordingManager.RecordingCallback() {
                @Override
                public final void onRecordingsLoaded(int lastPage, ArrayList list, boolean endReached) {
                    RecordingsAdapter adapter = RecordingsAdapter.this;
                    // lastPage is stored first, so the loading guard in loadMore takes effect even
                    // when items is null and the result is dropped.
                    adapter.lastLoadedPage = lastPage;
                    if (adapter.items == null) {
                        adapter.loading = false;
                        return;
                    }
                    boolean paging = adapter.hasMore;
                    // pageIndex advances only while paging and before the end is reached, so the
                    // next offset moves on by one page.
                    if (paging && !endReached) {
                        adapter.pageIndex++;
                    }
                    // Without paging, each result replaces the current rows.
                    if (!paging) {
                        adapter.clearEvents();
                    }
                    RecordingsAdapter.appendEvents(adapter, list);
                    adapter.loading = false;
                    LoadListener listener = adapter.loadListener;
                    if (listener != null) {
                        // The reported offset is the one for the next page, computed after the
                        // increment above.
                        listener.onLoadFinished(list, adapter.pageSize * adapter.pageIndex, adapter.lastLoadedPage);
                    }
                    RecyclerView recyclerView = adapter.recyclerView;
                    // When the list fits on screen and can scroll neither way, no scroll event
                    // will ever trigger paging, so the next page is requested at once.
                    if (recyclerView != null && recyclerView.getLayoutManager() != null && adapter.hasMore && !endReached
                            && !recyclerView.canScrollVertically(1) && !adapter.recyclerView.canScrollVertically(-1)) {
                        adapter.loadMore();
                    }
                }
            };
            HashMap pendingRequests = RecordingManager.pendingRequests;
            ExecutorHolder2.sequentialExecutor.execute(new BookingLoadTask(ids, offset, size, all, limit, sortModeThree, callback));
        }
    }

    public interface EventActionListener {
        void onEventCancel(BookingEvent bookingEvent);

        void onEventInfo(BookingEvent bookingEvent);

        void onEventPlay(BookingEvent bookingEvent);

        void onEventSelected(BookingEvent bookingEvent);

        void onEventsChanged();
    }

    /**
     * onLoadStarted fires just before either kind of load is queued. The paged callback passes the
     * next page's offset and lastLoadedPage to onLoadFinished.
     */
    public interface LoadListener {
        void onLoadFinished(List list, int offset, int lastPage);

        void onLoadStarted();
    }
}
