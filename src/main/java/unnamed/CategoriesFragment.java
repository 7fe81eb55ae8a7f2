/*
 * Shows a grid of categories backed by a CategoryAdapter and keeps it in step with the channel
 * data in GuideCache. On resume, when the cache is empty and the storage permission preference is
 * set, it shows a progress dialog and loads channels. A pull to refresh reloads them, passing true
 * where resume passes false, unless a cache_channels job is already running. Both loads report a
 * Boolean to a ResultCallback that refreshes the adapter on success and dismisses the dialog. The
 * dialog field is shared by resume, refresh, the callbacks and destroy.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import sky.com.App;
import sky.com.SKYGuideBaseActivity;
import sky.com.model.GuideCache;
import sky.com.program.ScheduleFragment;

public class CategoriesFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    public CategoryAdapter adapter;
    public ProgressDialog progressDialog = null;
    public SwipeRefreshLayout swipeRefresh;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(sky.com.R.layout.categories_fragment, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        GridView categoriesGrid = (GridView) view.findViewById(sky.com.R.id.categories_grid);
        getActivity();
        CategoryAdapter adapter = new CategoryAdapter();
        // The adapter starts with an empty category list.
        adapter.categories = new ArrayList<>();
        this.adapter = adapter;
        categoriesGrid.setAdapter(adapter);

        // While DialogToastUtil.dialogShowing is set, the grid's background is cleared by passing
        // resource 0.
        if (DialogToastUtil.dialogShowing) {
            categoriesGrid.setBackgroundResource(0);
        }

        categoriesGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public final void onItemClick(AdapterView parent, View rowView, int position, long id) {
                // Position 0 opens drawer tab 10 when flag2Enabled is set. Any other position, or
                // position 0 without the flag, opens the schedule for the row id cast to int.
                if (position != 0 || !App.settings.flag2Enabled) {
                    ScheduleFragment.showSchedule(CategoriesFragment.this.getActivity(), (int) id, null, false);
                } else {
                    SKYGuideBaseActivity.activeInstance.drawerState.openTab(10, null);
                }
            }
        });

        /* Pull to refresh */
        this.swipeRefresh = (SwipeRefreshLayout) view.findViewById(sky.com.R.id.swipe_refresh_layout);
        this.swipeRefresh.setColorSchemeResources(sky.com.R.color.holo_blue_bright, sky.com.R.color.holo_blue_dark, sky.com.R.color.holo_blue_light, sky.com.R.color.holo_blue_dark);
        this.swipeRefresh.setOnRefreshListener(this);
    }

    @Override
    public final void onDestroy() {
        // A dialog that is still visible is dismissed before the fragment goes. Nulling the field
        // makes any callback that runs later skip its own dismiss.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        this.progressDialog = null;
        super.onDestroy();
    }

    @Override
    public final void onRefresh() {
        // A new load starts only when no cache_channels job is running.
        if (!MediaCache.isRunning(sky.com.R.id.cache_channels, null)) {
            ResultCallback callback = new ResultCallback() {
                @Override
                public void onResult(Object result) {
                    // The result must be a non-null Boolean; both the cast and the unboxing below
                    // rely on it.
                    final Boolean success = (Boolean) result;

                    // The refresh indicator is stopped whether or not the load succeeded; the
                    // adapter is refreshed only on success.
                    if (CategoriesFragment.this.swipeRefresh != null) {
                        CategoriesFragment.this.swipeRefresh.setRefreshing(false);
                    }

                    if (success && CategoriesFragment.this.adapter != null) {
                        CategoriesFragment.this.adapter.notifyDataSetChanged();
                    }

                    if (CategoriesFragment.this.progressDialog != null && CategoriesFragment.this.progressDialog.isShowing()) {
                        CategoriesFragment.this.progressDialog.dismiss();
                    }
                }
            };

            GuideCache.loadChannels(callback, true);
        } else {
            // With a load already running, the refresh indicator is cleared only while the
            // progress dialog is visible.
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.swipeRefresh.setRefreshing(false);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Loads only when the cache is empty and the pref_permission_storage_requested flag is
        // true.
        if (GuideCache.isCacheEmpty() && PrefsHelper.getBoolean("pref_permission_storage_requested")) {
            // Skips the load while the dialog is already showing, so a second resume during a load
            // does not start another.
            if (this.progressDialog == null || !this.progressDialog.isShowing()) {
                if (this.progressDialog == null) {
                    // The dialog is created once as indeterminate and cancelable, and later
                    // resumes reuse it through show().
                    progressDialog = ProgressDialog.show(getActivity(), "", "Cargando...", true, true);
                } else {
                    this.progressDialog.show();
                }
                GuideCache.loadChannels(new ResultCallback() {
                    @Override
                    public void onResult(Object result) {
                        boolean success = (Boolean) result;

                        if (success) {
                            adapter.notifyDataSetChanged();
                        }

                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                }, false);
            }
        }
        // Runs on every resume, whether or not a load was started.
        adapter.notifyDataSetChanged();
    }
}
