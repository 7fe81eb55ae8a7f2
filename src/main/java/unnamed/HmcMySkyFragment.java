/*
 * Shows the account's recordings, favorite channels, an optional pay-per-event section and a
 * fourth list section in one RecyclerView. Depending on Wi-Fi and the default receptor's state,
 * that list is swapped for a searching view or a configuration message. onViewCreated builds the
 * sections once and wires the listeners. onResume registers with the BookingCache transcode and
 * download listeners and calls refreshReceptorState, which picks the visible view and reloads the
 * sections; onPause removes those registrations. Transcode and download callbacks go through
 * updateBooking, which stores a status code and progress on the matching recording's booking, and
 * permission results with codes 4 and 5 resume DRM activation or a deferred play.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.lifecycle.ViewModelProvider;

import com.solvolia.vgdrm.api.base.VGDrmOnInitializationListener;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import sky.com.App;
import sky.com.SKYGuideBaseActivity;
import sky.com.base.BaseActivity;
import sky.com.base.SEL;
import sky.com.database.entity.hmc.HMCTranscodeBooking;
import sky.com.database.tuple.hmc.BookingEvent;
import sky.com.hmc.player.RecordingsWithPlayerActivity;
import sky.com.model.Airing;
import sky.com.model.GuideCache;
import sky.com.model.Program;
import sky.com.model.Receptor;
import sky.com.program.ProgramActivity;
import sky.com.program.ScheduleFragment;

/**
 * Registered as the listener for item clicks, recording actions, transcode and download progress,
 * favorites updates and receptor search results, so most callbacks below arrive from those
 * components rather than from the view.
 */
public class HmcMySkyFragment extends Fragment implements TouchAwareAdapter.ItemClickListener, ChannelListAdapter2.ItemListener,
        RecordingsAdapter.EventActionListener, BookingListener, DownloadListener, FavoritesCallback, ReferenceTracker.SizeListener {

    public RecyclerView recyclerView2;

    public SectionsAdapter adapter;

    /**
     * Sections are created lazily in onViewCreated and outlive a recreated view, so the null
     * checks there reuse the same instances and their loaded data.
     */
    public RecordingsSection recordingsSection;
    public FavoritesSection favoritesSection;
    public LiveScheduleSection downloadsSection;
    /**
     * Stays null unless App.settings.ppvEnabled was true when the view was first created; a null
     * value simply keeps it out of sections.
     */
    public ListItem payPerEventSection;

    public ViewGroup searchingView;
    public ViewGroup configView;
    public TextView configMessageText;
    public Button configureButton;
    public Button showDownloadsButton;

    /**
     * Filled only while empty, so recreating the view adds no duplicates. The order is recordings,
     * favorites, the optional pay-per-event item, then downloadsSection.
     */
    public final ArrayList sections = new ArrayList<>();

    /**
     * Event whose play was interrupted by a permission request in onEventPlay; it is replayed and
     * cleared when a result with request code 5 arrives.
     */
    public BookingEvent pendingBooking;

    /**
     * Set by onItemClick for recording rows and cleared by onEventInfo after one use; while it is
     * set, onEventInfo adds a start_position taken from the last play position.
     */
    public boolean startFromBeginning;

    public HmcMySkyFragment() {
        PrefsHelper.getBoolean("pref_adults");
        pendingBooking = null;
        startFromBeginning = false;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        configureButton = (Button) view.findViewById(sky.com.R.id.hmc_configure_receptor_btn);
        showDownloadsButton = (Button) view.findViewById(sky.com.R.id.show_downloads);
        configMessageText = (TextView) view.findViewById(sky.com.R.id.hmc_receptor_config_msg);
        configView = (ViewGroup) view.findViewById(sky.com.R.id.hmc_receptor_config_view);
        searchingView = (ViewGroup) view.findViewById(sky.com.R.id.hmc_receptor_searching_view);
        recyclerView2 = (RecyclerView) view.findViewById(sky.com.R.id.my_sky_recycler_view);
        ProgressBar mProgressBar = (ProgressBar) view.findViewById(sky.com.R.id.progress);
        // The adapter is kept on the fragment, so a recreated view reattaches the existing one.
        if (adapter == null) {
            adapter = new SectionsAdapter(getContext());
        }
        // The adapter-level click listener is set first and cleared again once any section the
        // adapter already holds is a TouchAwareAdapter; that section then receives this fragment
        // directly instead.
        adapter.itemClickListener = this;
        if (adapter.sections != null) {
            for (SectionsAdapter.Section section : (List<SectionsAdapter.Section>) adapter.sections) {
                if (section instanceof TouchAwareAdapter) {
                    ((TouchAwareAdapter) section).listener = this;
                    adapter.itemClickListener = null;
                }
            }
        }
        recyclerView2.setHasFixedSize(true);
        // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), 1, false);
        recyclerView2.setLayoutManager(manager);
        // The recordings section starts marked loaded and not loading, with itself as load
        // listener; its data arrives when refreshRecordings calls load.
        if (recordingsSection == null) {
            RecordingsSection section = new RecordingsSection();
            section.loaded = true;
            section.loading = false;
            section.header = "Grabaciones";
            section.subtitle = "Selecciona una para reproducir";
            section.type = 2;
            section.loadListener = section;
            recordingsSection = section;
            section.eventActionListener = this;
        }
        if (favoritesSection == null) {
            favoritesSection = new FavoritesSection();
            favoritesSection.listener = this;
            favoritesSection.emptyText = getResources().getString(sky.com.R.string.favorites_empty_text);
        }
        if (payPerEventSection == null && App.settings.ppvEnabled) {
            ListItem section = new ListItem();
            section.needsLoad = true;
            section.loading = false;
            section.header = "Pago Por Evento";
            section.subtitle = "";
            section.type = 5;
            payPerEventSection = section;
        }

        if (downloadsSection == null) {
            downloadsSection = new LiveScheduleSection();
        }

        if (sections.isEmpty()) {
            sections.add(recordingsSection);
            sections.add(favoritesSection);
            if (payPerEventSection != null) {
                sections.add(payPerEventSection);
            }
            sections.add(downloadsSection);
        }
        adapter.sections = sections;
        recyclerView2.setAdapter(adapter);

        // obtain the view model from the fragment's store, creating it through the default factory if missing
        AppViewModel viewModel = new ViewModelProvider(this).get(AppViewModel.class);
        // The DAO's favorites LiveData feeds favoritesSection as its Observer, bound to the view
        // lifecycle so observation ends when this view is destroyed.
        LiveData favorites = ((ContentDao) viewModel._repository.target).observeFavorites();
        androidx.lifecycle.LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        favorites.observe(viewLifecycleOwner, favoritesSection);

        //region receptor config

        String accountNumber = SEL.getAccountNumber(getActivity());
        final String username = SEL.getAccountNumber(getActivity());
        Receptor receptor = SkyRemote.getDefaultReceptor();
        // The condition reduces to searching or queued. While a receptor search is active or
        // waiting, this fragment listens for its result and shows the searching view instead of
        // the list.
        if (ReferenceTracker.instance != null && (ReferenceTracker.getInstance().searching
                || !ReferenceTracker.getInstance().searching && ReferenceTracker.getInstance().queued)) {
            ReferenceTracker.getInstance().addListener(this);
            showSearching();
        } else if (receptor != null && receptor.flagExtended) {

            if (receptor.online) {

                configView.setVisibility(View.GONE);
                recyclerView2.setVisibility(View.VISIBLE);
                searchingView.setVisibility(View.GONE);
                configMessageText.setText("");
                // activate the DRM device whenever the receptor is reachable
                if (DialogToastUtil.hasPermission(getContext(), "android.permission.READ_PHONE_STATE")) {
                    VGDrmOnInitializationListener initListener = new VGDrmOnInitializationListener() {
                        @Override
                        public final void onInitializationResult(int status) {
                            // Activation runs only when initialization left initState at 1 and the
                            // device is not yet activated; the account number is passed for both
                            // of the first two string arguments.
                            if (BookingCache.initState == 1 && !BookingCache.controller.isDeviceActivated()) {
                                BookingCache.activateDevice(getActivity(), username, accountNumber, null);
                            }
                        }
                    };
                    BookingCache.initDrm(App.appContext, initListener);
                } else {
                    // Request code 4 sends the answer to the DRM branch of
                    // onRequestPermissionsResult.
                    DialogToastUtil.requestFragmentPermission(4, sky.com.R.string.read_phone_state_deacivated_help, this,
                            "android.permission.READ_PHONE_STATE");
                }

            } else {

                showConfigMessage(getString(sky.com.R.string.hmc_receptor_not_reached));
            }

        } else {
            showConfigMessage(getString(sky.com.R.string.hmc_receptor_not_configured));
        }
        configureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A search starts only with household activated, Wi-Fi connected and no online
                // default receptor. With Wi-Fi off a toast is shown; with an online receptor the
                // tap does nothing.
                boolean shouldSearch = App.settings.householdActivated && DialogToastUtil.isWifiConnected(getActivity())
                        && (SkyRemote.getDefaultReceptor() == null || !SkyRemote.getDefaultReceptor().online);
                if (shouldSearch) {
                    showSearching();
                    ReferenceTracker.getInstance().addListener(HmcMySkyFragment.this);
                    // The active base activity is registered too, so it also learns of the search
                    // result.
                    ReferenceTracker.getInstance().addListener(SKYGuideBaseActivity.activeInstance);
                    ReferenceTracker.getInstance().startSearch();
                } else if (!DialogToastUtil.isWifiConnected(getActivity())) {
                    Toast.makeText(getActivity(), getString(sky.com.R.string.wifiout_toast), Toast.LENGTH_SHORT).show();
                }
            }
        });
        showDownloadsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = new Bundle();
                // Opens the recordings dialog limited to downloaded items and collapsed.
                args.putBoolean("arg:only_downloaded", true);
                args.putBoolean("arg:collapse", true);
                RecordingsListFragment.showAsDialog(args, HmcMySkyFragment.this);
            }
        });
        // endregion
    }

    @Override
    public final void onItemClick(View view, Object data) {
        // Dispatches on the clicked item's type. Recording rows carry a BookingEvent payload and
        // are opened at their last play position.
        if (data instanceof TaggedValue2) {
            BookingEvent event = (BookingEvent) ((TaggedValue2) data).payload;
            startFromBeginning = true;
            onEventInfo(event);
        } else if (data instanceof ChannelListAdapter2.ChannelAiring) {
            // The clicked view's parent picks the target: the image container opens the channel
            // schedule under the Favoritos title, and anything else opens program details, skipped
            // when there is no current airing.
            int id = ((View) view.getParent()).getId();
            if (id == sky.com.R.id.image_container) {
                ChannelListAdapter2.ChannelAiring airing = (ChannelListAdapter2.ChannelAiring) data;
                ScheduleFragment.showSchedule(this, airing.channel, "Favoritos", true);
            } else {
                ChannelListAdapter2.ChannelAiring channelAiring = (ChannelListAdapter2.ChannelAiring) data;
                if (channelAiring.airing == null) {
                    return;
                }
                Intent intent = new Intent(getActivity(), ProgramActivity.class);
                intent.putExtra("info:airing", channelAiring.airing);
                startActivity(intent);
            }

        } else if (data instanceof Airing) {
            Airing airing = (Airing) data;
            airing.getChannel().isRestricted();
            // Tapping the thumbnail gradient starts the live player with the airing itself as the
            // channel extra; other views open the program details.
            if (view.getId() == sky.com.R.id.thumbnail_gradient) {
                Intent intent = new Intent(getActivity(), RecordingsWithPlayerActivity.class);
                intent.putExtra("sky_content_type", "live");
                intent.putExtra("prefer_extension_decoders", false);
                intent.putExtra("abr_algorithm", "default");
                intent.putExtra("extension", (String) null);
                intent.putExtra("ad_tag_uri", (String) null);
                intent.putExtra("sky_channel_id", airing);
                intent.putExtra("spherical_stereo_mode", (String) null);
                intent.putExtra("viewpager_position", 2);
                intent.setAction("com.google.android.exoplayer.demo.action.VIEW");
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), ProgramActivity.class);
                intent.putExtra("info:airing", airing);
                startActivity(intent);
            }
        } else if (data instanceof Program.Channel2) {
            Intent intent = new Intent(getActivity(), ProgramActivity.class);
            Program program = new Program((Program.Channel2) data);
            // An existing index entry is replaced unless the new program has channel 0, in which
            // case it is added only when the id is missing.
            if ((program.channel != 0) || (GuideCache.programIndex.get(program.channelId) == null)) {
                GuideCache.programIndex.put(program.channelId, program);
            }
            // Minutes are converted to milliseconds, for example 90 min × 60000 = 5,400,000 ms. The
            // airing finds its title through programIndex; a guide program carries no HD flag.
            Airing airing = new Airing(program.channelId, GuideCache.getChannelName(program.channel), program.getDate(), program.count * 60000,
                    false, null, null);
            intent.putExtra("info:airing", airing);
            startActivity(intent);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(sky.com.R.layout.hmc_my_sky_fragment, container, false);
    }

    /**
     * Stops the repeating callbacks of both sections and removes this fragment from the DRM
     * progress listeners that onResume adds.
     */
    @Override
    public final void onPause() {
        super.onPause();

        LiveScheduleSection downloads = this.downloadsSection;
        // Each section is itself the Runnable posted on its handler, so removing it cancels its
        // pending repeats.
        downloads.handler.removeCallbacks(downloads);
        FavoritesSection favorites = this.favoritesSection;
        favorites.mainHandler.removeCallbacks(favorites);

        // Removal happens whether or not work is still pending, so a listener added in onResume
        // is always released.
        BookingCache.TranscodeStatusPoller.listeners.remove(this);

        // downloadHandler can be null when no download manager exists, and then there is nothing
        // to remove.
        BookingCache.DownloadManager handler = BookingCache.downloadHandler;
        if (handler != null) {
            handler.listeners.remove(this);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Registers for transcode status only while requests are pending; a null map counts as
        // zero.
        HashMap pendingRequests = BookingCache.pendingRequests;
        if ((pendingRequests != null ? pendingRequests.size() : 0) > 0) {
            HashMap currentRequests = BookingCache.pendingRequests;
            if (currentRequests != null && !currentRequests.isEmpty()) {
                BookingCache.TranscodeStatusPoller.listeners.add(this);
            }
        }

        // Download progress is listened to only when BookingCache reports pending downloads.
        if (BookingCache.pendingCount() > 0) {
            BookingCache.DownloadManager handler = BookingCache.downloadHandler;
            if (handler != null) {
                handler.listeners.add(this);
            }
        }

        // With an empty guide cache and storage permission already requested, channels are loaded
        // first and the receptor state is refreshed from the load callback. Otherwise it is
        // refreshed at once.
        if (GuideCache.isCacheEmpty() && PrefsHelper.getBoolean("pref_permission_storage_requested")) {
            GuideCache.loadChannels(result -> refreshReceptorState(), false);
        } else {
            refreshReceptorState();
        }
    }

    @Override
    public final void onEventCancel(BookingEvent event) {

        // Asks for confirmation before deleting the download; BookingDeleteCallback receives this
        // fragment and the event, and acts on the answer.
        MessageBanner.showConfirm(getActivity(), getResources().getString(sky.com.R.string.hmc_delete_download_title),
                getResources().getString(sky.com.R.string.hmc_delete_download_message), new BookingDeleteCallback(this, event));
    }

    @Override
    public final void onEventSelected(BookingEvent event) {

        // Same confirmation flow as onEventCancel, but it deletes the booking itself through
        // DeleteBookingAction.
        MessageBanner.showConfirm(getActivity(), getResources().getString(sky.com.R.string.hmc_delete_booking_title),
                getResources().getString(sky.com.R.string.hmc_delete_booking_alert), new DeleteBookingAction(this, event));
    }

    @Override
    public final void onEventInfo(BookingEvent event) {
        // Seasons open the recordings dialog for their seasonId, or 0 when the event has no
        // content, expanded instead of playing.
        if (event.isSeason()) {
            Bundle args = new Bundle();
            args.putInt("arg:seriesId", event.content != null ? event.content.seasonId : 0);
            args.putBoolean("arg:collapse", false);
            RecordingsListFragment.showAsDialog(args, this);
            return;
        }
        Intent intent = new Intent(getActivity(), RecordingsWithPlayerActivity.class);
        HMCTranscodeBooking transcode = event.transcodeBooking;
        // Priority 5 with a non-null errorMessage is the state onPair leaves, so the player gets
        // the local transcode. Otherwise it gets the content type, which needs event.content to be
        // non-null.
        if (transcode != null && transcode.priority == 5 && transcode.errorMessage != null) {
            intent.putExtra("sky_downloaded_transcode", transcode);
        } else {
            intent.putExtra("sky_content_type", event.content.contentType);
        }
        intent.putExtra("sky_booking_event", event);
        intent.putExtra("sky_instance_id", event.contentInstance);
        intent.putExtra("prefer_extension_decoders", false);
        intent.putExtra("abr_algorithm", "default");
        intent.putExtra("extension", (String) null);
        intent.putExtra("ad_tag_uri", (String) null);
        intent.putExtra("spherical_stereo_mode", (String) null);
        if (startFromBeginning) {
            // The last play position is scaled by 1000, so 95 becomes 95000.
            intent.putExtra("start_position", event.contentInstance.lastPlayPosition * 1000);
        }
        // Reset on every call so the next open from another path carries no start position.
        startFromBeginning = false;
        intent.setAction("com.google.android.exoplayer.demo.action.VIEW");
        startActivity(intent);
    }

    @Override
    public final void onEventPlay(final BookingEvent event) {
        // Phone-state and storage permissions are both checked; any missing ones are requested
        // together, and the play resumes later from onRequestPermissionsResult.
        List<String> permissionsNeeded = new ArrayList<>();
        if (!DialogToastUtil.hasPermission(App.appContext, "android.permission.READ_PHONE_STATE")) {
            permissionsNeeded.add("android.permission.READ_PHONE_STATE");
        }
        if (!DialogToastUtil.hasPermission(App.appContext, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            permissionsNeeded.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }

        if (!permissionsNeeded.isEmpty()) {

            // DRM is shut down before asking whenever storage permission is among the missing
            // ones.
            if (permissionsNeeded.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
                BookingCache.shutdownDrm(getActivity());
            }

            String[] perms = new String[permissionsNeeded.size()];
            for (int i = 0; i < perms.length; i++) {
                perms[i] = permissionsNeeded.get(i);
                if (i == 0) {
                    shouldShowRequestPermissionRationale(perms[i]);
                }
            }
            DialogToastUtil.requestFragmentPermissions(this, perms);
            pendingBooking = event;
            return;
        }

        // Stops with a banner when HmcBookingUtil finds too little device storage for this
        // transcode.
        if (!HmcBookingUtil.hasSufficientStorage(event.transcodeBooking)) {
            MessageBanner.showInfo(getActivity(), "Descargas", "No hay suficiente espacio en la memoria del dispositivo.", new ConfigAdapter(12));
            return;
        }
        String msg;
        HMCTranscodeBooking booking = event.transcodeBooking;
        // A transcode in state complete or completed, in any letter case, is downloaded now. The
        // banner says queued when BookingCache already counts pending downloads, and started
        // otherwise.
        if (booking != null && ("complete".equalsIgnoreCase(booking.transcodeState) || "completed".equalsIgnoreCase(event.transcodeBooking.transcodeState))) {
            downloadBooking(event.transcodeBooking);
            msg = BookingCache.pendingCount() > 0
                    ? ConfigAdapter.appendAndBuild(new StringBuilder("La grabación "), event.transcodeBooking.title,
                    " se ha agregado a la cola de descargas")
                    : ConfigAdapter.appendAndBuild(new StringBuilder("La descarga de "), event.transcodeBooking.title, " ha comenzado.");
        } else {
            // Otherwise the receptor is asked to prepare the transcode, with this fragment passed
            // as the listener for its progress.
            BookingCache.trackTranscode(getActivity(), event.contentInstance.id, event.content.videoFormat, this);
            msg = ConfigAdapter.appendAndBuild(new StringBuilder("La grabación "), event.content.title,
                    " se está preparando en el receptor para ser descargada.");
        }
        MessageBanner.showInfo(getActivity(), "Descargas", msg, new ConfigAdapter(16));
    }

    @Override
    public final void onReceptorUpdated(Receptor receptor) {
        String address = receptor.ip;
        Receptor current = SkyRemote.getDefaultReceptor();
        // Acts only when the update concerns the current default receptor, matched by udn. The
        // fragment stops listening, and the removal is queued in pendingRemovals while a search is
        // still running.
        if (current != null && current.udn.equals(receptor.udn)) {
            ReferenceTracker tracker = ReferenceTracker.getInstance();
            ReferenceTracker.ListenerRef ref = new ReferenceTracker.ListenerRef(this);
            if (!tracker.searching) {
                tracker.listeners.remove(ref);
            } else {
                tracker.pendingRemovals.add(ref);
            }
            tracker.receptorListeners.remove(ref);
            // The cached default receptor is cleared and the new address copied onto it
            // before the state is refreshed.
            SkyRemote.defaultReceptor = null;
            current.ip = receptor.ip;
            refreshReceptorState();
        }
    }

    @Override
    public final void onStatus(int percentComplete, final String hmcId) {
        // Status codes passed to updateBooking are 1 from onMessage and onStartRecording, 2 from
        // download progress, 3 from transcode percentage, 4 from a failure and 5 from onPair. For
        // example, onStatus(40, id) leaves priority 3 and duration 40.
        updateBooking(3, percentComplete, hmcId, true);
    }

    @Override
    public final void onDownloadProgress(int progress, String hmcId) {
        // Download progress lands in retryCount rather than duration, because updateBooking stores
        // codes 1 and 2 there; onDownloadProgress(70, id) leaves priority 2 and retryCount 70.
        updateBooking(2, progress, hmcId, true);
    }

    @Override
    public final void onProgress(String hmcId, int progress, int errorCode) {
        // Status 4 is not saved by updateBooking here, because errorMessage is cleared first and
        // the record is then handed to MessageDispatchTask. The banner names the title only when a
        // matching booking was found.
        HMCTranscodeBooking transcode = updateBooking(4, 0, hmcId, false);
        MessageBanner.showInfo(BaseActivity.currentActivity, "Descargas", "La descarga" + (transcode == null ? "" : " de " + transcode.title) + " ha fallado. - " + errorCode, new StringUtil(13));
        // The context falls back from the activity to getContext to the application context, so
        // the asset can be deleted even when the fragment is detached.
        Context context = getActivity();
        if (context == null) {
            context = getContext();
        }
        if (context == null) {
            context = App.appContext;
        }
        if (transcode == null) {
            return;
        }
        // A positive progress value is passed to deleteAsset as the asset to remove.
        if (progress > 0) {
            BookingCache.deleteAsset(context, progress);
        }
        transcode.errorMessage = null;
        recordingsSection.refreshList();
        ExecutorHolder2.sequentialExecutor.execute(new MessageDispatchTask(transcode, 5));
    }

    @Override
    public final void onMessage(String hmcId) {
        updateBooking(1, 0, hmcId, true);
    }

    @Override
    public final void onEventsChanged() {
    }

    @Override
    public final void onStartRecording(String hmcId) {
        // Marks the booking with status 1 and saves it, then starts its download.
        HMCTranscodeBooking booking = updateBooking(1, 0, hmcId, true);
        downloadBooking(booking);
    }

    @Override
    public final void onBookingChanged(HMCTranscodeBooking booking) {
        // The changed booking gets priority 1 and is saved. It is then attached to the first
        // non-season event whose content instance id equals its channelId.
        booking.priority = 1;
        ExecutorHolder2.sequentialExecutor.execute(new ContentRunnable(booking, 3));
        List<TaggedValue2> list = (List<TaggedValue2>) recordingsSection.items;
        for (TaggedValue2 recordingItem : list) {
            BookingEvent be = (BookingEvent) recordingItem.payload;
            if (!be.isSeason() && be.contentInstance.id.equals(booking.channelId)) {
                be.transcodeBooking = booking;
                break;
            }
        }
        if (isResumed()) {
            recordingsSection.refreshList();
        }
    }

    @Override
    public final void unregisterReceptorListener(int accNumber) {
        // An offline default receptor refreshes settings and shows a banner. Otherwise settings
        // are refreshed if the config message was ever shown, and the receptor state is re-checked
        // if it was not.
        Receptor defaultReceptor = SkyRemote.getDefaultReceptor();
        if (defaultReceptor != null && !defaultReceptor.online) {
            App.refreshSettings(true);
            MessageBanner.showInfo(getActivity(), "Sky Ultra", "No se pudo establecer comunicación con el receptor, verifica que está conectado a tu red", new ConfigAdapter(14));
        } else {
            if (PrefsHelper.getBoolean("hmc:receptor_config_showed")) {
                App.refreshSettings(true);
            } else {
                refreshReceptorState();
            }
        }
    }

    @Override
    public final void onPair(String hmcId, String event) {

        // Status 5 with 100 is not saved by updateBooking, so the single save below already
        // includes the event stored in errorMessage, which onEventInfo later uses to choose local
        // playback.
        HMCTranscodeBooking transcode = updateBooking(5, 100, hmcId, false);
        if (transcode == null) {
            return;
        }
        transcode.errorMessage = event;
        ExecutorHolder2.sequentialExecutor.execute(new ContentRunnable(transcode, 3));
        if (isResumed()) {
            recordingsSection.refreshList();
        }
    }

    /**
     * Loads recordings ten per page. Both branches call load, and the second first marks the
     * section loaded.
     */
    public final void refreshRecordings(final boolean update) {

        RecordingsSection section = this.recordingsSection;
        section.pageSize = 10;
        section.loading = false;
        if (update || RecordingManager.sBookingEnabled) {
            section.load(null);
        } else {
            // nothing to update, use the recordings already cached
            section.loaded = true;
            section.load(null);
        }
    }

    public final void refreshFavorites(final boolean update) {
        // With update requested, a background sync task is started unless one is already running,
        // in which case nothing happens. With no update and no sync running, favorites reload
        // immediately.
        if (update || SyncSettings.syncRunning) {

            if (!SyncSettings.syncRunning) {
                ResultCallback3 callback = new ResultCallback3() {
                    @Override
                    public final void onResult(Object result) {
                        // The reload happens only when the task reports a count above zero and the
                        // fragment is still attached and resumed, and it runs on the UI thread.
                        if (((Integer) result).intValue() > 0) {
                            Fragment fragment = HmcMySkyFragment.this;
                            if (fragment.getActivity() != null && fragment.isResumed()) {
                                fragment.getActivity().runOnUiThread(() -> {
                                    favoritesSection.dirty = true;
                                    favoritesSection.load(null);
                                });
                            }
                        }
                    }
                };
                CallbackTask task = new CallbackTask(callback, 1);
                SyncSettings.executor.execute(task);
            }
        } else {
            favoritesSection.dirty = true;
            favoritesSection.load(null);
        }
    }

    public final void refreshReceptorState() {

        // Does nothing unless the fragment is attached and resumed, because every branch touches
        // views and resources.
        if (getActivity() == null) {
            return;
        } else if (!isResumed()) {
            return;
        }

        final Receptor receptor = SkyRemote.getDefaultReceptor();
        // Without Wi-Fi a toast is shown, and the message depends on whether a receptor is
        // configured. With Wi-Fi, an online configured receptor reloads both sections with update
        // and shows the list.
        if (!DialogToastUtil.isWifiConnected(getActivity())) {
            DialogToastUtil.toastLong(sky.com.R.string.searchwifi_toast);

            if (receptor != null && receptor.flagExtended) {
                showConfigMessage(getString(sky.com.R.string.hmc_receptor_not_reached));
            } else {
                showConfigMessage(getString(sky.com.R.string.hmc_receptor_not_configured));
            }
        } else if (receptor != null && receptor.flagExtended && receptor.online) {
            refreshRecordings(true);
            refreshFavorites(true);
            configView.setVisibility(View.GONE);
            recyclerView2.setVisibility(View.VISIBLE);
            searchingView.setVisibility(View.GONE);
            configMessageText.setText("");
        } else if (ReferenceTracker.instance != null && (!ReferenceTracker.getInstance().searching && ReferenceTracker.getInstance().queued || ReferenceTracker.getInstance().searching)) {
            ReferenceTracker.getInstance().addListener(this);
            showSearching();
        } else {
            // A configured but unreachable receptor still reloads both sections without update,
            // before the not-reached message hides the list.
            if (receptor != null && receptor.flagExtended) {
                refreshRecordings(false);
                refreshFavorites(false);
                showConfigMessage(getString(sky.com.R.string.hmc_receptor_not_reached));
            } else {
                showConfigMessage(getString(sky.com.R.string.hmc_receptor_not_configured));
            }
        }
    }

    public final void showConfigMessage(String msg) {

        // Read by unregisterReceptorListener (search finished) to choose between a settings
        // refresh and a receptor re-check.
        PrefsHelper.putBoolean("hmc:receptor_config_showed", true);
        configView.setVisibility(View.VISIBLE);
        recyclerView2.setVisibility(View.GONE);
        searchingView.setVisibility(View.GONE);
        configMessageText.setText(msg);

        // The downloads button appears only when module 6 is enabled and the booking events loaded
        // by LoadBookingEventsTask form a non-empty list.
        if (!ModuleConfig.isEnabledFor(6)) {
            showDownloadsButton.setVisibility(View.GONE);
        } else {
            ResultCallback3 callback = new ResultCallback3() {
                @Override
                public final void onResult(Object result) {
                    List list = (List) result;
                    showDownloadsButton.setVisibility(list != null && !list.isEmpty() ? View.VISIBLE : View.GONE);
                }
            };
            ExecutorHolder2.sequentialExecutor.execute(new LoadBookingEventsTask(callback, true));
        }
    }

    public final void showSearching() {

        // Only the searching view stays visible; the list and the config message are hidden.
        configView.setVisibility(View.GONE);
        recyclerView2.setVisibility(View.GONE);
        searchingView.setVisibility(View.VISIBLE);
        configMessageText.setText("");
    }

    public final void downloadBooking(final HMCTranscodeBooking booking) {

        // Returns at once when detached. The activity is then held weakly, so the pending
        // activation does not keep it alive.
        if (getActivity() == null) {
            return;
        }
        final WeakReference contextRef = new WeakReference<>(getActivity());

        ActivationCallback cb = new ActivationCallback() {
            @Override
            public final void onActivated() {
                Reference reference = contextRef;
                if (reference.get() != null) {
                    // After activation the booking is enqueued, with this fragment as download
                    // listener, only if the activity still exists.
                    BookingCache.enqueueBooking((Context) reference.get(), booking, HmcMySkyFragment.this);
                }
            }

            @Override
            public final void onError(DrmError error) {
                // Activation errors report the booking as failed instead of enqueuing it.
                BookingActivationCallback.tellFailed(booking);
            }
        };
        BookingCache.activateDevice((Context) contextRef.get(),
                SEL.getAccountNumber((Context) contextRef.get()),
                SEL.getAccountNumber((Context) contextRef.get()), cb);
    }

    /**
     * Finds the first non-season recording whose transcode id equals hmcId and stores the status
     * as its priority. The value goes to retryCount for codes 1 and 2 and to duration otherwise.
     * The booking is optionally saved, and the list is refreshed when resumed even if nothing
     * matched. Returns null when the section, its items or a match is missing.
     */
    public final HMCTranscodeBooking updateBooking(int status, int duration, String hmcId, boolean save) {
        TouchAwareAdapter section = this.recordingsSection;
        HMCTranscodeBooking transcode = null;
        if (section != null) {
            List items = section.items;
            if (items != null) {
                for (TaggedValue2 recordingItem : (List<TaggedValue2>) items) {
                    BookingEvent event = (BookingEvent) recordingItem.payload;
                    if (event.isSeason()) {
                        continue;
                    }
                    HMCTranscodeBooking candidate = event.transcodeBooking;
                    if (candidate == null || !candidate.id.equals(hmcId)) {
                        continue;
                    }
                    transcode = event.transcodeBooking;
                    if (status != 3 && status != 5 && status != 4) {
                        transcode.retryCount = duration;
                    } else {
                        transcode.duration = duration;
                    }
                    transcode.priority = status;
                    break;
                }

                if (save && transcode != null) {
                    ExecutorHolder2.sequentialExecutor.execute(new ContentRunnable(transcode, 3));
                }
                if (isResumed()) {
                    this.recordingsSection.refreshList();
                }
                return transcode;
            }
        }
        return transcode;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Empty results and codes other than 4 and 5 are ignored. A single denial shows the same
        // toast for both codes and stops.
        if (grantResults.length == 0 || requestCode != 4 && requestCode != 5) {
            return;

        }
        for (int grantResult : grantResults) {
            if (grantResult != 0) {
                final String message = getString(sky.com.R.string.read_phone_state_permission_denied);
                Toast.makeText(App.appContext, message, Toast.LENGTH_LONG).show();
                return;
            }
        }
        // Code 4 repeats the DRM initialization and activation from onViewCreated, now reading the
        // account number from the application context.
        if (requestCode == 4) {
            // phone state permission granted, retry the DRM device activation
            VGDrmOnInitializationListener initListener = new VGDrmOnInitializationListener() {
                @Override
                public final void onInitializationResult(int status) {
                    if (BookingCache.initState == 1 && !BookingCache.controller.isDeviceActivated()) {
                        BookingCache.activateDevice(getActivity(),
                                SEL.getAccountNumber(App.appContext),
                                SEL.getAccountNumber(App.appContext), null);
                    }
                }
            };
            BookingCache.initDrm(App.appContext, initListener);
        } else if (requestCode == 5) {
            // Code 5 replays the play that onEventPlay deferred, then clears it.
            onEventPlay(pendingBooking);
            pendingBooking = null;
        }
    }
}
