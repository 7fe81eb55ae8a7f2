/*
 * Lists recorded bookings in a RecyclerView fed by a RecordingsAdapter, and acts as that adapter's
 * click, load and event-action listener as well as a download and booking listener. onViewCreated
 * reads the fragment arguments, builds the adapter once, hands it this fragment's items list, then
 * either tests SkyRemote reachability or starts loading at once. Load callbacks switch the centre
 * and bottom progress bars, the list padding and the empty view. Transcode and download callbacks
 * find the matching booking in adapter.items, rewrite its priority and progress, and save it on
 * ExecutorHolder2.background. onResume registers with BookingCache's poller and download handler
 * when work is pending and onPause removes the fragment again; every menu-affecting change calls
 * invalidateMenu so onPrepareOptionsMenu can redraw the menu.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import sky.com.App;
import sky.com.R;
import sky.com.base.BaseActivity;
import sky.com.base.SEL;
import sky.com.database.entity.hmc.HMCTranscodeBooking;
import sky.com.database.tuple.hmc.BookingEvent;
import sky.com.hmc.player.BasePlayerActivity;
import sky.com.hmc.player.RecordingsWithPlayerActivity;

public class RecordingsListFragment extends BaseActionFragment implements TouchAwareAdapter.ItemClickListener, RecordingsAdapter.LoadListener, RecordingsAdapter.EventActionListener, DownloadListener, BookingListener {
    /**
     * Created only when null in onViewCreated, so a recreated view reuses it with the settings it
     * was given the first time.
     */
    public RecordingsAdapter adapter;
    /**
     * Layout choice shared through prefs:hmc_cell_layout. The view toggle keeps it in 0..2,
     * compact mode forces 1, and outside compact mode onResume re-reads it.
     */
    public int layoutMode = PrefsHelper.getInt("prefs:hmc_cell_layout");
    /**
     * The manager the layout XML gave the list, captured before any swap so that mode 0 can
     * restore it.
     */
    public RecyclerView.LayoutManager defaultLayoutManager;
    /**
     * Download request parked while permissions are asked; a grant for request code 5 replays it
     * and clears it.
     */
    public BookingEvent pendingEvent = null;
    public RecyclerView recyclerView;
    /**
     * Stops a second initial load from starting; it is set before loadMore and cleared in
     * onLoadFinished.
     */
    public boolean loadingMore;
    public ProgressBar progressBar;
    public ProgressBar bottomProgressBar;
    public View emptyView;
    public boolean compactMode = false;
    public boolean collapse = true;
    /**
     * Non-null only for a single-season list opened from a season click. It also becomes the
     * adapter's pageLimit and keeps the episode sort items in the menu.
     */
    public Integer seriesId = null;
    /**
     * Always mirrored into adapter.networkLoad. It becomes true when the connection test fails or
     * reports the receiver unreachable.
     */
    public boolean onlyDownloaded = false;
    /**
     * Handed to the adapter as its items list, so the sort, lookup and selection code below reads
     * the same list through adapter.items.
     */
    public final ArrayList items = new ArrayList<>();
    /**
     * Set by a click on a playable event so that onEventInfo adds a resume position; onEventInfo
     * clears it every time.
     */
    public boolean playPending = false;
    /**
     * Copied into adapter.viewMode when the adapter is created; compact mode sets it to 2.
     */
    public int spanCount = 1;
    public boolean showCellButtons = true;

    /**
     * Picks adapter.viewMode and a matching layout manager from layoutMode, refreshes the menu
     * icon and reattaches the adapter.
     */
    public final void applyLayoutMode() {
        invalidateMenu();
        int layoutMode = this.layoutMode;
        // Mapping: layout 0 gives viewMode 1, layout 1 gives 2, layout 2 gives 3, and any other
        // value gives 0.
        this.adapter.viewMode = layoutMode != 0 ? layoutMode != 1 ? layoutMode != 2 ? 0 : 3 : 2 : 1;
        int layoutMode2 = this.layoutMode;
        // Layout 0 restores the XML manager, layout 2 uses a two-column grid, and every other
        // value uses a vertical list.
        if (layoutMode2 == 0) {
            this.recyclerView.setLayoutManager(this.defaultLayoutManager);
        } else if (layoutMode2 == 2) {
            getContext();
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
            this.recyclerView.setLayoutManager(gridLayoutManager);
        } else {
            getContext();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), 1, false);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            this.recyclerView.setLayoutManager(linearLayoutManager);
        }
        // Setting the adapter again after a manager swap makes RecyclerView rebuild its item
        // views, so they pick up the new viewMode.
        this.recyclerView.setAdapter(this.adapter);
    }

    /**
     * Marks the bundle to open as a dialog with container id -1, then opens a new instance of this
     * fragment from the given host; season clicks use it for the nested list.
     */
    public static void showAsDialog(Bundle bundle, Object from) {
        bundle.putBoolean("!dialog", true);
        bundle.putInt(":!putOnContainerWithId", -1);
        BaseActionFragment.showIn(RecordingsListFragment.class, from, bundle, 0);
    }

    @Override
    public final int getActionBarMenuRes() {
        return R.menu.recordings_menu;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.hmc_all_thumbs_fragment;
    }

    @Override
    public final CharSequence getTitleText() {
        return "Grabaciones";
    }

    /**
     * Reads the arguments into fields, finds the views, configures the adapter, then starts the
     * first load.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Each argument overrides its field default only when the key is present.
        if (getArguments().containsKey("arg:compact_mode")) {
            this.compactMode = getArguments().getBoolean("arg:compact_mode");
        }
        if (getArguments().containsKey("arg:collapse")) {
            this.collapse = getArguments().getBoolean("arg:collapse");
        }
        if (getArguments().containsKey("arg:seriesId")) {
            this.seriesId = Integer.valueOf(getArguments().getInt("arg:seriesId"));
        }
        if (getArguments().containsKey("arg:showCellButtons")) {
            this.showCellButtons = getArguments().getBoolean("arg:showCellButtons");
        }
        // Compact mode overrides the saved layout preference with layout 1 and a span count of 2.
        if (this.compactMode) {
            this.spanCount = 2;
            this.layoutMode = 1;
        }
        this.progressBar = (ProgressBar) view.findViewById(R.id.hmc_progress_bar);
        this.bottomProgressBar = (ProgressBar) view.findViewById(R.id.hmc_bottom_progress_bar);

        ImageView backdrop =  view.findViewById(R.id.home_bg);
            // Only the full-size list gets the background drawable.
            if (!this.compactMode) {
                backdrop.setBackground(getContext().getResources().getDrawable(R.drawable.clean_background));
            }
        this.recyclerView = (RecyclerView) view.findViewById(R.id.list);
        // Taken before the compact swap below, so it always holds the manager from the XML.
        this.defaultLayoutManager = this.recyclerView.getLayoutManager();
        if (this.compactMode) {
            getContext();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), 1, false);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            this.recyclerView.setLayoutManager(linearLayoutManager);
        }
        this.emptyView = view.findViewById(R.id.hmc_empty_view);
        // The reload action is hidden on every path through this method.
        view.findViewById(R.id.hmc_action_reload).setVisibility(View.GONE);
        // Adapter options come from the fields only on first creation; a reused adapter keeps its
        // earlier options.
        if (this.adapter == null) {
            this.adapter = new RecordingsAdapter();
            this.adapter.eventActionListener = this;
            this.adapter.loadListener = this;
            this.adapter.viewMode = this.spanCount;
            this.adapter.loadAll = this.collapse;
            this.adapter.pageLimit = this.seriesId;
            this.adapter.showDownloadAction = this.showCellButtons;
        }
        applyLayoutMode();
        this.recyclerView.setAdapter(this.adapter);
        RecordingsAdapter recordingsAdapter = this.adapter;
        // The adapter shares this fragment's list, so a sort of adapter.items also reorders
        // this.items.
        recordingsAdapter.items = this.items;
        recordingsAdapter.listener = this;
        // Resets to false first, so a missing argument keeps network mode off until the connection
        // test says otherwise.
        this.onlyDownloaded = false;
        Bundle args = getArguments();
        if (args != null) {
            this.onlyDownloaded = args.getBoolean("arg:only_downloaded", false);
        }
        this.adapter.networkLoad = this.onlyDownloaded;
        // Without an explicit arg:only_downloaded the receiver is probed first. A reachable result
        // loads normally, while a failure or an unreachable result switches to downloaded-only
        // before loading.
        if (!getArguments().containsKey("arg:only_downloaded")) {
            SkyRemote.testConnection(new SkyRemote.ResultListener() {
                @Override
                public void onFailure() {
                    // This path calls loadMore without checking or setting loadingMore.
                    RecordingsListFragment.this.onlyDownloaded = true;
                    RecordingsListFragment.this.adapter.networkLoad = true;
                    RecordingsListFragment.this.adapter.loadMore();
                }

                @Override
                public void onProgress(boolean reachable) {
                    if (reachable) {
                        // A load already under way keeps the result from starting another one.
                        if (!RecordingsListFragment.this.loadingMore) {
                            RecordingsListFragment.this.loadingMore = true;
                            RecordingsAdapter recordingsAdapter = RecordingsListFragment.this.adapter;
                            boolean z2 = recordingsAdapter.networkLoad;
                            RecordingsListFragment.this.adapter.loadMore();
                            return;
                        }
                        return;
                    }
                    // Unreachable: the same downloaded-only switch as onFailure.
                    RecordingsListFragment.this.onlyDownloaded = true;
                    RecordingsListFragment.this.adapter.networkLoad = true;
                    RecordingsListFragment.this.adapter.loadMore();
                }
            });
        } else if (!this.loadingMore) {
            this.loadingMore = true;
            RecordingsAdapter recordingsAdapter2 = this.adapter;
            boolean z = recordingsAdapter2.networkLoad;
            this.adapter.loadMore();
        }
    }

    /**
     * An empty adapter means the first page, so the centre spinner shows and the empty view hides.
     * Later pages show only the bottom spinner.
     */
    @Override
    public final void onLoadStarted() {
        invalidateMenu();
        if (this.adapter.getItemCount() == 0) {
            this.progressBar.setVisibility(View.VISIBLE);
            this.bottomProgressBar.setVisibility(View.INVISIBLE);
            this.emptyView.setVisibility(View.INVISIBLE);
            return;
        }
        this.progressBar.setVisibility(View.INVISIBLE);
        this.bottomProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onItemClick(View view, Object item) {
        // Every item is a TaggedValue2 wrapper, and only a BookingEvent payload reacts to a click.
        Object payload = ((TaggedValue2) item).payload;
        if (payload instanceof BookingEvent) {
            BookingEvent bookingEvent = (BookingEvent) payload;
            RecordingsAdapter recordingsAdapter = this.adapter;
            // In selection mode a click toggles the event in selectedEvents and redraws the list
            // and the menu.
            if (recordingsAdapter.selectionMode) {
                if (recordingsAdapter.selectedEvents.contains(bookingEvent)) {
                    recordingsAdapter.selectedEvents.remove(bookingEvent);
                } else {
                    recordingsAdapter.selectedEvents.add(bookingEvent);
                }
                recordingsAdapter.refreshList();
                invalidateMenu();
            } else if (bookingEvent.isSeason()) {
                Bundle bundle = new Bundle();
                // A season whose content is null passes seasonId 0.
                bundle.putInt("arg:seriesId", bookingEvent.content != null ? bookingEvent.content.seasonId : 0);
                bundle.putBoolean("arg:only_downloaded", this.onlyDownloaded);
                // The nested list gets collapse false, which becomes its adapter's loadAll, and it
                // inherits this list's downloaded-only mode.
                bundle.putBoolean("arg:collapse", false);
                showAsDialog(bundle, this);
            } else {
                this.playPending = true;
                onEventInfo(bookingEvent);
            }
        }
    }

    /**
     * Opens RecordingsWithPlayerActivity for the event, passing either the downloaded transcode or
     * the content type, plus the event and its instance.
     */
    @Override
    public final void onEventInfo(BookingEvent bookingEvent) {
        // Nothing is launched when the host is a BasePlayerActivity with suppressRelaunch set.
        if ((getActivity() instanceof BasePlayerActivity) && ((BasePlayerActivity) getActivity()).suppressRelaunch) {
            return;
        }
        Intent intent = new Intent(getActivity(), RecordingsWithPlayerActivity.class);
        HMCTranscodeBooking hMCTranscodeBooking = bookingEvent.transcodeBooking;
        // Only a booking at priority 5 with a non-null errorMessage travels as a downloaded
        // transcode, and onPair leaves a booking in exactly that state. Any other event sends its
        // content type.
        if (hMCTranscodeBooking == null || hMCTranscodeBooking.priority != 5 || hMCTranscodeBooking.errorMessage == null) {
            intent.putExtra("sky_content_type", bookingEvent.content.contentType);
        } else {
            intent.putExtra("sky_downloaded_transcode", hMCTranscodeBooking);
        }
        intent.putExtra("sky_booking_event", bookingEvent);
        intent.putExtra("sky_instance_id", bookingEvent.contentInstance);
        intent.putExtra("prefer_extension_decoders", false);
        intent.putExtra("abr_algorithm", "default");
        intent.putExtra("extension", (String) null);
        intent.putExtra("ad_tag_uri", (String) null);
        intent.putExtra("spherical_stereo_mode", (String) null);
        if (this.playPending) {
            // lastPlayPosition (seconds) times 1000; 90 gives 90000.
            intent.putExtra("start_position", bookingEvent.contentInstance.lastPlayPosition * 1000);
        }
        // Cleared on every launch, so a later call without a click does not seek.
        this.playPending = false;
        if (getActivity() instanceof BasePlayerActivity) {
            intent.putExtra("new-video", true);
        }
        intent.setAction("com.google.android.exoplayer.demo.action.VIEW");
        startActivity(intent);
    }

    /**
     * Asks for confirmation; BookingDeleteCallback receives the answer together with the event.
     */
    @Override
    public final void onEventCancel(BookingEvent bookingEvent) {
        MessageBanner.showConfirm(getActivity(), getResources().getString(R.string.hmc_delete_download_title), getResources().getString(R.string.hmc_delete_download_message), new BookingDeleteCallback(this, bookingEvent));
    }

    /**
     * Checks permissions and then free space, and only then starts or requests the download,
     * showing a banner with the outcome.
     */
    @Override
    public final void onEventPlay(BookingEvent bookingEvent) {
        // Gathers whichever of the two permissions is missing, in this fixed order.
        ArrayList missingPermissions = new ArrayList();
        if (!DialogToastUtil.hasPermission(App.instance, "android.permission.READ_PHONE_STATE")) {
            missingPermissions.add("android.permission.READ_PHONE_STATE");
        }
        if (!DialogToastUtil.hasPermission(App.instance, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            missingPermissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        if (!missingPermissions.isEmpty()) {
            // A missing storage permission also shuts DRM down before the request is made.
            if (missingPermissions.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
                BookingCache.shutdownDrm(getActivity());
            }
            String[] permissions = new String[missingPermissions.size()];
            for (int i = 0; i < permissions.length; i++) {
                String permission = (String) missingPermissions.get(i);
                permissions[i] = permission;
                // Only the first missing permission's rationale flag is queried.
                if (i == 0) {
                    shouldShowRequestPermissionRationale(permission);
                }
            }
            DialogToastUtil.requestFragmentPermissions(this, permissions);
            // Parks the event so that a grant for request code 5 can call this method again.
            this.pendingEvent = bookingEvent;
            return;
        } else if (!HmcBookingUtil.hasSufficientStorage(bookingEvent.transcodeBooking)) {
            MessageBanner.showInfo(getActivity(), "Descargas", "No hay suficiente espacio en la memoria del dispositivo.", new ConfigAdapter(15));
            return;
        }
        String message;
        HMCTranscodeBooking hMCTranscodeBooking = bookingEvent.transcodeBooking;
        // A booking counts as ready only when transcodeState equals complete or completed,
        // ignoring case. Otherwise the receiver is asked to prepare it, with this fragment as the
        // listener for the transcode callbacks.
        if (hMCTranscodeBooking == null || !("complete".equalsIgnoreCase(hMCTranscodeBooking.transcodeState) || "completed".equalsIgnoreCase(bookingEvent.transcodeBooking.transcodeState))) {
            BookingCache.trackTranscode(getActivity(), bookingEvent.contentInstance.id, bookingEvent.content.videoFormat, this);
            StringBuilder sb = new StringBuilder();
            sb.append("La grabación ");
            sb.append(bookingEvent.content.title);
            sb.append(" se está preparando en el receptor para ser descargada.");
            message = sb.toString();
        } else {
            startDownload(bookingEvent.transcodeBooking);
            StringBuilder sb2;
            // A positive BookingCache.pendingCount picks the queued-download message; zero picks
            // the started message.
            if (BookingCache.pendingCount() > 0) {
                sb2 = new StringBuilder();
                sb2.append("La grabación ");
                sb2.append(bookingEvent.transcodeBooking.title);
                sb2.append(" se ha agregado a la cola de descargas");
                message = sb2.toString();
            } else {
                sb2 = new StringBuilder();
                sb2.append("La descarga de ");
                sb2.append(bookingEvent.transcodeBooking.title);
                sb2.append(" ha comenzado.");
                message = sb2.toString();
            }
        }
        MessageBanner.showInfo(getActivity(), "Descargas", message, new StringUtil(15));
    }

    /**
     * Activates the device for the current account, and BookingActivationCallback then deals with
     * the booking.
     */
    public final void startDownload(HMCTranscodeBooking hMCTranscodeBooking) {
        // Does nothing once the fragment has no activity.
        if (getActivity() == null) {
            return;
        }
        // The callback holds the activity only through a WeakReference, so a pending activation
        // does not keep the activity alive.
        WeakReference weakReference = new WeakReference(getActivity());
        BookingCache.activateDevice((Context) weakReference.get(), SEL.getAccountNumber((Context) weakReference.get()), SEL.getAccountNumber((Context) weakReference.get()), new BookingActivationCallback(this, weakReference, hMCTranscodeBooking));
    }

    /**
     * Failure callback: sets the booking to priority 4 with progress 0, shows a banner with the
     * error code, then deletes the asset, clears errorMessage, redraws and saves.
     */
    @Override
    public final void onProgress(String hmcId, int asset, int errorCode) {
        // save is false here because the save happens further down, after errorMessage has been
        // cleared.
        HMCTranscodeBooking updateBooking = updateBooking(4, 0, hmcId, false);
        String title = "Descargas";
        StringBuilder sb = new StringBuilder();
        sb.append("La descarga");
        sb.append(updateBooking == null ? "" : " de ");
        sb.append(updateBooking == null ? "" : updateBooking.title);
        sb.append(" ha fallado. - ");
        sb.append(errorCode);
        MessageBanner.showInfo(BaseActivity.currentActivity, title, sb.toString(), new ConfigAdapter(12));
        // Falls back from the activity to getContext to App.instance, so deleteAsset gets a
        // context even after detachment.
        Context context = getActivity();
        if (context == null) {
            context = getContext();
        }
        if (context == null) {
            context = App.instance;
        }
        // The banner above is shown even when no booking matches; without a match the cleanup is
        // skipped.
        if (updateBooking == null) {
            return;
        }
        // Only a positive asset id is deleted.
        if (asset > 0) {
            BookingCache.deleteAsset(context, asset);
        }
        updateBooking.errorMessage = null;
        refreshEmptyState2();
        ExecutorHolder2.background.execute(new ContentRunnable(updateBooking, 3));
    }

    /**
     * Finished callback: priority 5 with progress 100, and the state string goes into
     * errorMessage, the pair that onEventInfo treats as a downloaded transcode.
     */
    @Override
    public final void onPair(String hmcId, String state) {
        HMCTranscodeBooking updateBooking = updateBooking(5, 100, hmcId, false);
        if (updateBooking == null) {
            return;
        }
        // Set after updateBooking returns, so the booking is saved here rather than inside
        // updateBooking.
        updateBooking.errorMessage = state;
        ExecutorHolder2.background.execute(new ContentRunnable(updateBooking, 3));
        if (isResumed()) {
            refreshEmptyState2();
        }
    }

    /**
     * Resets the matched booking to priority 1 with progress 0 and saves it.
     */
    @Override
    public final void onMessage(String hmcId) {
        updateBooking(1, 0, hmcId, true);
    }

    /**
     * Same reset as onMessage, then the returned booking goes to startDownload.
     */
    @Override
    public final void onTranscodeRequested(String hmcId) {
        startDownload(updateBooking(1, 0, hmcId, true));
    }

    /**
     * Priority 3, with percentComplete stored in retryCount.
     */
    @Override
    public final void onStatus(int percentComplete, String hmcId) {
        updateBooking(3, percentComplete, hmcId, true);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Unregisters the listeners that onResume may have registered, whatever the pending work now.
        BookingCache.TranscodeStatusPoller.listeners.remove(this);
        // The download handler may be null, and the poller list is emptied of this fragment
        // regardless.
        if (BookingCache.downloadHandler != null) {
            BookingCache.downloadHandler.listeners.remove(this);
        }
    }

    /**
     * Priority 2, with progress stored in duration, since only statuses 3, 4 and 5 use retryCount.
     */
    @Override
    public final void onStateChanged(int progress, String hmcId) {
        updateBooking(2, progress, hmcId, true);
    }

    /**
     * Finds the booking whose id matches hmcId, looking through top-level events and the
     * relatedEvents of seasons. It writes priority status and stores progress in retryCount for
     * codes 3, 4 and 5, or in duration otherwise. With save set, it also persists the booking
     * in the background. Returns null when nothing matches or the adapter has no items.
     */
    public final HMCTranscodeBooking updateBooking(int status, int progress, String hmcId, boolean save) {
        HMCTranscodeBooking hMCTranscodeBooking = null;
        if (this.adapter != null && this.adapter.items != null) {
            // Every payload is cast to BookingEvent, so items are expected to wrap only events.
            for (TaggedValue2 taggedValue2 : (List<TaggedValue2>) this.adapter.items) {
                BookingEvent bookingEvent = (BookingEvent) taggedValue2.payload;
                // A season with no relatedEvents is skipped.
                if (bookingEvent.isSeason()) {
                    if (bookingEvent.relatedEvents != null) {
                        Iterator it = bookingEvent.relatedEvents.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            BookingEvent bookingEvent2 = (BookingEvent) it.next();
                            HMCTranscodeBooking hMCTranscodeBooking2 = bookingEvent2.transcodeBooking;
                            if (hMCTranscodeBooking2 != null && hMCTranscodeBooking2.id.equals(hmcId)) {
                                hMCTranscodeBooking = bookingEvent2.transcodeBooking;
                                // This break ends only the episode scan; the outer loop moves on
                                // to the next item, and a later match would replace this result.
                                break;
                            }
                        }
                    } else {
                        continue;
                    }
                } else {
                    HMCTranscodeBooking hMCTranscodeBooking3 = bookingEvent.transcodeBooking;
                    if (hMCTranscodeBooking3 != null && hMCTranscodeBooking3.id.equals(hmcId)) {
                        hMCTranscodeBooking = bookingEvent.transcodeBooking;
                        // A top-level match ends the whole search.
                        break;
                    }
                }
            }
            if (hMCTranscodeBooking != null) {
                // Example: onStatus(42, id) arrives as status 3, giving retryCount 42 and priority
                // 3, whereas onStateChanged(42, id) gives duration 42 and priority 2.
                if (status == 3 || status == 5 || status == 4) {
                    hMCTranscodeBooking.retryCount = progress;
                } else {
                    hMCTranscodeBooking.duration = progress;
                }
                hMCTranscodeBooking.priority = status;
            }
            // The save runs on the background executor, so the caller returns before it finishes.
            if (save && hMCTranscodeBooking != null) {
                ExecutorHolder2.background.execute(new ContentRunnable(hMCTranscodeBooking, 3));
            }
            // Off screen the booking changes and may be saved, but the list is not redrawn.
            if (isResumed()) {
                refreshEmptyState2();
            }
        }
        return hMCTranscodeBooking;
    }

    /**
     * Registers for transcode status only while BookingCache.pendingRequests is non-empty, and for
     * download events only while pendingCount is positive and a download handler exists.
     */
    @Override
    public final void onResume() {
        super.onResume();
        HashMap pendingRequests = BookingCache.pendingRequests;
        if ((pendingRequests != null ? pendingRequests.size() : 0) > 0 && BookingCache.pendingRequests != null && !BookingCache.pendingRequests.isEmpty()) {
            BookingCache.TranscodeStatusPoller.listeners.add(this);
        }
        if (BookingCache.pendingCount() > 0 && BookingCache.downloadHandler != null) {
            BookingCache.downloadHandler.listeners.add(this);
        }
        // Picks up a layout chosen in another instance; compact mode keeps its forced layout.
        if (!this.compactMode && this.layoutMode != PrefsHelper.getInt("prefs:hmc_cell_layout")) {
            this.layoutMode = PrefsHelper.getInt("prefs:hmc_cell_layout");
            applyLayoutMode();
        }
        RecordingsAdapter recordingsAdapter = this.adapter;
        // Redraws the list once more one second after resuming, posted to the main looper.
        new Handler(Looper.getMainLooper()).postDelayed(recordingsAdapter::refreshList, 1000L);
    }

    /**
     * Redraws the list, then shows the empty view only when the adapter has no items and
     * RecordingManager.sBookingEnabled is false.
     */
    public final void refreshEmptyState2() {
        this.adapter.refreshList();
        // 8 and 0 are View.GONE and View.VISIBLE.
        this.emptyView.setVisibility((this.adapter.getItemCount() > 0 || RecordingManager.sBookingEnabled) ? 8 : 0);
    }

    /**
     * Resets the booking to priority 1, saves it, and attaches it to the loaded event whose
     * contentInstance id equals the booking's channelId.
     */
    @Override
    public final void onBookingChanged(HMCTranscodeBooking hMCTranscodeBooking) {
        hMCTranscodeBooking.priority = 1;
        ExecutorHolder2.background.execute(new ContentRunnable(hMCTranscodeBooking, 3));
        for (TaggedValue2 taggedValue2 : (List<TaggedValue2>) this.adapter.items) {
            BookingEvent bookingEvent = (BookingEvent) taggedValue2.payload;
            if (bookingEvent.isSeason()) {
                if (bookingEvent.relatedEvents != null) {
                    Iterator it = bookingEvent.relatedEvents.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        BookingEvent bookingEvent2 = (BookingEvent) it.next();
                        // An episode match ends only the inner scan, so the remaining items are
                        // still checked.
                        if (bookingEvent2.contentInstance.id.equals(hMCTranscodeBooking.channelId)) {
                            bookingEvent2.transcodeBooking = hMCTranscodeBooking;
                            break;
                        }
                    }
                } else {
                    continue;
                }
            } else if (bookingEvent.contentInstance.id.equals(hMCTranscodeBooking.channelId)) {
                // A top-level match stops the search.
                bookingEvent.transcodeBooking = hMCTranscodeBooking;
                break;
            }
        }
        // The list is redrawn only while the fragment is resumed.
        if (isResumed()) {
            refreshEmptyState2();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        int hasSelection = 0;
        switch (itemId) {
            // Outside selection mode, or inside it with nothing selected, the button toggles
            // selection mode; with a selection it asks to delete the selected events through
            // CallbackAdapter.
            case R.id.action_edit:
                if (this.adapter.selectionMode) {
                    if (this.adapter.selectedEvents.size() > 0) {
                        CallbackAdapter callbackAdapter = new CallbackAdapter(this);
                        MessageBanner.showConfirm(getActivity(), getResources().getString(R.string.hmc_delete_booking_title), getResources().getString(R.string.hmc_delete_bookings_alert), callbackAdapter);
                    } else {
                        RecordingsAdapter recordingsAdapter2 = this.adapter;
                        recordingsAdapter2.selectionMode = !recordingsAdapter2.selectionMode;
                        this.adapter.refreshList();
                        invalidateMenu();
                    }
                } else {
                    RecordingsAdapter recordingsAdapter3 = this.adapter;
                    recordingsAdapter3.selectionMode = !recordingsAdapter3.selectionMode;
                    this.adapter.refreshList();
                    invalidateMenu();
                }
                return true;
            // Episode sorts only reorder the items already loaded.
            case R.id.action_episodes_asc:
                this.adapter.sortMode = 1;
                RecordingsAdapter recordingsAdapter4 = this.adapter;
                Collections.sort(this.adapter.items, new EpisodeAscComparator());
                recordingsAdapter4.refreshList();
                return true;
            case R.id.action_episodes_desc:
                this.adapter.sortMode = 2;
                RecordingsAdapter recordingsAdapter5 = this.adapter;
                Collections.sort(this.adapter.items, new BookingEventComparator());
                recordingsAdapter5.refreshList();
                return true;
            // Outside downloaded-only mode, while more pages remain, the list is cleared and paged
            // again from page 0 (lastLoadedPage -1) with sortMode 3, and a tap during a load does
            // nothing. Otherwise the loaded items are sorted in place.
            case R.id.action_sort_date_asc:
                RecordingsAdapter recordingsAdapter6 = this.adapter;
                if (!recordingsAdapter6.networkLoad && recordingsAdapter6.hasMore) {
                    RecordingsAdapter recordingsAdapter7 = this.adapter;
                    if (!recordingsAdapter7.loading) {
                        recordingsAdapter7.sortMode = 3;
                        if (!recordingsAdapter7.loading) {
                            recordingsAdapter7.clearEvents();
                            recordingsAdapter7.refreshList();
                            recordingsAdapter7.pageIndex = 0;
                            recordingsAdapter7.lastLoadedPage = -1;
                            recordingsAdapter7.loadMore();
                        }
                    }
                } else {
                    recordingsAdapter6.sortMode = 3;
                    Collections.sort(recordingsAdapter6.items, new DateAscComparator(recordingsAdapter6));
                    recordingsAdapter6.refreshList();
                }
                return true;
            // Same rule as the ascending date sort, with sortMode 4.
            case R.id.action_sort_date_desc:
                RecordingsAdapter recordingsAdapter8 = this.adapter;
                if (!recordingsAdapter8.networkLoad && recordingsAdapter8.hasMore) {
                    RecordingsAdapter recordingsAdapter9 = this.adapter;
                    if (!recordingsAdapter9.loading) {
                        recordingsAdapter9.sortMode = 4;
                        if (!recordingsAdapter9.loading) {
                            recordingsAdapter9.clearEvents();
                            recordingsAdapter9.refreshList();
                            recordingsAdapter9.pageIndex = 0;
                            recordingsAdapter9.lastLoadedPage = -1;
                            recordingsAdapter9.loadMore();
                        }
                    }
                } else {
                    recordingsAdapter8.sortMode = 4;
                    Collections.sort(recordingsAdapter8.items, new DateDescComparator(recordingsAdapter8));
                    recordingsAdapter8.refreshList();
                }
                return true;
            // Any selection is cleared; with none, every loaded item is selected.
            case R.id.action_toggle_all:
                if (this.adapter.selectedEvents.size() > 0) {
                    hasSelection = 1;
                }
                if (hasSelection != 0) {
                    this.adapter.selectedEvents.clear();
                } else {
                    for (TaggedValue2 taggedValue2 : (List<TaggedValue2>) this.adapter.items) {
                        this.adapter.selectedEvents.add((BookingEvent) taggedValue2.payload);
                    }
                }
                this.adapter.refreshList();
                invalidateMenu();
                return true;
            // Cycles 0, 1, 2, 0 and saves the choice, which other instances read back in onResume.
            case R.id.action_toggle_view:
                this.layoutMode = (this.layoutMode + 1) % 3;
                PrefsHelper.putInt(this.layoutMode, "prefs:hmc_cell_layout");
                applyLayoutMode();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public final void onEventsChanged() {
        refreshEmptyState2();
    }

    /**
     * Asks for confirmation; BookingRemoveCallback receives the answer together with the event.
     */
    @Override
    public final void onEventSelected(BookingEvent bookingEvent) {
        MessageBanner.showConfirm(getActivity(), getResources().getString(R.string.hmc_delete_booking_title), getResources().getString(R.string.hmc_delete_booking_alert), new BookingRemoveCallback(this, bookingEvent));
    }

    /**
     * Titles, icons, visibility and enabled state follow selectionMode, the selection size,
     * layoutMode, seriesId and the adapter's loading flag.
     */
    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        MenuItem editItem = menu.findItem(R.id.action_edit);
        MenuItem toggleAllItem = menu.findItem(R.id.action_toggle_all);
        MenuItem toggleViewItem = menu.findItem(R.id.action_toggle_view);
        // The title tells what the next tap does: Eliminar with a selection, Cancelar in selection
        // mode with none, Editar outside selection mode.
        if (editItem != null) {
            if (this.adapter.selectionMode) {
                editItem.setTitle(this.adapter.selectedEvents.size() > 0 ? "Eliminar" : "Cancelar");
            } else {
                editItem.setTitle("Editar");
            }
        }
        if (toggleAllItem != null) {
            toggleAllItem.setVisible(this.adapter.selectionMode);
            // The icon shows the outline when something is selected and the marked icon when
            // nothing is.
            toggleAllItem.setIcon(this.adapter.selectedEvents.size() > 0 ? R.drawable.ic_checkbox_multiple_blank_outline_white_24dp : R.drawable.ic_checkbox_multiple_marked_white_24dp);
        }
        if (toggleViewItem != null) {
            int i = this.layoutMode;
            if (i == 0) {
                toggleViewItem.setIcon(R.drawable.ic_image_text_white_24dp);
            } else if (i == 1) {
                toggleViewItem.setIcon(R.drawable.ic_card_text_outline_white_24dp);
            } else if (i == 2) {
                toggleViewItem.setIcon(R.drawable.ic_view_grid_white_24dp);
            }
        }
        // Sort and view switching are hidden during selection.
        menu.findItem(R.id.action_sort).setVisible(!this.adapter.selectionMode);
        menu.findItem(R.id.action_toggle_view).setVisible(!this.adapter.selectionMode);
        int i = 0;
        // The full list never offers episode sorts, and a season list offers them only when its
        // first item has an episode number.
        if (this.seriesId == null) {
            MenuItem sortItem = menu.findItem(R.id.action_sort);
            sortItem.getSubMenu().removeItem(R.id.action_episodes_asc);
            sortItem.getSubMenu().removeItem(R.id.action_episodes_desc);
        } else {
            List list = this.adapter.items;
            String episodeNumber;
            // Episode sorting only makes sense when the first event carries an episode number
            if (list == null || list.isEmpty() || (episodeNumber = ((BookingEvent) ((TaggedValue2) this.adapter.items.get(0)).payload).content.episodeNumber) == null || episodeNumber.isEmpty()) {
                MenuItem sortItem = menu.findItem(R.id.action_sort);
                sortItem.getSubMenu().removeItem(R.id.action_episodes_asc);
                sortItem.getSubMenu().removeItem(R.id.action_episodes_desc);
            }
        }
        MenuItem sortItem = menu.findItem(R.id.action_sort);
        // All sort items are disabled while loading, so a date sort cannot reset paging in the
        // middle of a load.
        if (this.adapter.loading) {
            for (int i2 = 0; i2 < sortItem.getSubMenu().size(); i2++) {
                sortItem.getSubMenu().getItem(i2).setEnabled(false);
            }
            return;
        }
        while (i < sortItem.getSubMenu().size()) {
            sortItem.getSubMenu().getItem(i).setEnabled(true);
            i++;
        }
    }

    /**
     * Does nothing without an activity; otherwise it makes the activity call onPrepareOptionsMenu
     * again.
     */
    public final void invalidateMenu() {
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    /**
     * Ends a load: redraws, sets the bottom padding, hides both spinners, releases loadingMore and
     * refreshes the menu.
     */
    @Override
    public final void onLoadFinished(List list, int offset, int lastPage) {
        refreshEmptyState2();
        // Example: offset 2, lastPage 5 and hasMore true mean another page is coming, so the
        // bottom padding equals the bottom spinner's height and clipToPadding is off so rows can
        // scroll into it. Otherwise the padding is set to 0.
        if (offset < lastPage && this.adapter.hasMore) {
            View view = this.recyclerView;
            view.setPadding(view.getPaddingLeft(), this.recyclerView.getPaddingTop(), this.recyclerView.getPaddingRight(), this.bottomProgressBar.getHeight());
            this.recyclerView.setClipToPadding(false);
        } else {
            View view2 = this.recyclerView;
            view2.setPadding(view2.getPaddingLeft(), this.recyclerView.getPaddingTop(), this.recyclerView.getPaddingRight(), 0);
        }
        this.adapter.refreshList();
        // Cleared only here, so the initial-load guard lasts until the first page arrives.
        this.loadingMore = false;
        this.progressBar.setVisibility(View.INVISIBLE);
        this.bottomProgressBar.setVisibility(View.INVISIBLE);
        invalidateMenu();
    }

    /**
     * Acts only on request codes 4 and 5 with a non-empty result. Any denial shows a toast and
     * stops; code 4 starts DRM with ActivationInitListener, and code 5 replays the parked
     * download.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length != 0 && (requestCode == 4 || requestCode == 5)) {
            for (int grantResult : grantResults) {
                // 0 is PackageManager.PERMISSION_GRANTED.
                if (grantResult != 0) {
                    Toast.makeText(getContext(), R.string.read_phone_state_permission_denied, Toast.LENGTH_LONG).show();
                    return;
                }
            }
            // The pending event is cleared after the replay.
            if (requestCode != 4) {
                if (requestCode == 5) {
                    onEventPlay(this.pendingEvent);
                    this.pendingEvent = null;
                }
                return;
            }
            BookingCache.initDrm(App.instance, new ActivationInitListener());
        }
    }
}
