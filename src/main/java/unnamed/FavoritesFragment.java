/*
 * Shows the list of favorite channels beside a detail container that holds the selected channel's
 * schedule. On resume it either loads the channel cache behind a cancellable progress dialog or
 * fills the list from the cache at once. Tapping a channel opens its schedule, and removing one
 * deletes it and clears the detail. The remove menu item toggles the adapter's header mode. While
 * DialogToastUtil.dialogShowing is set, the list weight, help visibility, title and subtitle
 * depend on the selection and the orientation. The selected channel number is carried across
 * recreation in the saved state bundle.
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import sky.com.App;
import sky.com.SKYGuideBaseActivity;
import sky.com.model.Channel;
import sky.com.model.GuideCache;
import sky.com.model.Receptor;
import sky.com.program.ScheduleFragment;

public class FavoritesFragment extends BaseListFragment implements SKYGuideBaseActivity.DrawerController.DrawerFragment {

	public FavoritesAdapter adapter;
	public Receptor receptor;
	public View helpView;
	public ViewGroup container;
	public LinearLayout.LayoutParams listLayoutParams;
	public ProgressDialog loadingDialog;

	//region Lifecycle
	@Override
	public final View onCreateView(LayoutInflater inflater,
							 ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(sky.com.R.layout.favorites_fragment, container, false);
	}

	@Override
	public final void onViewCreated(View rootView, Bundle savedInstanceState) {
		ensureList();
		// A tapped item opens that channel's schedule. A removed item deletes the channel, redraws
		// the list, and then passes a null channel so the detail is cleared.
		this.setListAdapter(adapter = new FavoritesAdapter(new ContentListener() {
			@Override public void onItemClick(int pos, Object channel) {
				refreshFavorites(FavoritesFragment.this, (Channel) channel);
			}
		}, new ItemStore() {
			@Override public void onRemove(Object channel) {
				Channel.deleteChannel((Channel) channel);
				adapter.notifyDataSetChanged();
				refreshFavorites(FavoritesFragment.this, null);
			}
		}, this));
		// Looks up the saved channel number in the guide cache's channel map. If nothing was
		// saved, getInt yields the default 0.
		if (savedInstanceState != null)
			adapter.selectedItem = GuideCache.channelsByNumber.get(savedInstanceState.getInt(""));
		ensureList();
		// Kept so that updateLayout can change the list's weight when the orientation changes.
		listLayoutParams = (LinearLayout.LayoutParams) listView.getLayoutParams();
		helpView =rootView.findViewById(sky.com.R.id.detail_help);
		container=(ViewGroup) rootView.findViewById(sky.com.R.id.detail);
		setHasOptionsMenu(true);
	}

	@Override
	public final void onConfigurationChanged(Configuration menu) {
		super.onConfigurationChanged(menu);
		updateLayout(menu);
	}

	@Override
	public final void onResume() {
		super.onResume();
		loadFavorites();
	}

	public final void loadFavorites() {
		if (GuideCache.isCacheEmpty()) {
			// The dialog is stored in loadingDialog so that onDestroy can dismiss it if the load
			// is still running. It is also handed to the load callback.
			ProgressDialog dialog = loadingDialog = ProgressDialog.show(getActivity(), "", "Cargando...", true, true);
			GuideCache.loadChannels(new ChannelsLoadCallback(this, dialog), false);
		} else {
			// With channels present, picks the default receptor, which updateLayout reads, and
			// switches header mode off before redrawing.
			receptor = SkyRemote.getDefaultReceptor();
			adapter.headerEnabled = false;
			adapter.notifyDataSetChanged();
			updateLayout(getResources().getConfiguration());
		}
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		Channel channel = (Channel) adapter.selectedItem;
		// Saves nothing when no channel is selected, so a later restore reads the default 0.
		if (channel != null)
			outState.putInt("", channel.channelNumber);
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Cancels pending media requests tied to this fragment, then dismisses a loading dialog
		// that is still showing.
		MediaCache.cancelFor(this);
		if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
	}

	@Override
	public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(sky.com.R.menu.favorites, menu);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case sky.com.R.id.action_new:
				ChannelPickerFragment.startFor(this);
				return true;
			case sky.com.R.id.action_remove:
				// Toggles header mode and recomputes the layout before redrawing, so help
				// visibility reflects the new mode.
				adapter.headerEnabled = !adapter.headerEnabled;
				updateLayout(getResources().getConfiguration());
				adapter.notifyDataSetChanged();
				return true;
			default:
				break;
		}
		return false;
	}
	//endregion

	@Override
	public final String getTitle() {
		// When the flag is set and a channel is selected, the title is that channel and the
		// subtitle is "Favoritos". Otherwise the title is "Favoritos" and there is no subtitle.
		return DialogToastUtil.dialogShowing && adapter != null && adapter.selectedItem != null ? adapter.selectedItem.toString() :
				"Favoritos";
	}

	@Override
	public final String getSubtitle() {
		return DialogToastUtil.dialogShowing && adapter != null && adapter.selectedItem != null ? "Favoritos" : null;
	}

	/**
	 * Acts only while dialogShowing is set. Landscape gives the list weight 1, any other
	 * orientation 0.85. With control enabled, help shows only when the remote is connected, the
	 * receptor lacks flagExtended, and the screen is landscape or header mode is off. This reads
	 * receptor, which loadFavorites sets.
	 */
	public final void updateLayout(Configuration menu) {
		if (DialogToastUtil.dialogShowing) {
			listLayoutParams.weight = DialogToastUtil.isLandscapeConfig(menu) ? 1 : 0.85f;
			if (App.Flags.controlEnabled) {
				adapter.showHelp = SkyRemote.isConnected() && !receptor.flagExtended
						&& (menu.orientation == Configuration.ORIENTATION_LANDSCAPE || !adapter
						.headerEnabled);
			}
		}
	}

	/**
	 * A non-null channel opens its schedule under "Favoritos". A null channel, while the flag is
	 * set, removes the last child fragment, empties the container and clears the selection.
	 * Afterwards the container shows only with a selection, and the help view only without one.
	 */
	public static void refreshFavorites(FavoritesFragment fragment, final Channel channel) {
         if (channel != null) {
			ScheduleFragment.showSchedule(fragment, channel, "Favoritos", true);
		} else if (DialogToastUtil.dialogShowing) {
			FragmentManager manager = fragment.getChildFragmentManager();
			if (manager != null) {
				Fragment detail = manager.getFragments() != null && manager.getFragments()
						 .size() > 0 ? (Fragment) manager.getFragments()
						 .get(manager.getFragments() .size() - 1) : null;
				 if (detail != null) {
					 androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
					 transaction.remove(detail);
					 transaction.commit();
					 // Applies the removal right away, before the container's views are cleared
					 // below.
					 manager.executePendingTransactions();
				 }
			}
			fragment.container.removeAllViews();
			fragment.adapter.selectedItem = null;
		}
         if (DialogToastUtil.dialogShowing) {
			DialogToastUtil.setVisibleIf(fragment.container, fragment.adapter.selectedItem != null);
			DialogToastUtil.setVisibleIf(fragment.helpView, fragment.adapter.selectedItem == null);
		}
	}
}
