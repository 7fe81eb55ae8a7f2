/*
 * Shows a pull-to-refresh list of World Cup stadiums and opens a detail screen for the chosen one.
 * onViewCreated builds an adapter over stadiumList, wires the refresh gesture and footer click,
 * starts a MediaCache load and reads an optional preselected stadium from the arguments.
 * onItemClick compares the clicked stadium with selectedStadium and extraStadium to decide what
 * goes under ":stadium" and ":stadiumExtra". It then opens StadiumDetailFragment, after a 200 ms
 * delay when the list selection has to move first.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import sky.com.base.BaseActivity;
import sky.com.ui.VerticalCarouselListView;
import sky.com.worldcup.model.Stadium;

public class WorldCupStadiumListFragment extends BaseActionFragment implements View.OnClickListener, ContentListener {

    /**
     * The same list object is assigned to the adapter's data field in onViewCreated, and a new one
     * is created each time the view is built.
     */
    public ArrayList stadiumList;

    public final Handler handler = new Handler();

    public VerticalCarouselListView listView;

    public StadiumAdapter adapter;

    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * selectedStadium and extraStadium are compared by stadiumId in onItemClick, so both must be
     * non-null whenever an item is clicked.
     */
    public Stadium selectedStadium;

    public Stadium extraStadium;

    /**
     * Taken from the "arg:preselected" argument and cleared after any click, so it affects only
     * the first opening.
     */
    public Stadium preselectedStadium;

    /**
     * While a dialog is showing, holds the stadium last recorded by onItemClick so a repeated
     * click on that same object is ignored.
     */
    public Stadium lastSelectedStadium = null;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (savedInstanceState != null) {
            if (DialogToastUtil.dialogShowing) {
                DialogToastUtil.removeFromParentIfInDialogMode(view.findViewById(sky.com.R.id.detail_help));
            }
        }

        stadiumList = new ArrayList<>();
        // The adapter gets its row layout here, then is pointed at the new list and rebuilds its
        // rows before being attached to the list view.
        StadiumAdapter stadiumAdapter = new StadiumAdapter(this, this, null, 0, new int[]{sky.com.R.layout.item_list_wc_sede});
        stadiumAdapter.data = stadiumList;
        stadiumAdapter.rebuildRows();
        adapter = stadiumAdapter;
        listView = (VerticalCarouselListView) view.findViewById(sky.com.R.id.list);
        listView.setAdapter(adapter);

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(sky.com.R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                loadStadiums(true);
            }
        });
        swipeRefreshLayout.setColorSchemeResources(sky.com.R.color.holo_blue_bright, sky.com.R.color.holo_blue_dark, sky.com.R.color.holo_blue_light, sky.com.R.color.holo_blue_dark);
        view.findViewById(sky.com.R.id.wc_footer).setOnClickListener(this);

        loadStadiums(false);
        // The fragment must be created with an arguments Bundle; the preselected stadium inside it
        // may be absent, which leaves the field null.
        Bundle args = getArguments();
        preselectedStadium = args.getParcelable("arg:preselected");

        ActionBar ab = ((BaseActivity) getActivity()).getSupportActionBar();
        if (ab != null) {
            ab.setDisplayShowTitleEnabled(false);
            // Up navigation is enabled only when the screen was opened for a specific stadium.
            ab.setDisplayHomeAsUpEnabled(preselectedStadium != null);
        }

        // stadiumList was created empty above, so this branch runs only if something during
        // loadStadiums already added entries.
        if(!stadiumList.isEmpty()) {
            selectPreselectedStadium();
        }
    }

    /**
     * Finds the index whose stadiumId matches the preselected one, looking up id 73 as 75 and
     * falling back to index 0; e.g. id 73 with list ids [12, 75, 40] gives index 1. It opens that
     * stadium, clears the preselection and finishes the activity unless a dialog is showing.
     */
    public final void selectPreselectedStadium() {
        if (preselectedStadium != null) {
            int id = preselectedStadium.stadiumId;
            if (id == 73) {
                id = 75;
            }
            int index = 0;
            for (int i = 0; i < stadiumList.size(); i++) {
                if (id == ((Stadium) stadiumList.get(i)).stadiumId) {
                    index = i;
                    break;
                }
            }
            onItemClick(index, preselectedStadium);
            preselectedStadium = null;
            if (!DialogToastUtil.dialogShowing) {
                getActivity().finish();
            }
        }
    }

    public final void loadStadiums(boolean forced) {
        Integer cacheKey = 820;
        // A fetch already running for this slot ends the call early, leaving the refresh indicator
        // as it is.
        if (MediaCache.isRunning(sky.com.R.id.cache_world_cup, cacheKey)) {
            return;
        }

        swipeRefreshLayout.setRefreshing(true);
        // The cache time is -1 only when the refresh isn't forced and data is already cached;
        // otherwise it is 1.
        long cacheTime = (!forced && MediaCache.isCached(sky.com.R.id.cache_world_cup, cacheKey)) ? -1L : 1L;
        MediaCache.fetch(sky.com.R.id.cache_world_cup, cacheKey, null, this, new StadiumLoadCallback(this), cacheTime);
    }

    @Override
    public final void onItemClick(int position, Object item) {
        if (item == null) {
            return;
        }
        // The clicked stadium goes under ":stadium" with extraStadium as the extra; a click on
        // extraStadium puts it in the extra slot with selectedStadium as main, or null while a
        // preselection is pending; any other stadium goes alone.
        Stadium clickedStadium = (Stadium) item;
        Bundle args = new Bundle();

        int itemId = clickedStadium.stadiumId;
        if (itemId == selectedStadium.stadiumId) {
            args.putParcelable(":stadium", clickedStadium);
            args.putParcelable(":stadiumExtra", extraStadium);
        } else if (itemId == extraStadium.stadiumId) {
            args.putParcelable(":stadium", preselectedStadium != null ? null : selectedStadium);
            args.putParcelable(":stadiumExtra", clickedStadium);
        } else {
            args.putParcelable(":stadium", clickedStadium);
        }

        if(DialogToastUtil.dialogShowing){
            // Repeats are detected by object identity; after a click on the selected stadium the
            // stored value is extraStadium, so the next click on extraStadium is the one ignored.
            if(lastSelectedStadium == item){
                return;
            }
            lastSelectedStadium = (itemId == selectedStadium.stadiumId ? extraStadium : clickedStadium);
            DialogToastUtil.setVisibleIf(getView().findViewById(sky.com.R.id.detail_help), false);
        }

        // When the clicked row isn't the current selection, the list moves first and the detail
        // opens 200 ms later; otherwise it opens at once.
        if (position != listView.getSelectedItemPosition()) {
            listView.selectPosition(position, preselectedStadium == null);
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    StadiumDetailFragment.open(args, WorldCupStadiumListFragment.this);
                }
            }, 200);
        } else {
            StadiumDetailFragment.open(args, this);
        }

        preselectedStadium = null;
    }

    @Override
    public final int getLayoutRes() {
        return sky.com.R.layout.fragment_wc_stadium_list;
    }

    @Override
    public final CharSequence getTitleText() {
        return " ";
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == sky.com.R.id.wc_footer) {
            // The footer acts as a back button.
            getActivity().onBackPressed();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacks(null);
    }

    @Override
    public final void onResume() {
        super.onResume();

        Context ctx = getContext();
        int orientation = ctx.getResources().getConfiguration().orientation;
    }
}
