/*
 * Stats screen that shows JSON groups as ViewPager pages, each page a ListView filled from one
 * group. loadStats asks MediaCache for the item's stats with a StatsResponseHandler. showStats
 * parses the text, sets up the pager adapter and tab-strip touch listener on first use, then
 * rebuilds every group page. Pull-to-refresh is switched off. A downward fling sets the refresh
 * spinner and loads again instead.
 */
package unnamed;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sky.com.R;

public class StatsGroupFragment extends StatsListFragment {
    public GroupPagerAdapter pagerAdapter;
    /**
     * Holds the fling detector created in onViewCreated; it is null before that.
     */
    public GestureHolder gestureHelper;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.stats_group, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Refresh comes only from the fling listener below, which shows the spinner itself.
        this.swipeRefresh.setEnabled(false);
        this.gestureHelper = new GestureHolder(getActivity(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Positive Y velocity is a downward fling. Upward flings are still consumed by
                // returning true but do nothing.
                if(velocityY > 0.0F) {
                    StatsGroupFragment.this.swipeRefresh.setRefreshing(true);
                    StatsGroupFragment.this.loadStats();
                }

                return true;
            }
        });
    }

    @Override
    public final void loadStats() {
        // Requests this item's stats under the cache_sportstats id, handing the outcome to a
        // StatsResponseHandler bound to this fragment.
        MediaCache.load(R.id.cache_sportstats, this.itemId, new StatsResponseHandler(this));
    }

    @Override
    public final void showStats(String json) {
        try {
            // Invalid JSON throws here and is swallowed, which leaves the current pages unchanged.
            this.statsJson = new JSONObject(json);
            // The adapter, its tab-strip touch listener and the pager binding are created once, on
            // the first successful parse.
            if(this.pagerAdapter == null) {
                GroupPagerAdapter adapter = new GroupPagerAdapter();
                // context must be set before loadGroups, which inflates views through it.
                adapter.context = getActivity();
                adapter.groupViews = new ArrayList();
                this.pagerAdapter = adapter;
                ((PagerTabStrip)((ViewPager)this.swipeRefresh.findViewById(R.id.pager)).findViewById(R.id.pager_tab_strip)).setOnTouchListener(new PagerTabTouchListener(this));
                ((ViewPager)this.swipeRefresh.findViewById(R.id.pager)).setAdapter(this.pagerAdapter);
            }

            // Each call rebuilds all group views and adapters from scratch.
            this.pagerAdapter.loadGroups(statsJson);
            // Because getItemPosition returns POSITION_NONE, this notify makes the pager drop and
            // re-instantiate every page.
            this.pagerAdapter.notifyDataSetChanged();
        }
        catch(Exception unused) {
        }
    }

    /**
     * Pager adapter over per-group ListViews held in parallel lists. Page i shows groupViews[i]
     * with groupAdapters[i] and takes its title from groupsJson[i].
     */
    public static final class GroupPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
        public ArrayList groupViews;
        public ArrayList groupAdapters;
        public JSONArray groupsJson;
        public Context context;

        public GroupPagerAdapter() {
        }

        @Override
        public final int getCount() {
            // groupViews is empty until loadGroups runs, so the pager shows no pages before the
            // first data arrives.
            return this.groupViews.size();
        }

        @Override
        public final int getItemPosition(Object object) {
            // -2 is POSITION_NONE, so every page counts as changed on each data-set notification.
            return -2;
        }

        @Override
        public final Object instantiateItem(ViewGroup group, int position) {
            // When the current group views are not yet in the container, any earlier ones after
            // the first child are removed and all current ones are added at once. Page i
            // is then child i + 1, which skips that first child.
            if(((View)this.groupViews.get(position)).getParent() != group) {
                // Example: with two old pages and three new groups, children 1 and 2 are removed
                // and the three new views become children 1 to 3.
                group.removeViews(1, group.getChildCount() - 1);
                for(int i = 0; i < this.groupViews.size(); i++) {
                    group.addView(((View)this.groupViews.get(i)), new ViewGroup.LayoutParams(-1, -2));
                }
            }

            ((ListView)group.getChildAt(position + 1)).setAdapter(((ListAdapter)this.groupAdapters
                    .get(position)));
            // The list adapter is set again on each instantiation. The child view itself is the
            // page key that isViewFromObject matches.
            return group.getChildAt(position + 1);
        }

        /**
         * Pages are never removed here. Old views leave the container only when instantiateItem
         * clears them for a new group list.
         */
        @Override
        public final void destroyItem(ViewGroup container, int position, Object what) {
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            boolean isRel;
            // A page matches only its own view object, by identity.
            if(view == ((View)object)) {
                isRel = true;
            }
            else {
                isRel = false;
            }

            return isRel;
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            try {
                // Titles come from each group's "c" string. A missing key or an out-of-range index
                // yields an empty title.
                return this.groupsJson.getJSONObject(position).getString("c");
            }
            catch(JSONException unused) {
                return "";
            }
        }

        /**
         * Both lists are replaced before parsing, so after a failure the pager shows only the
         * groups built before the error, or none.
         */
        public final void loadGroups(JSONObject json) {
            Context act = this.context;
            this.groupViews = new ArrayList();
            this.groupAdapters = new ArrayList();
            try {
                // If "g" is missing, the exception leaves groupsJson at its old value while both
                // lists stay empty.
                this.groupsJson = json.getJSONArray("g");
                LayoutInflater inf = (LayoutInflater)act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                for(int i = 0; i < this.groupsJson.length(); i++) {
                    StatsListAdapter adapter = new StatsListAdapter(act);
                    adapter.setData(this.groupsJson.getJSONObject(i));
                    // The view is inflated without a parent, so it has no layout params until
                    // instantiateItem adds it with match-parent width and wrap-content height.
                    ListView groupView = ((ListView)inf.inflate(R.layout.stats_group_list, null, false));
                    groupView.setAdapter(adapter);
                    this.groupAdapters.add(adapter);
                    this.groupViews.add(groupView);
                }
            }
            catch(Exception unused) {
            }
        }
    }

}
