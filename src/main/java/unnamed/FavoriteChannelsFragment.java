/*
 * Shows favorite-channel airings in a vertical list, loads them on a shared executor only when
 * Wi-Fi is up, and opens the live player when an airing row is tapped. The fragment is its own
 * Runnable: scheduleRefresh posts it on a main-thread handler so that fetchFavorites runs when the
 * earliest listed airing ends. onPause cancels that post and onResume sets it again. While the
 * loading flag is set, any further fetch request does nothing.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import sky.com.App;
import sky.com.hmc.player.BasePlayerActivity;
import sky.com.hmc.player.RecordingsWithPlayerActivity;
import sky.com.model.Airing;

public class FavoriteChannelsFragment extends BaseActionFragment implements TouchAwareAdapter.ItemClickListener, Runnable {

    public ChannelListAdapter2 adapter;
    public View emptyView, offlineView;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    /**
     * Raw list; scheduleRefresh reads each element as a ChannelListAdapter2.ChannelAiring.
     */
    public final ArrayList airings = new ArrayList();
    /**
     * Bound to the main looper, so the delayed run() and the view changes in fetchFavorites happen
     * on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean loading = false, compactMode = false;


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Compact mode changes only when the argument is present; otherwise it stays false.
        if(this.getArguments() != null && this.getArguments().containsKey("arg:compact_mode")) {
            this.compactMode = this.getArguments().getBoolean("arg:compact_mode");
        }

        this.progressBar = view.findViewById(sky.com.R.id.hmc_progress_bar);
        this.offlineView = view.findViewById(sky.com.R.id.hmc_offline_view);
        this.emptyView = view.findViewById(sky.com.R.id.hmc_empty_view);
        this.recyclerView = view.findViewById(sky.com.R.id.list);

        if(this.recyclerView != null) {
            // The result is unused; the call throws IllegalStateException when the fragment is not
            // attached to a context.
            this.requireContext();
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), 1, false);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            this.recyclerView.setLayoutManager(layoutManager);
        }

        // The adapter is kept across view recreation, so liveFavorites keeps the compact mode read
        // when the adapter was first built.
        if(this.adapter == null) {
            this.adapter =  new ChannelListAdapter2();
            this.adapter.listener = this;
            this.adapter.liveFavorites = this.compactMode;
        }

        this.recyclerView.setAdapter(this.adapter);

        // Without Wi-Fi no fetch starts and only the offline view is shown.
        if(DialogToastUtil.isWifiConnected(App.instance)) {
            this.fetchFavorites();
            this.offlineView.setVisibility(View.GONE);
        }else{
            this.offlineView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.handler.removeCallbacks(this);
    }

    @Override
    public final int getLayoutRes() {
        return sky.com.R.layout.fragment_favorite_channels;
    }

    @Override
    public CharSequence getTitleText() {
        return "Favoritos";
    }

    @Override
    public final void onItemClick(View view,  Object item) {

        if(item instanceof ChannelListAdapter2.ChannelAiring) {
            // Taps are ignored while the hosting player activity has navigation locked; taps on
            // items that are not airings have no effect.
            if(this.getActivity() instanceof BasePlayerActivity && ((BasePlayerActivity)this.getActivity()).navigationLocked) {
                return;
            }

            Airing airing = ((ChannelListAdapter2.ChannelAiring)item).airing;
            Intent intent = new Intent(this.getActivity(), RecordingsWithPlayerActivity.class);
            intent.putExtra("sky_content_type", "live");
            intent.putExtra("prefer_extension_decoders", false);
            intent.putExtra("abr_algorithm", "default");
            intent.putExtra("extension", (String)null);
            intent.putExtra("ad_tag_uri", (String)null);
            intent.putExtra("sky_channel_id", airing);
            intent.putExtra("spherical_stereo_mode", (String)null);
            // new-video is set only when the tap comes from inside a player activity.
            if(this.getActivity() instanceof BasePlayerActivity) {
                intent.putExtra("new-video", true);
            }

            intent.setAction("com.google.android.exoplayer.demo.action.VIEW");
            this.startActivity(intent);

        }
    }


    public void fetchFavorites() {
        // A call made while loading is true returns before touching the progress bar, so loads
        // never overlap.
        if(this.loading) return;

        this.loading = true;
        this.progressBar.setVisibility(View.VISIBLE);
        // The loader receives this fragment as its callback, and the task runs on the SyncSettings
        // executor, off the UI thread.
        ScheduleLoader callback = new ScheduleLoader(this);
        FavoritesLoadTask task = new FavoritesLoadTask(callback);
        SyncSettings.executor.execute(task);
    }

    // Schedules a reload for when the earliest listed airing ends.
    public final void scheduleRefresh() {
        long delayMs;
        if(this.airings != null && !this.airings.isEmpty()) {
            // Long.MAX_VALUE means nothing to schedule and survives only if the list is empty or
            // every airing is null. Otherwise the delay is the earliest end time minus now: an
            // airing starting at 10:00 that lasts 30 minutes, checked at 10:20, gives 600000 ms.
            delayMs = Long.MAX_VALUE;

            for(ChannelListAdapter2.ChannelAiring channelAiring : (ArrayList<ChannelListAdapter2.ChannelAiring>) this.airings) {
                Airing airing = channelAiring.airing;
                if(airing == null) {
                    continue;
                }
                long remainingMs = airing.startTime.getTime() + airing.durationMs - System.currentTimeMillis();
                if(remainingMs < delayMs) {
                    delayMs = remainingMs;
                }
            }
        } else {
            delayMs = Long.MAX_VALUE;
        }

        // An airing that has already ended makes the delay zero or negative, so the reload starts
        // at once instead of being posted.
        if(delayMs <= 0L) {
            this.handler.removeCallbacks(this);
            this.fetchFavorites();
        } else if(delayMs != Long.MAX_VALUE) {
            // Removing first keeps at most one pending refresh on the handler.
            this.handler.removeCallbacks(this);
            this.handler.postDelayed(this, delayMs);
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-arms the refresh that onPause cancelled.
        this.scheduleRefresh();
    }

    @Override
    public final void run() {
        this.fetchFavorites();
    }
}
