/*
 * Main screen that shows one tab fragment at a time in fragment_frame_layout and lets the user
 * switch tabs from a navigation drawer. The static activeInstance is set first in onCreate and
 * cleared in onDestroy. DrawerController, DrawerToggle, the click listeners and the static message
 * handlers all reach the activity through it, so the controller can only be built after onCreate
 * has set it and inflated the layout. DrawerController keeps the tab registry, the current tab key
 * and fragment, and the drawer flags that DrawerToggle writes and onPrepareOptionsMenu reads.
 * Intents are routed by their extras to reminder dialogs, plan notices and push message handlers,
 * and a ReferenceTracker may be started to collect receptors in pendingReceptors.
 */
package sky.com;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationManagerCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

import sky.com.base.BaseActivity;
import sky.com.base.SEL;
import sky.com.base.SystemException;
import sky.com.control.BrowserUpnpService;
import sky.com.database.entity.notifications.Notification;
import sky.com.model.Receptor;
import sky.com.model.Reminder;
import sky.com.model.GuideCache;
import sky.com.model.SubscriptionAccount;
import sky.com.notifications.SkyMessagingService;
import sky.com.reminders.ReminderReceiver;
import sky.com.ui.BadgeView;
import sky.com.utils.connectivity.BroadcastReceiverNetwork;

import unnamed.AndroidApiHelper;
import unnamed.BaseFragment;
import unnamed.BadgeDrawable;
import unnamed.BaseActionFragment;
import unnamed.CategoriesFragment;
import unnamed.SkyRemote;
import unnamed.ChannelViewModel;
import unnamed.DialogToastUtil;
import unnamed.ExecutorHolder2;
import unnamed.MatchDetailFragment;
import unnamed.MediaCache;
import unnamed.NotificationFragment;
import unnamed.NotificationStore;
import unnamed.PrefsHelper;
import unnamed.ReceptorListFragment;
import unnamed.ReferenceTracker;
import unnamed.NotificationSaveTask;
import unnamed.SkyUtils;
import unnamed.StringUtil;

public class SKYGuideBaseActivity extends BaseActivity implements ReferenceTracker.SizeListener {
	/**
	 * Set in onCreate, reset in onResume when null and cleared in onDestroy; the drawer classes
	 * and static handlers read it directly.
	 */
	public static SKYGuideBaseActivity activeInstance;

	/**
	 * Created only when the Wi-Fi and receptor conditions below hold; torn down in onDestroy.
	 */
	public ReferenceTracker referenceTracker;
	/**
	 * Created on the first extended receptor and holding each one once, matched by udn.
	 */
	public ArrayList pendingReceptors;
	public SKYGuideActivity.DrawerItems drawerState;
	/**
	 * Lets the startup syncs in onResume run once per activity instance.
	 */
	public boolean firstResume = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must come before super.onCreate and before DrawerItems is built, because the controller
		// constructor reads it.
		activeInstance = this;
		// Window features must be requested before content is set, hence before super.onCreate and
		// setupContent.
		getDelegate().requestWindowFeature(5);
		super.onCreate(savedInstanceState);
		setupContent(R.layout.main, false);
		setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		// Built after the layout and toolbar exist, since the constructor looks up drawer_layout
		// and the toolbar.
		drawerState = new SKYGuideActivity.DrawerItems();
		// request notification permission
		if (!DialogToastUtil.hasPermission(this, Manifest.permission.POST_NOTIFICATIONS) && !PrefsHelper.getBoolean("pref_permission_notifications_requested")) {
			// Request code 7 is matched in onRequestPermissionsResult, which records the
			// preference only when the permission is granted, so a denial is asked again on later
			// creations.
			DialogToastUtil.requestActivityPermission(this, Manifest.permission.POST_NOTIFICATIONS, 7, R.string.notifications_deacivated_help);
		}

		if (savedInstanceState != null) {
			// Reads the key written by onSaveInstanceState.
			drawerState.currentTab = savedInstanceState.getInt("fragment:key");
			// restore current fragment
			drawerState.currentFragment = activeInstance.getSupportFragmentManager().findFragmentById(R.id.fragment_frame_layout);
			// The fragment manager has already restored the fragment into the frame, so only the
			// reference and titles are refreshed instead of reopening the tab.
			activeInstance.setTitles(
					drawerState.getTabTitle(drawerState.currentTab),
					drawerState.getTabSubtitle(drawerState.currentTab)
			);

			activeInstance.getSupportActionBar().setCustomView(null);
		}

		if (getIntent().hasExtra("remcode")) {
			// currentTab becomes 19 here, so the home tab check below is skipped for reminder
			// launches.
			drawerState.openTab(19, null);
			Objects.toString(getIntent().getExtras());
			Reminder.showReminderDialog(this, getIntent());
		}
		// Construction leaves currentTab at -1: rebuildDrawer sees no current fragment, so it
		// opens nothing. A value of -1 therefore means neither restore nor a reminder chose a tab.
		if (drawerState.currentTab < 0) { // not restored
			// The home key is 9 or 11, depending on needsReceptorSetup.
			drawerState.openTab(DrawerController.homeTabKey, null);
		}

		if (getIntent().getBooleanExtra("service:msg", false)) {
			String mgs = getString(R.string.session_skyservice_set, GuideCache.getPlanName());
			DialogToastUtil.showNoteNotice(R.string.skyservice, 0, mgs, mgs, "sky");
		}

		// This extra marks a push message, so its extras go to dispatchMessage.
		if (getIntent().hasExtra("google.message_id")) {
			dispatchMessage(getIntent().getExtras());
		}

		MediaCache.init();
		MediaCache.cleanExpired();

		try {
			// A SystemException from SEL.getSession just skips discovery. The null check stops a
			// second bind when the tracker already exists.
			if (DialogToastUtil.isWifiConnected(this)
					&& SEL.getSession(this).hasSmartCardReceptor()
					&& referenceTracker == null && !Receptor.hasAnyDevice()) {
				(referenceTracker = ReferenceTracker.getInstance()).bind(this);
				referenceTracker.start();
			}
		} catch (SystemException ignore) {
		}
	}

	/**
	 * Main menu inflation
	 */
	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		MenuItem item = menu.findItem(R.id.item_menu_hd_switch);
		if (item != null && App.flags.showPromo) {
			SwitchCompat hdSwitch = (SwitchCompat) item.getActionView().findViewById(R.id.hd_switch);
			if (hdSwitch != null) {
				final SparseArray epgs = GuideCache.scheduleById;
				final int epgPref = PrefsHelper.getInt("pref_epg_sky");
				// The switch starts checked when the stored schedule id is among
				// GuideCache.hdChannelIds.
				hdSwitch.setChecked(SkyUtils.containsId(GuideCache.hdChannelIds, epgPref));
				// The listener is attached after setChecked, so setting the initial state does not
				// trigger a plan change.
				hdSwitch.setOnCheckedChangeListener(new EpgToggleListener());
			}
		} else if (item != null && !App.flags.showPromo) {
			menu.removeItem(item.getItemId());
		}
		return true;
	}

	@Override
	public final void onResume() {
		super.onResume();
		// The static field may have been cleared by another instance's onDestroy.
		if (activeInstance == null) {
			activeInstance = this;
		}
		// register receiver
		if (App.features.supportsAndroid13) {
			// Every branch registers the same filter; onPause unregisters it, so reminders are
			// shown in-app only while this activity is resumed.
			AndroidApiHelper.registerReceiverCompat(this, reminderReceiver, ReminderReceiver.REMINDER_FILTER);
		} else if (App.features.supportsOreo) {
			AndroidApiHelper.registerReceiverCompat(this, reminderReceiver, ReminderReceiver.REMINDER_FILTER);
		} else {
			registerReceiver(reminderReceiver, ReminderReceiver.REMINDER_FILTER);
		}
		// Opens the requested tab once and removes the extra so later resumes do not reopen it.
		// When the int is missing, the default is the current tab, so openTab only closes the
		// drawer.
		if (getIntent().hasExtra("arg:defFrKey")) {
			drawerState.openTab(getIntent().getIntExtra("arg:defFrKey", drawerState.currentTab), null);
			getIntent().removeExtra("arg:defFrKey");
		}
		if (firstResume) {
			firstResume = false;
			AutomationService.syncStartup();
			CertificationService.syncStartup();
		}
		try {
			// Same check as onCreate, but it also waits until storage permission has been
			// requested.
			if (PrefsHelper.getBoolean("pref_permission_storage_requested")
					&& DialogToastUtil.isWifiConnected(this)
					&& SEL.getSession(this).hasSmartCardReceptor()
					&& referenceTracker == null && !Receptor.hasAnyDevice()) {
				(referenceTracker = ReferenceTracker.getInstance()).bind(this);
				referenceTracker.start();
			}
		} catch (SystemException ignore) {
		}
	}

	@Override
	public final void onPostResume() {
		super.onPostResume();
		if (drawerState.currentFragment instanceof BaseFragment) {
			((BaseFragment) drawerState.currentFragment).collapseBottomSheet();
		}
	}

	@Override
	public final void onPause() {
		super.onPause();
		unregisterReceiver(reminderReceiver);
	}

	@Override
	public final void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Matches the toggle icon to the drawer state once any restored state has been applied.
		drawerState.drawerToggle.syncState();
	}

	/**
	 * Only drawer options should be hidden while drawer is on, apart from this is custom_view behavior
	 */
	@Override
	public final boolean onPrepareOptionsMenu(Menu menu) {
		View drawerLayoutNV = drawerState.drawerView;
		boolean isDrawerVisible = drawerState.drawerLayout.isDrawerVisible(drawerLayoutNV);
		boolean isLandscape = DialogToastUtil.isLandscapeConfig(activeInstance.getResources().getConfiguration());
		boolean visible = false;
		int visibleItemCount = 0;

		for (int i = 0; i < menu.size(); i++) {
			// set visibility settings menu  by order
			if (menu.getItem(i).getOrder() <= 10) {
				/* show settings items if drawer is NOT visible */
				visible = !isDrawerVisible;
				// Items with order 10 or lower count as settings items and are shown only while
				// the drawer is not visible.
				menu.getItem(i).setVisible(visible);
				if (visible) {
					visibleItemCount++;
				}
				continue;
			}

			// While a dialog is showing, show-as-action flags are left as they are.
			if (DialogToastUtil.dialogShowing) continue;
			// show as action if drawer is open in landscape, or item is the switch

			visible = drawerState.drawerOpen && isLandscape || menu.getItem(i).getItemId() == R.id.item_menu_hd_switch;
			// Action items go to the bar only when the drawer is open in landscape; the HD switch
			// always may.
			menu.getItem(i).setShowAsAction(visible ? MenuItem.SHOW_AS_ACTION_IF_ROOM : MenuItem.SHOW_AS_ACTION_NEVER);
		}
		// get the switch
		MenuItem item = menu.findItem(R.id.item_menu_hd_switch);
		// hide if settings are visible && drawer not visible && switch exists
		if (!isDrawerVisible && item != null && !DialogToastUtil.dialogShowing && visibleItemCount >= 2) {
			// Example: with the drawer hidden, no dialog and 3 settings items visible, the switch
			// is hidden. With the drawer visible, the count stays 0, so the switch is shown
			// instead of the settings items.
			item.setVisible(false);
		} else {
			if (item != null) {
				item.setVisible(true);
			}
		}
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public final boolean handleMenuAction(int item) {
		// The drawer is closed before the base class handles the action.
		drawerState.drawerLayout.closeDrawer(drawerState.drawerView);
		return super.handleMenuAction(item);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		androidx.appcompat.app.ActionBarDrawerToggle toggle = drawerState.drawerToggle;
		// The toggle consumes the home button to open or close the drawer.
		if (toggle.onOptionsItemSelected(item)) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public final void updateOrientation(Configuration newConfig) {
		super.updateOrientation(newConfig);

		androidx.appcompat.app.ActionBarDrawerToggle t = drawerState.drawerToggle;
		t.onConfigurationChanged(newConfig);

		boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;

		// drawer_extras is shown in portrait, or in landscape only while a dialog is showing.
		DialogToastUtil.setVisibleIf(drawerState.drawerView.findViewById(R.id.drawer_extras),
				DialogToastUtil.dialogShowing || !isLandscape);

		// Show-as-action choices depend on orientation, so the menu is rebuilt.
		activeInstance.supportInvalidateOptionsMenu();
	}

	@Override
	public void onDestroy() {
		// Tears down discovery: stops the service, clears the singleton so getInstance builds a
		// new one, then unbinds and shuts down the registry when a service is connected.
		ReferenceTracker tracker = referenceTracker;
		if (tracker != null) {
			Context context = tracker.context;
			context.stopService(new Intent(context, BrowserUpnpService.class));
			ReferenceTracker.instance = null;
			if (tracker.upnpService != null) {
				try {
					// A failure to unbind is ignored so the registry cleanup below still runs.
					context.unbindService(tracker.serviceConnection);
				} catch (RuntimeException ignore) {
				}
				tracker.upnpService.getRegistry().removeListener(tracker.registryListener);
				tracker.upnpService.getRegistry().shutdown();
			}
		}
		super.onDestroy();
		// Removes every notification this app has posted.
		NotificationManagerCompat.from(this).cancelAll();
		activeInstance = null;
	}

	@Override
	public final void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Same routing as onCreate, except no tab is opened for reminders.
		if (intent.hasExtra("remcode")) {
			Objects.toString(intent.getExtras());
			Reminder.showReminderDialog(this, intent);
		}

		// display sky plan change message
		if (intent.getBooleanExtra("service:msg", false)) {
			String mgs = getString(R.string.session_skyservice_set, GuideCache.getPlanName());
			DialogToastUtil.showNoteNotice(R.string.skyservice, 0, mgs, mgs, "sky");
		}

		if (intent.hasExtra("google.message_id")) {
			dispatchMessage(intent.getExtras());
		}
	}

	@Override
	public final void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public final void onBackPressed() {
		// Back goes first to the fragment's own back action. With the drawer visible, it reaches
		// the base handler; otherwise it only opens the drawer, so leaving takes a back press with
		// the drawer open.
		if (drawerState.currentFragment instanceof BaseFragment
				&& ((BaseFragment) drawerState.currentFragment).hasBackAction()) {
			((BaseFragment) drawerState.currentFragment).handleBackPress();
		} else if (drawerState.drawerLayout.isDrawerVisible(drawerState.drawerView)) {
			super.onBackPressed();
		} else {
			drawerState.drawerLayout.openDrawer(drawerState.drawerView);
		}
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Read back in onCreate to reopen the same tab.
		outState.putInt("fragment:key", drawerState.currentTab);

		// save current fragment state
		if (drawerState.currentFragment != null) {
			activeInstance.getSupportFragmentManager().saveFragmentInstanceState(drawerState.currentFragment);
		}
	}

	/**
	 * The type string is matched against each NotificationType code, and a missing or unknown type
	 * becomes NONE. Routing is by ordinal, so reordering the enum changes which handler runs. Any
	 * exception, including a null bundle, is dropped.
	 */
	public static void dispatchMessage(Bundle data) {
		try {
			String typeValue = data.getString("type", null);

			// find notification type or default not supported type
			SkyMessagingService.NotificationType t = SkyMessagingService.NotificationType.NONE;
			if (typeValue != null) {
				for (SkyMessagingService.NotificationType e : SkyMessagingService.NotificationType.values()) {
					if (e.code.equals(typeValue)) {
						t = e;
						break;
					}
				}
			}
			// redirect to right notification handler
			int ordinal = t.ordinal();
			// Only these two ordinals have handlers; other types are dropped.
			if (ordinal == 10) {
				handleEventMessage(data);
			} else if (ordinal == 15) {
				handleNotification(data);
			}
		} catch (Exception ignore) {
		}
	}

	public static void handleEventMessage(Bundle data) {
		try {
			// Event messages are acted on only when this region flag is false.
			if (App.regionCheck.isNotMexico) return;
			// "result" carries JSON whose "ei" and "ti" fields become eventId and tournamentId. A
			// missing field throws and the message is dropped.
			JSONObject json = new JSONObject(data.getString("result"));
			Bundle args = new Bundle();
			args.putString("eventId", json.getString("ei"));
			args.putString("tournamentId", json.getString("ti"));
			args.putBoolean("!detail", true);
			MatchDetailFragment.putArguments(args, App.instance);
		} catch (Exception ignore) {
		}
	}

	public static void handleNotification(Bundle data) {
		try {
			JSONObject json = new JSONObject(data.getString("result"));
			Notification n = new Notification(json);
			NotificationStore store = NotificationStore.getInstance();
			// Saving runs on the shared executor, so the fragment below opens without waiting for
			// it.
			ExecutorHolder2.executor.execute(new NotificationSaveTask(0, store, n));

			// wrap notification in extras
			Bundle args = new Bundle();
			args.putParcelable("notif_extra", n);

			// open notification from extras
			ScheduledExecutorService s = App.executor;
			Notification nx = (Notification) args.getParcelable("notif_extra");
			NotificationFragment.open(App.instance, nx);
		} catch (JSONException ignore) {
		}
	}

	public static boolean needsReceptorSetup() {
		// With a live tracker, this returns true when the tracker has receptors or is suspended.
		if (App.flags.householdActivated && ReferenceTracker.instance != null) {
			ReferenceTracker t = ReferenceTracker.getInstance();
			if ((!t.suspended && t.hasReceptors) || ReferenceTracker.getInstance().suspended) {
				return true;
			}
		}

		Receptor defaultReceptor = SkyRemote.getDefaultReceptor();
		// Example: household activated with a stored default receptor gives skip false, so the
		// result is true. No stored receptor and "hmc:receptor_config_showed" already set gives
		// false. Household not activated always gives false.
		boolean skip = !App.flags.householdActivated
				|| ((defaultReceptor == null || !defaultReceptor.stored)
				&& PrefsHelper.getBoolean("hmc:receptor_config_showed"));

		return !skip;
	}

	@Override
	public final void onReceptorFound(final Receptor receptor) {
		// Only extended receptors are kept. The list is created on the first one, and a receptor
		// whose udn is already listed is ignored.
		if (receptor.flagExtended && pendingReceptors == null) {
			pendingReceptors = new ArrayList();
		}
		if (!receptor.flagExtended) {
			return;
		}
		for (Receptor receptorI : (ArrayList<Receptor>) pendingReceptors) {
			if (receptorI.udn.equals(receptor.udn)) {
				return;
			}
		}
		pendingReceptors.add(receptor);
	}

	@Override
	public final void unregisterReceptorListener(int receptorKey) {
		// Offers the collected receptors in ReceptorListFragment, when there are any, before
		// detaching from the tracker.
		if (App.flags.householdActivated
				&& pendingReceptors != null
				&& !pendingReceptors.isEmpty()) {

			if (pendingReceptors != null && !pendingReceptors.isEmpty()) {
				Bundle extras = new Bundle();
				extras.putParcelableArrayList(null, pendingReceptors);
				BaseActionFragment.showIn(ReceptorListFragment.class, this, extras, 0);
			}
		}

		// remove listener
		ReferenceTracker tracker = referenceTracker;
		if (tracker != null) {
			ReferenceTracker.ReceptorListener listener = new ReferenceTracker.ReceptorListener(this);
			// While the tracker is suspended, removal is queued in pendingRemovals instead of
			// applied at once.
			if (!tracker.suspended) {
				tracker.listeners.remove(listener);
			} else {
				tracker.pendingRemovals.add(listener);
			}
			// Also removed from the notified set either way.
			tracker.notifiedListeners.remove(listener);
		}
	}

	/**
	 * One receiver per activity, registered in onResume and unregistered in onPause.
	 */
	public final ReminderBroadcastReceiver reminderReceiver = new ReminderBroadcastReceiver();

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Returning from request code 15 reopens the drawer.
		if (requestCode == 15) {
			drawerState.drawerLayout.openDrawer(drawerState.drawerView);
		}
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// True only when every result is granted; an empty result array counts as granted.
		boolean granted = true;
		for (int result : grantResults) {
			granted = granted && result == PackageManager.PERMISSION_GRANTED;
		}

		// Code 3 records the storage request whatever the outcome, enabling the tracker start in
		// onResume; code 7 is recorded only when granted.
		if (requestCode == 3) {
			PrefsHelper.putBoolean("pref_permission_storage_requested", true);
		} else if (requestCode == 7 && granted) {
			PrefsHelper.putBoolean("pref_permission_notifications_requested", true);
		}
	}

	/**
	 * Shared drawer state and tab switching. The subclass fills tabs in updateDrawerContent, and
	 * the constructor casts this to SKYGuideActivity.DrawerItems, so that is the only subclass it
	 * accepts.
	 */
	public static abstract class DrawerController {
		/**
		 * Holder for Drawer items
		 */
		public interface DrawerStateListener {
			/**
			 * Called by DrawerToggle once the drawer has settled open, only on a current fragment
			 * implementing this interface.
			 */
			void onDrawerOpened();

			void onDrawerClosed();
		}

		/**
		 * Fragment used to update drawer title and subtitle
		 */
		public interface DrawerFragment {
			/**
			 * Preferred by getTabTitle over the DrawerItem title for the current tab.
			 */
			String getTitle();

			String getSubtitle();
		}

		/**
		 * Registry entry for one tab, stored in tabs under its key.
		 */
		public final class DrawerItem {
			public final String title;
			public final String fragmentClassName;
			public final int iconRes;
			/**
			 * Filled when the tab is left and applied to the new fragment when the tab is
			 * reopened.
			 */
			public Fragment.SavedState savedState = null;
			/**
			 * Shown by DrawerAdapter as a badge, capped at "99+".
			 */
			public int badgeCount;

			public DrawerItem(String title, Class fragmentClass, int iconRes) {
				this.title = title;
				this.fragmentClassName = fragmentClass.getName();
				this.iconRes = iconRes;
			}
		}

		/**
		 * Evaluated when DrawerController is first loaded and recomputed by rebuildDrawer(true).
		 */
		public static int homeTabKey = SKYGuideBaseActivity.needsReceptorSetup() ? 9 : 11;
		/**
		 * SparseArray keeps keys ascending, so adapter positions follow key order; e.g. with keys
		 * 9, 11 and 19, position 1 is tab 11.
		 */
		public final SparseArray tabs = new SparseArray();

		public final DrawerLayout drawerLayout;
		public final View drawerView;
		public final ListView drawerList;
		public final DrawerToggle drawerToggle;
		/**
		 * Written by DrawerToggle and read by onPrepareOptionsMenu.
		 */
		public boolean drawerOpen = false;
		/**
		 * Last slide offset seen, used by DrawerToggle to tell the slide direction.
		 */
		public float slideOffset = 0;

		/**
		 * Non-null exactly while this controller has registered it.
		 */
		public BroadcastReceiver networkReceiver;

		public Fragment currentFragment;
		/**
		 * -1 means no tab is open; openTab then commits with state loss allowed.
		 */
		public int currentTab;

		public DrawerController() {
			// obtain the view model from the activity's store, creating it if missing
			ComponentActivity activity = SKYGuideBaseActivity.activeInstance;
			// Activity-scoped, so the same model is returned while the activity's view model store
			// lives.
			ChannelViewModel model = new ViewModelProvider(activity).get(ChannelViewModel.class);
			final ChannelViewModel v = (ChannelViewModel) model;
			Date date = new Date();
			SKYGuideActivity.DrawerItems items = (SKYGuideActivity.DrawerItems) this;
			// Tied to the activity's lifecycle; each unread count change reaches
			// TabChangeObserver.
			v.dao.observeUnreadCount(date).observe(SKYGuideBaseActivity.activeInstance, new TabChangeObserver(items));

			drawerLayout = (DrawerLayout) SKYGuideBaseActivity.activeInstance.findViewById(R.id.drawer_layout);
			// get drawer panel
			drawerView = drawerLayout.findViewById(R.id.drawer);
			drawerList = (ListView) drawerView.findViewById(R.id.drawer_list);
			// Single choice lets openTab highlight exactly one row via setItemChecked.
			drawerList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			// set items and listeners
			drawerList.setAdapter(new DrawerAdapter());
			drawerList.setOnItemClickListener(new DrawerItemClickListener(items));
			drawerList.setDividerHeight(0);
			// initialize drawer toggle
			SKYGuideBaseActivity toggleActivity = SKYGuideBaseActivity.activeInstance;
			drawerToggle = new DrawerToggle(items, toggleActivity, drawerLayout, (Toolbar) toggleActivity.findViewById(R.id.toolbar));
			// set badge drawable on the toggle
			SKYGuideBaseActivity badgeActivity = SKYGuideBaseActivity.activeInstance;
			// The badge starts disabled with empty text, with sizes converted from 11sp and 5dp to
			// pixels for the current display.
			BadgeDrawable badgeDrawable = new BadgeDrawable(badgeActivity);
			badgeDrawable.textBounds = new Rect();
			badgeDrawable.text = "";
			badgeDrawable.enabled = false;
			float textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11.0F, badgeActivity.getResources().getDisplayMetrics());
			badgeDrawable.badgeRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0F, badgeActivity.getResources().getDisplayMetrics());
			Paint badgePaint = new Paint();
			badgeDrawable.badgePaint = badgePaint;
			badgePaint.setColor(Color.RED);
			badgePaint.setAntiAlias(true);
			Paint.Style style = Paint.Style.FILL;
			badgePaint.setStyle(style);
			Paint backgroundPaint = new Paint();
			badgeDrawable.backgroundPaint = backgroundPaint;
			backgroundPaint.setColor(Color.parseColor("#EEEEEE"));
			backgroundPaint.setAntiAlias(true);
			backgroundPaint.setStyle(style);
			Paint textPaint = new Paint();
			badgeDrawable.textPaint = textPaint;
			textPaint.setColor(Color.WHITE);
			textPaint.setTypeface(Typeface.DEFAULT);
			textPaint.setTextSize(textSize);
			textPaint.setAntiAlias(true);
			textPaint.setTextAlign(Paint.Align.CENTER);
			// Replaces the toggle's default arrow so the badge draws on the navigation icon.
			drawerToggle.setDrawerArrowDrawable(badgeDrawable);
			// replace the drawer listener with the toggle
			drawerLayout.setDrawerListener(drawerToggle);
			// set click listeners
			drawerView.findViewById(R.id.drawer_session).setOnClickListener(new SessionClickListener());
			drawerView.findViewById(R.id.about).setOnClickListener(SKYGuideBaseActivity.activeInstance.menuClickListener);
			drawerView.findViewById(R.id.prefs).setOnClickListener(SKYGuideBaseActivity.activeInstance.menuClickListener);
			drawerView.findViewById(R.id.search).setOnClickListener(SKYGuideBaseActivity.activeInstance.menuClickListener);

			// Fills tabs through updateDrawerContent; no tab opens yet because there is no current
			// fragment.
			rebuildDrawer(false);
			// display session username
			refreshSessionItem();
		}

		public final void rebuildDrawer(boolean clearState) {
			// Runs first so tabs holds every key before openTab looks one up.
			updateDrawerContent();
			// reopen the current tab, or the home tab when clearing state
			int currentTabBackup = currentTab;
			Bundle arguments = null;
			// Example: tab 11 open with arguments and clearState false keeps 11 and those
			// arguments. With clearState true or no fragment, the backup becomes -1 and nothing is
			// reopened unless clearing.
			if (!clearState && currentTab >= 0 && currentFragment != null) {
				arguments = currentFragment.getArguments();
			} else {
				currentTabBackup = -1;
			}
			currentFragment = null;
			// Resetting currentTab defeats openTab's same-key early return, so the tab is
			// recreated. Nulling the fragment skips state saving and the separate removal.
			currentTab = -1;
			if (clearState) {
				// Recomputed because receptor setup may have changed since class load.
				homeTabKey = needsReceptorSetup() ? 9 : 11;
				openTab(homeTabKey, null);
			} else if (currentTabBackup >= 0) {
				openTab(currentTabBackup, arguments);
			}
			// show session item if enabled
			DialogToastUtil.setVisibleIf(drawerView.findViewById(R.id.drawer_session), App.flags.notTabletOrMexico);
			// invalidate
			((DrawerAdapter) drawerList.getAdapter()).notifyDataSetChanged();
			// recheck network
			new Thread(new Runnable() {
				@Override
				public void run() {
					// The receiver is registered on a background thread. The null check prevents
					// double registration, and it is unregistered once control is disabled.
					if (App.flags.controlEnabled) {
						if (networkReceiver != null) {
							return;
						}
						networkReceiver = new BroadcastReceiverNetwork();

						IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
						intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
						if (App.features.supportsAndroid13) {
							AndroidApiHelper.registerReceiverCompat(activeInstance, networkReceiver, intentFilter);
						} else if (App.features.supportsOreo) {
							AndroidApiHelper.registerReceiverCompat(activeInstance, networkReceiver, intentFilter);
						} else {
							activeInstance.registerReceiver(networkReceiver, intentFilter);
						}
					} else if (networkReceiver != null) {
						activeInstance.unregisterReceiver(networkReceiver);
						networkReceiver = null;
					}
				}
			}).start();
		}

		public abstract void updateDrawerContent();


		public final void openTab(final int key, Bundle arguments) {
			Runnable updateRunnable = new Runnable() {
				@Override
				public void run() {
					drawerLayout.closeDrawer(drawerView);
					drawerList.setItemChecked(tabs.indexOfKey(key), true);
				}
			};
			// Posted so the drawer closes and the row is checked after the current work, even when
			// the tab is unchanged.
			drawerLayout.post(updateRunnable);

			// Reopening the current tab only closes the drawer. Otherwise the old fragment's state
			// is saved into its DrawerItem, unless the fragment is no longer in the manager or the
			// tab is 16, 13 or 10.
			if (currentTab == key) return;
			// put the old fragment aside, preserving old fragment instanceState, only if fragment is part of visible hierarchy
			if (currentFragment != null && activeInstance.getSupportFragmentManager().getFragments().contains(currentFragment)
					&& currentTab != 16 && currentTab != 13 && currentTab != 10) {
				((DrawerItem) tabs.get(currentTab)).savedState = activeInstance.getSupportFragmentManager().saveFragmentInstanceState(currentFragment);
			}

			// The key must be in tabs; a missing key yields null and the next line throws.
			DrawerItem item = (DrawerItem) tabs.get(key);
			// switch to new fragment
			Fragment newFragment = Fragment.instantiate(activeInstance, item.fragmentClassName);
			if (newFragment == null) return;
			if (arguments != null) {
				newFragment.setArguments(arguments);
			}
			// Applied before the fragment is committed, which setInitialSavedState requires.
			Fragment.SavedState savedState = item.savedState;
			if (savedState != null) {
				newFragment.setInitialSavedState(savedState);
			}

			// remove the old fragment before adding the new one
			if (currentFragment != null) {
				// The old fragment is detached and removed in its own transaction before the
				// replace below.
				androidx.fragment.app.FragmentManager manager = activeInstance.getSupportFragmentManager();
				androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
				transaction.detach(currentFragment);
				transaction.remove(currentFragment);
				transaction.setTransition(0);
				transaction.commit();
			}

			androidx.fragment.app.FragmentManager manager = activeInstance.getSupportFragmentManager();
			androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
			transaction.replace(R.id.fragment_frame_layout, newFragment, null);
			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
			// Outside the first open, commit throws if the activity state was already saved.
			if (currentTab == -1) {
				transaction.commitAllowingStateLoss();
			} else {
				transaction.commit();
			}

			// update references
			currentFragment = newFragment;
			currentTab = key;

			// update ui
			activeInstance.setTitles(getTabTitle(key),
					getTabSubtitle(key));
			// Clears any custom view left by the previous tab.
			activeInstance.getSupportActionBar().setCustomView(null);
		}

		public final CharSequence getTabTitle(int key) {
			// The current fragment supplies its own title when it implements DrawerFragment;
			// otherwise key -1 falls back to the activity title.
			if (key == currentTab && currentFragment instanceof DrawerFragment) {
				return ((DrawerFragment) currentFragment).getTitle();
			}
			return key > -1 ? ((DrawerItem) tabs.get(key)).title : activeInstance.getTitle();
		}

		public final String getTabSubtitle(int key) {
			// Only a current DrawerFragment provides a subtitle; every other case returns null.
			String result = null;
			if (key == currentTab && currentFragment instanceof DrawerFragment) {
				result = ((DrawerFragment) currentFragment).getSubtitle();
			}
			return result;
		}

		public final void refreshDrawer() {
			// Posted to the UI thread so refreshDrawer can be called from any thread.
			activeInstance.runOnUiThread(new Runnable() {
				@Override
				public void run() {

					updateDrawerContent();

					// show session item if enabled
					DialogToastUtil.setVisibleIf(drawerView.findViewById(R.id.drawer_session), App.flags.notTabletOrMexico);

					// update
					((DrawerAdapter) drawerList.getAdapter()).notifyDataSetChanged();

					// update category fragment channels
					if (currentFragment instanceof CategoriesFragment) {
						((CategoriesFragment) currentFragment).adapter.notifyDataSetChanged();
					}
				}
			});

			// recheck network
			new Thread(new Runnable() {
				@Override
				public void run() {
					// Same network receiver check as in rebuildDrawer.
					if (App.flags.controlEnabled) {
						if (networkReceiver != null) {
							return;
						}

						networkReceiver = new BroadcastReceiverNetwork();
						IntentFilter NETWORK_STATE_CHANGED_ACTION = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
						NETWORK_STATE_CHANGED_ACTION.addAction("android.net.wifi.WIFI_STATE_CHANGED");
						if (App.features.supportsAndroid13) {
							AndroidApiHelper.registerReceiverCompat(activeInstance, networkReceiver, NETWORK_STATE_CHANGED_ACTION);
						} else if (App.features.supportsOreo) {
							AndroidApiHelper.registerReceiverCompat(activeInstance, networkReceiver, NETWORK_STATE_CHANGED_ACTION);
						} else {
							activeInstance.registerReceiver(networkReceiver, NETWORK_STATE_CHANGED_ACTION);
						}
					} else if (networkReceiver != null) {
						activeInstance.unregisterReceiver(networkReceiver);
						networkReceiver = null;
					}
				}
			}).start();
		}

		public final void refreshSessionItem() {
			// The session item is only maintained when this flag is set.
			if (!App.flags.notTabletOrMexico) {
				return;
			}
			SubscriptionAccount session = null;
			// Any failure leaves session null, which shows the login text and hides the banner.
			try {
				session = SEL.getSession(activeInstance);
			} catch (Exception ignore) {
			}

			drawerView.setBackgroundResource(DialogToastUtil.getPackageColor(session));
			if (session == null) {
				// Any failure here, such as no current activity, is ignored.
				synchronized (BaseActivity.class) {
					try {
						BaseActivity.uiHandler.removeCallbacks(BaseActivity.showBannerTask);
						BaseActivity.currentActivity.setBannerVisible(false, false);
					} catch (Exception ignore) {
					}
				}
			}

			// Those two package codes use dark text and the dark icon.
			boolean dark = session != null && (session.packageCode.equals("HBO")
					|| session.packageCode.equals("COMBO HBO MAX SD"));
			TextView sessionTextView = (TextView) drawerView.findViewById(R.id.drawer_session_item);
			// The background is already set even when the text view is missing.
			if (sessionTextView == null) return;
			sessionTextView.setText(session != null ? session.customerName : activeInstance.getString(R.string.login));
			sessionTextView.setTextColor(dark ? Color.DKGRAY : Color.WHITE);
			((ImageView) drawerView.findViewById(R.id.drawer_session_icon)).setImageResource(dark ? R.drawable.ic_session_user_dark : R.drawable.ic_session_user);
		}

		/**
		 * Lists tabs in key order; the id of each row is its tab key.
		 */
		public final class DrawerAdapter extends BaseAdapter {
			public LayoutInflater inflater;

			@Override
			public final Object getItem(int position) {
				return tabs.valueAt(position);
			}

			@Override
			public final long getItemId(int position) {
				// DrawerItemClickListener passes this key to openTab.
				return tabs.keyAt(position);
			}

			@Override
			public final int getCount() {
				return tabs.size();
			}

			@Override
			public final View getView(int position, View convertView, ViewGroup parent) {
				// Created on first use from the parent's context.
				if (inflater == null) {
					inflater = LayoutInflater.from(parent.getContext());
				}
				if (convertView == null) {
					convertView = (ViewGroup) inflater.inflate(R.layout.drawer_row, parent, false);
				}
				// bind drawer item
				DrawerItem item = (DrawerItem) tabs.valueAt(position);
				((ImageView) convertView.findViewById(android.R.id.icon)).setImageResource(item.iconRes);
				((TextView) convertView.findViewById(android.R.id.title)).setText(item.title);
				// bind count badge
				BadgeView badgeView = (BadgeView) convertView.findViewById(R.id.badge_view);

				int count = item.badgeCount;
				// Example: a count of 0 hides the badge, and 150 shows "99+".
				badgeView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
				badgeView.setText(count > 99 ? "99+" : StringUtil.appendNumber(count, ""));
				return convertView;
			}
		}
	}
}
