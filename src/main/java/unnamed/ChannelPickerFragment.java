/*
 * Displays the visible channels from GuideCache in a grid and lets the user toggle the sort order
 * from the options menu. The sort flag is static, so every instance shares it and it persists for
 * the life of the process. onViewCreated builds the adapter over the channels list, and onResume
 * fills that list only while it is empty. The sort action flips the flag, updates the menu item
 * and calls refreshList to re-sort and redraw. startFor launches the fragment inside
 * FragmentActivity with request code 13.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;

import sky.com.base.FragmentActivity;
import sky.com.model.GuideCache;

public class ChannelPickerFragment extends BaseActionFragment {
    public ChannelPickerAdapter adapter;
    public final ArrayList channels = new ArrayList();
    /**
     * Passed to ChannelComparator as byNumber and to the adapter as showNumbers. So true sorts by
     * channel number and shows numbers, while false sorts by short name.
     */
    public static boolean sortAlphabetically = true;

    /**
     * Accepts an Activity or a Fragment. Any other object, or a Fragment whose getActivity() is null, starts
     * nothing.
     */
    public static void startFor(Object obj) {
        Activity activity;
        if (obj instanceof Activity) {
            activity = (Activity) obj;
        } else if (obj instanceof Fragment) {
            activity = ((Fragment) obj).getActivity();
        } else {
            activity = null;
        }
        if (activity == null) {
            return;
        }
        // The intent carries this fragment's class name under fa:fclass and 0 under ui:menu.
        Intent intent = new Intent(activity, FragmentActivity.class);
        intent.putExtra("fa:fclass", ChannelPickerFragment.class.getName());
        intent.putExtra("ui:menu", 0);
        // Starting through the Fragment, rather than its Activity, delivers the result for request
        // 13 to that fragment's onActivityResult.
        if (obj instanceof Activity) {
            ((Activity) obj).startActivityForResult(intent, 13);
        } else {
            ((Fragment) obj).startActivityForResult(intent, 13);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        GridView gridView = (GridView) view.findViewById(sky.com.R.id.channels_grid);
        // The adapter holds the channels field itself, so refreshList's in-place changes followed
        // by notifyDataSetChanged update the grid.
        ChannelPickerAdapter channelPickerAdapter = new ChannelPickerAdapter(this.channels, false, new ChannelClickListener(), null, this, 0, new int[]{sky.com.R.layout.channel_picker_item});
        new ArrayList();
        this.adapter = channelPickerAdapter;
        gridView.setAdapter(channelPickerAdapter);
        // Without this, Android would not call onCreateOptionsMenu or onPrepareOptionsMenu for
        // this fragment.
        setHasOptionsMenu(true);
    }

    @Override // unnamed.BaseActionFragment
    public final int getLayoutRes() {
        return sky.com.R.layout.favorites_picker_activity;
    }

    @Override // unnamed.BaseActionFragment
    public final CharSequence getTitleText() {
        return getString(sky.com.R.string.sel_canales_title);
    }

    public final void refreshList() {
        boolean z;
        // Clears and refills the existing list rather than replacing it, because the adapter keeps
        // a reference to this exact list.
        this.channels.clear();
        this.channels.addAll(GuideCache.getVisibleChannels());
        z = sortAlphabetically;
        Collections.sort(this.channels, new ChannelComparator(z));
        // The adapter is assigned only in onViewCreated, so refreshList must not run before it.
        ChannelListAdapter channelListAdapter = this.adapter;
        // Number display follows the same flag as the sort, so numeric order and visible numbers
        // change together.
        channelListAdapter.showNumbers = z;
        channelListAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(sky.com.R.menu.channels, menu);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Runs after the superclass teardown and hands this fragment to MediaCache.cancelFor.
        MediaCache.cancelFor(this);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == sky.com.R.id.action_sort) {
            // The flip is static, so it also changes the order any other instance uses on its next
            // refresh.
            boolean z = !sortAlphabetically;
            sortAlphabetically = z;
            if (z) {
                menuItem.setIcon(sky.com.R.drawable.ic_action_sort_alphab).setTitle(sky.com.R.string.channels_sort_alpha);
            } else {
                menuItem.setIcon(sky.com.R.drawable.ic_action_sort_num).setTitle(sky.com.R.string.channels_sort_num);
            }
            refreshList();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        MenuItem findItem = menu.findItem(sky.com.R.id.action_sort);
        // Menus without the sort item are left untouched.
        if (findItem == null) {
            return;
        }
        if (sortAlphabetically) {
            findItem.setIcon(sky.com.R.drawable.ic_action_sort_alphab).setTitle(sky.com.R.string.channels_sort_alpha);
        } else {
            findItem.setIcon(sky.com.R.drawable.ic_action_sort_num).setTitle(sky.com.R.string.channels_sort_num);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-reads GuideCache only when the list is empty, so returning to the screen keeps the
        // current contents. If GuideCache has no visible channels, the list stays empty and every
        // resume reloads it. By this point onViewCreated has set the adapter that refreshList
        // needs.
        if (this.channels.isEmpty()) {
            refreshList();
        }
    }
}
