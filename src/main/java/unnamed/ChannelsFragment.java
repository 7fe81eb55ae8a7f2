/*
 * Shows the visible channels from GuideCache in a list and opens a channel's schedule on click.
 * onViewCreated must build the adapter and list before onResume, which calls reloadChannels when
 * the list is empty or pref_adults differs from its value at the last reload. reloadChannels
 * either starts an asynchronous cache load behind a progress dialog, or refills and sorts the
 * shared channels list. The sort menu item flips pref_epg1 and reloads. The selected channel's
 * number is saved across recreation, and with DialogToastUtil.dialogShowing true the title,
 * subtitle and list weight follow the selection and orientation.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;

import sky.com.SKYGuideBaseActivity;
import sky.com.base.BaseActivity;
import sky.com.model.Channel;
import sky.com.model.GuideCache;
import sky.com.program.ScheduleFragment;

public class ChannelsFragment extends Fragment implements SKYGuideBaseActivity.DrawerController.DrawerFragment {
    /**
     * Static, so all instances share it: it holds the pref_adults value from the last reload,
     * which onResume compares to spot a change.
     */
    public static boolean adultsEnabled = false;
    /**
     * The adapter is built on this same instance, so reloadChannels clears and refills it in place
     * and then notifies the adapter.
     */
    public final ArrayList channels;
    public ChannelListAdapter adapter;
    public ListView channelsList;
    public View emptyView;
    public View helpView;
    /**
     * Kept so onDestroy can dismiss a dialog still showing when the fragment is destroyed.
     */
    public ProgressDialog loadingDialog;

    public ChannelsFragment() {
        this.channels = new ArrayList();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        this.helpView = view.findViewById(sky.com.R.id.schedule_help);
        ContentListener contentListener = new ContentListener() {
            @Override
            public final void onItemClick(int i, Object obj) {
                DialogToastUtil.hideView(ChannelsFragment.this.helpView);
                ScheduleFragment.showSchedule(ChannelsFragment.this, obj, "Canales", true);
            }
        };
        this.channelsList = (ListView) view.findViewById(sky.com.R.id.channels_list);
        ChannelListAdapter channelListAdapter = new ChannelListAdapter(this.channels, DialogToastUtil.dialogShowing, contentListener, null, this, 1, sky.com.R.layout.channel_grid_row, sky.com.R.layout.list_header_large);
        this.adapter = channelListAdapter;
        this.channelsList.setAdapter(channelListAdapter);
        View findViewById = view.findViewById(sky.com.R.id.empty);
        this.emptyView = findViewById;
        // reloadChannels detaches this while the cache is loading, so the empty view is not shown
        // during the load.
        this.channelsList.setEmptyView(findViewById);
        // Restores the selection that onSaveInstanceState saved under "sel:channel". Titles are refreshed only on
        // this path.
        if (bundle != null) {
            // If the key was never saved, getInt returns 0 and channel number 0 is looked up. A
            // null result leaves no selection, and the help view stays.
            int i = bundle.getInt("sel:channel");
            ChannelListAdapter current = this.adapter;
            current.selectedItem = GuideCache.channelsByNumber.get(i);
            if (this.adapter.selectedItem != null) {
                DialogToastUtil.hideView(this.helpView);
            }
            ((BaseActivity) getActivity()).setTitles(getTitle(), getSubtitle());
        }
        // Needed for onCreateOptionsMenu and onPrepareOptionsMenu to be called.
        setHasOptionsMenu(true);
    }

    public final void updateListWeight(Configuration configuration) {
        // Does nothing unless dialogShowing is true. Then the list container gets weight 1.1 in
        // landscape and 0.7 otherwise, and the adapter is redrawn.
        if (DialogToastUtil.dialogShowing) {
            ((LinearLayout.LayoutParams) this.getView().findViewById(sky.com.R.id.channels_container).getLayoutParams()).weight = DialogToastUtil.isLandscapeConfig(configuration) ? 1.1f : 0.7f;
            this.adapter.notifyDataSetChanged();
        }
    }

    public final void reloadChannels() {
        // Recorded before loading so that onResume can tell whether pref_adults has changed since.
        adultsEnabled = PrefsHelper.getBoolean("pref_adults");
        this.channels.clear();
        if (GuideCache.isCacheEmpty()) {
            // In this branch the list is left empty and the method returns early; an empty list
            // makes the next onResume try again.
            this.channelsList.setEmptyView(null);
            // The final true makes the dialog cancelable. It is shown on
            // SKYGuideBaseActivity.activeInstance rather than this fragment's activity.
            ProgressDialog dialog = loadingDialog = ProgressDialog.show(SKYGuideBaseActivity.activeInstance, "", "Cargando...", true, true);
            GuideCache.loadChannels(new TaskCallbackWrapper(this, dialog), false);
            return;
        }
        this.channels.addAll(GuideCache.getVisibleChannels());
        // showNumbers is true when pref_epg1 is off. The same flag drives both the sort and the
        // adapter's showNumbers.
        boolean showNumbers = !PrefsHelper.getBoolean("pref_epg1");
        Collections.sort(this.channels, new ChannelComparator(showNumbers));
        this.adapter.showNumbers = showNumbers;
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final String getTitle() {
        Object obj;
        // With dialogShowing and a selection, the title is the channel's text and getSubtitle
        // returns "Canales". Otherwise the title is "Canales" and the subtitle is null.
        if (DialogToastUtil.dialogShowing && this.adapter != null && (obj = this.adapter.selectedItem) != null) {
            return ((Channel) obj).toString();
        }
        return "Canales";
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(sky.com.R.menu.channels, menu);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(sky.com.R.layout.channels_fragment, viewGroup, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        MediaCache.release(this);
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        updateListWeight(configuration);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != sky.com.R.id.action_sort) {
            return false;
        }
        // Flips the stored flag, then reads it back to pick the icon. If pref_epg1 was false it
        // becomes true, the numeric-sort icon shows, and the reload below sorts with showNumbers
        // false.
        PrefsHelper.putBoolean("pref_epg1", !PrefsHelper.getBoolean("pref_epg1"));
        if (!PrefsHelper.getBoolean("pref_epg1")) {
            menuItem.setIcon(sky.com.R.drawable.ic_action_sort_alphab).setTitle(sky.com.R.string.channels_sort_alpha);
        } else {
            menuItem.setIcon(sky.com.R.drawable.ic_action_sort_num).setTitle(sky.com.R.string.channels_sort_num);
        }
        reloadChannels();
        return true;
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        MenuItem findItem = menu.findItem(sky.com.R.id.action_sort);
        if (findItem == null) {
            return;
        }
        // Uses the same icon choice as onOptionsItemSelected, so the menu matches the stored preference when it is
        // shown.
        if (!PrefsHelper.getBoolean("pref_epg1")) {
            findItem.setIcon(sky.com.R.drawable.ic_action_sort_alphab).setTitle(sky.com.R.string.channels_sort_alpha);
        } else {
            findItem.setIcon(sky.com.R.drawable.ic_action_sort_num).setTitle(sky.com.R.string.channels_sort_num);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.adapter.notifyDataSetChanged();
        // The static adultsEnabled outlives this fragment instance, so a pref_adults change made
        // while another instance was in use is still caught here.
        if (this.channels.isEmpty() || adultsEnabled != PrefsHelper.getBoolean("pref_adults")) {
            reloadChannels();
        }
        updateListWeight(getResources().getConfiguration());
    }

    @Override
    public final String getSubtitle() {
        if (DialogToastUtil.dialogShowing && this.adapter != null && this.adapter.selectedItem != null) {
            return "Canales";
        }
        return null;
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        ChannelListAdapter channelListAdapter = this.adapter;
        // Saves the channel number, which onViewCreated looks up in GuideCache.channelsByNumber on restore.
        if (channelListAdapter != null && channelListAdapter.selectedItem != null) {
            // Nothing is saved without a selection, so the restore path then reads getInt's
            // default.
            bundle.putInt("sel:channel", ((Channel) this.adapter.selectedItem).channelNumber);
        }
    }
}
