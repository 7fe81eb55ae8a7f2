/*
 * Runs the remote-control screen for the default receptor, choosing its layout from the
 * "pref:ctrl:v1" preference, the receptor's flagExtended and isErgonomicMode. When interactiveMode
 * is on, each key button found in the layout calls onClick, which passes checkControlReady before
 * calling SkyRemote. Otherwise a bottom sheet holds a two-page pager of child sections with tabs.
 * onStart binds BrowserUpnpService once; its registry is resumed in onResume, paused in onPause
 * and shut down in onDestroy before unbinding. VerifyTask reads that registry to resolve the
 * stored UDN to a host, so it needs serviceBinder to be connected.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

import org.fourthline.cling.android.AndroidUpnpService;
import org.fourthline.cling.model.meta.RemoteDevice;

import sky.com.App;
import sky.com.R;
import sky.com.base.BaseActivity;
import sky.com.control.BrowserUpnpService;
import sky.com.control.CustomViewPager;
import sky.com.model.Channel;
import sky.com.model.Receptor;

public class ControlFragment extends BaseFragment implements
    SkyRemote.ResultListener, GesturesTutorialFragment.DismissListener, View.OnClickListener {

    /**
     * Assigned in onViewCreated; getInstance dereferences it directly, so getInstance must only be
     * called after a view has been created, and it returns null once the fragment has been
     * collected.
     */
    public static WeakReference instance;
    /**
     * Icons for pager tab 0 (recordings) and tab 1 (keypad), matching the order
     * SectionPagerAdapter uses for its pages.
     */
    public final int[] tabIcons = new int[]{R.drawable.ic_play_box_outline_white_24dp, R.drawable.ic_dialpad_white_24dp};
    public VoiceControlFragment mainSection;
    public KeypadSection keypadSection;
    public RecordingsListFragment recordingsSection;
    public GesturesTutorialFragment extraSection;
    public CustomViewPager bottomSheetPager;
    public FavoritesAdapter favoritesAdapter;
    public BottomSheetBehavior bottomSheetBehavior;
    public TabLayout tabLayout;
    /**
     * While true, checkControlReady refuses every command and onFailure shows no dialog;
     * VerifyTask clears it when it runs.
     */
    public boolean verifying;
    /**
     * Copy of the "pref:ctrl:v1" preference, read in onCreateView and flipped and written back by
     * the version menu item; the layout, menu and back handling all branch on it.
     */
    public boolean interactiveMode = false;
    /**
     * Set just before the version switch detaches this fragment, so the onPause that follows keeps
     * the requested orientation; onPause resets it to false.
     */
    public boolean switchingVersion = false;
    /**
     * Set and cleared only by serviceConnection's callbacks, so it is null until the service
     * connects; every use in the lifecycle methods is guarded against that.
     */
    public AndroidUpnpService serviceBinder;
    public ServiceConnection serviceConnection;

    public static ControlFragment getInstance() {
        return (ControlFragment) instance.get();
    }

    /**
     * True only when DialogToastUtil.dialogShowing and the "pref:ctrl:ergo" preference are both
     * true.
     */
    public static boolean isErgonomicMode() {
        return DialogToastUtil.dialogShowing && PrefsHelper.getBoolean("pref:ctrl:ergo");
    }

    /**
     * Multiplies the selected tab's icon by white; the tab must already have an icon, or getIcon
     * returns null and this throws.
     */
    public final void tintSelectedTab() {
        final TabLayout tabLayout = this.tabLayout;
        tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).getIcon().setColorFilter(
            ContextCompat.getColor(requireContext(), R.color.white),
            PorterDuff.Mode.MULTIPLY
        );
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each with its own feedback:
     * verifying in progress, no Wi-Fi, no default receptor (offers the config dialog), receptor
     * offline (offers to verify). True is returned only when all pass, and every command path
     * calls this first.
     */
    public final boolean checkControlReady() {
        if (verifying) {
            DialogToastUtil.toastLong(R.string.control_verifying);
            return false;
        } else if (!DialogToastUtil.isWifiConnected(requireActivity())) {
            DialogToastUtil.toastLong(R.string.wifiout_toast);
            return false;
        } else {
            final Receptor receptor = SkyRemote.getDefaultReceptor();
            if (receptor == null) {
                final View configView = requireActivity()
                    .getLayoutInflater()
                    .inflate(R.layout.control_config_dialog, null);
                final ConfigDialogListener configListener =
                    new ConfigDialogListener(this);
                DialogToastUtil.showMessageDialog(
                    requireActivity(),
                    R.string.title_info,
                    configView,
                    "Cancelar",
                    null,
                    "Configurar",
                    configListener,
                    2
                );
                return false;
            } else if (!receptor.online) {
                DialogToastUtil.showMessageDialog(
                    requireActivity(),
                    R.string.title_info,
                    R.string.content_verify,
                    "No",
                    null,
                    "Sí",
                    new UdnResetListener(this),
                    2
                );
                return false;
            }
            return true;
        }
    }

    @Override
    public final void onCreateOptionsMenu(
        final Menu menu,
        final MenuInflater inflater
    ) {
        // The control_v1 menu is used only when interactiveMode and dialogShowing are both true;
        // every other combination gets the control menu.
        int menuId = interactiveMode && DialogToastUtil
            .dialogShowing
            ? R.menu.control_v1
            : R.menu.control;
        inflater.inflate(menuId, menu);
        final AppCompatActivity activity =
            (AppCompatActivity) requireActivity();
        final ActionBar actionBar = activity.getSupportActionBar();
        final Receptor receptor = SkyRemote.getDefaultReceptor();
        // The title depends only on the default receptor: a receptor with flagExtended gives "SKY
        // Ultra", while no receptor or one without the flag gives "SKY+HD".
        actionBar.setTitle(
            receptor != null && receptor.flagExtended ? "SKY Ultra" : "SKY+HD"
        );
    }

    @Override
    public final View onCreateView(
        final LayoutInflater inflater,
        final ViewGroup container,
        final Bundle savedInstanceState
    ) {
        // The preference is re-read on every view creation, so a detach and attach picks up a
        // changed mode. Example: interactiveMode on with an extended receptor gives
        // hmc_control_fragment; on with no receptor gives control_tablet_layout in ergonomic mode,
        // else control_fragment; off always gives fragment_interactive_control.
        interactiveMode = PrefsHelper.getBoolean("pref:ctrl:v1");
        final Receptor receptor = SkyRemote.getDefaultReceptor();
        final int layout;
        if (!interactiveMode || receptor == null || !receptor.flagExtended) {
            if (interactiveMode) {
                layout = isErgonomicMode()
                    ? R.layout.control_tablet_layout
                    : R.layout.control_fragment;
            } else {
                layout = R.layout.fragment_interactive_control;
            }
        } else {
            layout = R.layout.hmc_control_fragment;
        }
        return inflater.inflate(layout, container, false);
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The static reference is refreshed on each view creation, so it always points at the
        // fragment that most recently built its view.
        instance = new WeakReference<>(this);
        setHasOptionsMenu(true);
        if (interactiveMode) {
            final int[] buttonIds = SkyRemote.buttonIds;
            // Exactly 47 entries of SkyRemote.buttonIds are visited. Ids with no view in the
            // chosen layout are skipped, because the layouts differ in which keys they contain.
            for (int i = 0; i < 47; i++) {
                final View keyBtnView = view.findViewById(buttonIds[i]);
                if (keyBtnView != null) {
                    keyBtnView.setOnClickListener(this);
                }
            }

            // The favorites list is built only in ergonomic mode, and only when the layout
            // contains the list view.
            if (isErgonomicMode()) {
                favoritesAdapter = new FavoritesAdapter(
                    new ContentListener() {
                        @Override
                        public final void onItemClick(
                            int position,
                            final Object itemObj
                        ) {
                            // A tapped favorite tunes to its channelNumber, but only after the
                            // same readiness checks a key press goes through.
                            Channel pulsante = (Channel) itemObj;
                            if (checkControlReady()) {
                                SkyRemote.sendCommand(
                                    ControlFragment.this,
                                    "tune",
                                    pulsante.channelNumber
                                );
                            }
                        }
                    },
                    null,
                    this
                );
                favoritesAdapter.enabled = true;
                final ListView listView = view.findViewById(R.id.listViewFavoritesControl);
                if (listView != null) {
                    listView.setAdapter(favoritesAdapter);
                }
            }
        } else {
            // The two checks below fail fast with a message when the layout does not put the sheet
            // inside a CoordinatorLayout with a BottomSheetBehavior.
            final View bottomSheet = view.findViewById(R.id.bottom_sheet_linear);
            final ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
            if (!(layoutParams instanceof CoordinatorLayout.LayoutParams)) {
                throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
            }
            final CoordinatorLayout.Behavior behavior =
                ((CoordinatorLayout.LayoutParams) layoutParams).getBehavior();
            if (!(behavior instanceof BottomSheetBehavior)) {
                throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
            }
            bottomSheetBehavior = (BottomSheetBehavior) behavior;
            // With dialogShowing true, only the recordings and main sections are looked up, and no
            // pager, tabs or sheet callback are set up. keypadSection, bottomSheetPager and
            // tabLayout then stay null.
            if (DialogToastUtil.dialogShowing) {
                this.recordingsSection = (RecordingsListFragment) FragmentLookup.findFragment(
                    RecordingsListFragment.class,
                    R.id.control_section_recordings,
                    this
                );
                this.mainSection = (VoiceControlFragment) FragmentLookup.findFragment(
                    VoiceControlFragment.class,
                    R.id.control_section_main,
                    this
                );
            } else {
                // Keypad
                this.keypadSection = (KeypadSection) FragmentLookup.findFragment(
                    KeypadSection.class,
                    R.id.control_section_keypad,
                    this
                );

                // Recording
                this.recordingsSection = (RecordingsListFragment) FragmentLookup.findFragment(
                    RecordingsListFragment.class,
                    R.id.control_section_recordings,
                    this
                );

                // Main
                this.mainSection = (VoiceControlFragment) FragmentLookup.findFragment(
                    VoiceControlFragment.class,
                    R.id.control_section_main,
                    this
                );

                // BottomSheetPager
                this.bottomSheetPager = view.findViewById(R.id.bottom_sheet_pager);
                // The adapter does not create pages; it returns views that already exist in this
                // fragment's layout. The keypad and recordings views must therefore be present
                // before the pager asks for them.
                this.bottomSheetPager.setAdapter(new SectionPagerAdapter());

                // TabLayout
                this.tabLayout = view.findViewById(R.id.bottom_sheet_tab_layout);
                // false is passed so the pager adapter does not drive the tab list; the icons are
                // set on the two tabs right after.
                this.tabLayout.setupWithViewPager(bottomSheetPager, false);
                // The gesture recognizer's id goes into the pager's excludedIds set.
                bottomSheetPager.excludedIds.add(R.id.gesture_recognizer);
                this.tabLayout
                    .getTabAt(0)
                    .setIcon(tabIcons[0]);
                this.tabLayout
                    .getTabAt(1)
                    .setIcon(tabIcons[1]);
                TabLayout tabLayout = this.tabLayout;
                if (tabLayout != null) {
                    // The null check is kept although tabLayout was just dereferenced above.
                    tabLayout.addOnTabSelectedListener(new TabSelectionListener(this));
                }

                // BottomSheetBehavior
                bottomSheetBehavior.setBottomSheetCallback(new SheetStateCallback(this));
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Portrait is forced only outside dialogShowing mode; onPause undoes it unless a version
        // switch is in progress.
        if (!DialogToastUtil.dialogShowing) {
            requireActivity().setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            );
        }
        // Without Wi-Fi only a 10-second toast is shown and no connection test runs; with Wi-Fi,
        // SkyRemote.testConnection reports back through this fragment as its listener.
        if (!DialogToastUtil.isWifiConnected(requireActivity())) {
            DialogToastUtil.showToast(R.string.wifiout_toast, 10000L, true);
        } else {
            SkyRemote.testConnection(this);
        }
        // The favorites list is refreshed on return, and only when it was built in ergonomic
        // interactive mode.
        if (interactiveMode && isErgonomicMode()) {
            if (favoritesAdapter != null) {
                favoritesAdapter.notifyDataSetChanged();
            }
        }
        // Resumes the UPnP registry that onPause paused, if the service has connected by now.
        if (serviceBinder != null) {
            serviceBinder.getRegistry().resume();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The connection object doubles as an already-bound flag, so later onStart calls do not
        // bind again; only onDestroy unbinds.
        if (serviceConnection != null) {
            return;
        }

        // Configurar serviceConnection
        serviceConnection = new ServiceConnection() {
            @Override
            public final void onServiceConnected(
                final ComponentName name,
                final IBinder service
            ) {
                serviceBinder = (AndroidUpnpService) service;
            }

            @Override
            public final void onServiceDisconnected(final ComponentName name) {
                serviceBinder = null;
            }
        };

        // Binding and unbinding both go through App.instance rather than the activity.
        Intent intent = new Intent(App.instance, BrowserUpnpService.class);
        App.instance.bindService(
            intent,
            serviceConnection,
            Context.BIND_AUTO_CREATE
        );
    }

    @Override
    public final void handleBackPress() {
        // In interactiveMode the fragment ignores back presses. Otherwise an expanded sheet is
        // collapsed first, and only a sheet in any other state dismisses extraSection.
        if (interactiveMode) {
            return;
        }
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            collapseBottomSheet();
        } else {
            extraSection.dismiss();
        }
    }

    @Override
    public final void collapseBottomSheet() {
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    @Override
    public final boolean hasBackAction() {
        // Mirrors handleBackPress: back is claimed only outside interactiveMode, and only while
        // the sheet is expanded or extraSection is showing.
        return !interactiveMode && (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED || (extraSection != null && extraSection.isVisible()));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // In dialogShowing mode the banner is detached from the host activity. Otherwise the
        // orientation lock from onResume is released, except during a version switch.
        if (DialogToastUtil.dialogShowing) {
            ((BaseActivity) this.requireActivity()).attachBanner(null);
        } else if (!switchingVersion) {
            requireActivity().setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            );
        }
        // Cleared on every pause, so the flag covers only the single pause caused by the switch.
        switchingVersion = false;
        if (serviceBinder != null) {
            serviceBinder.getRegistry().pause();
        }
    }

    @Override
    public final void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Detach and attach rebuild the view so onCreateView can choose the ergonomic layout again
        // for the new configuration; no other mode is rebuilt.
        if (isErgonomicMode() && interactiveMode) {
            FragmentManager fragmentManager2 = getFragmentManager();
            FragmentTransaction transaction = fragmentManager2.beginTransaction();
            transaction.detach(this);
            transaction.attach(this);
            transaction.commit();
        }
    }

    @Override
    public final void onPrepareOptionsMenu(final Menu menu) {
        MenuItem versionItem = menu.findItem(R.id.action_version);
        if (versionItem != null) {
            // The version item shows the current mode: interactive when interactiveMode is on,
            // otherwise ergonomic or classic depending on isErgonomicMode.
            if (interactiveMode) {
                versionItem.setTitle(R.string.remote_interactive);
                versionItem.setIcon(R.drawable.ic_action_tune);

            } else {
                if (isErgonomicMode()) {
                    versionItem.setIcon(R.drawable.ic_remote_ergonomic)
                        .setTitle(R.string.remote_ergonomic);
                } else {
                    versionItem.setIcon(R.drawable.ic_remote_classic)
                        .setTitle(R.string.remote_classic);
                }
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        int itemId = item.getItemId();
        // Help is handled here; any item other than help or version returns false and is left to
        // other handlers.
        if (itemId == R.id.action_help) {
            final Context context = this.requireActivity();
            DialogToastUtil.showAlertDialog(
                context,
                R.string.control_title,
                R.attr.actionAboutIcon,
                context.getString(R.string.control_help),
                0,
                null
            );
            return true;
        }
        if (itemId != R.id.action_version) {
            return false;
        }
        // The new mode is saved before the rebuild, because onCreateView reads it back from the
        // preference.
        interactiveMode = !interactiveMode;
        PrefsHelper.putBoolean("pref:ctrl:v1", interactiveMode);
        // Child sections are removed through the child manager and their fields cleared, so the
        // rebuilt view looks up new ones. The keypad is removed only outside dialogShowing mode,
        // matching when onViewCreated looks it up.
        FragmentManager fragmentManager1 = getChildFragmentManager();
        FragmentTransaction removeTransaction = fragmentManager1.beginTransaction();
        if (this.mainSection != null) {
            removeTransaction.remove(this.mainSection);
        }
        if (this.recordingsSection != null) {
            removeTransaction.remove(this.recordingsSection);
        }
        if (!DialogToastUtil.dialogShowing && this.keypadSection != null) {
            removeTransaction.remove(this.keypadSection);
        }
        if (this.extraSection != null) {
            removeTransaction.remove(this.extraSection);
        }
        removeTransaction.commit();
        this.keypadSection = null;
        this.mainSection = null;
        this.recordingsSection = null;
        this.extraSection = null;
        // Must be set before the detach commits, because that detach pauses the fragment.
        switchingVersion = true;
        FragmentManager fragmentManager2 = getFragmentManager();
        FragmentTransaction addTransaction = fragmentManager2.beginTransaction();
        addTransaction.detach(this);
        // SwitchCallback runs once the detach has been committed, and is handed this fragment and
        // the value 7.
        addTransaction.runOnCommit(new SwitchCallback(this, 7));
        addTransaction.commit();
        return true;
    }

    @Override
    public void onClick(View view1) {
        if (!checkControlReady()) {
            return;
        }
        // Extended receptors look the view id up in keyCodes, others in commandNames. An id
        // missing from the chosen map sends nothing. getDefaultReceptor is non-null here because
        // checkControlReady returned true.
        final boolean hasFlagExtended = SkyRemote.getDefaultReceptor().flagExtended;
        String cmdName;
        if (hasFlagExtended) {
            cmdName = (String) SkyRemote.keyCodes.get(view1.getId());
        } else {
            cmdName = (String) SkyRemote.commandNames.get(view1.getId());
        }
        if (cmdName == null) {
            return;
        }
        // pressKey receives the view id, not the looked-up name; the lookup only decides whether
        // anything is sent.
        SkyRemote.pressKey(view1.getId(), this);
    }

    @Override
    public final void onFailure() {
        // Called through SkyRemote.ResultListener. It offers verification only when no
        // verification is running and a default receptor exists, using the same dialog as
        // checkControlReady's offline case.
        if (!verifying && SkyRemote.getDefaultReceptor() != null) {
            DialogToastUtil.showMessageDialog(
                requireActivity(),
                R.string.title_info,
                R.string.content_verify,
                "No",
                null,
                "Sí",
                new UdnResetListener(this),
                2
            );
        }
    }

    /**
     * Progress reports from SkyRemote are ignored.
     */
    @Override
    public final void onProgress(boolean enabled) {
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Shuts the registry down before unbinding. The shutdown is skipped when the service never
        // connected.
        if (serviceBinder != null) {
            serviceBinder.getRegistry().shutdown();
        }
        if (serviceConnection != null) {
            // Unbinds only if onStart created a connection, pairing the single bind made there.
            App.instance.unbindService(serviceConnection);
        }
    }

    /**
     * Runnable that ends a verification: it clears verifying, looks the stored "pref_def_udn"
     * device up in the fragment's UPnP registry and updates the receptor's IP. It holds the
     * fragment weakly and does nothing once the fragment is gone.
     */
    public static final class VerifyTask implements Runnable {

        public WeakReference fragmentRef;

        @Override
        public final void run() {
            final ControlFragment controlFragment;
            try {
                controlFragment = (ControlFragment) fragmentRef.get();
                if (controlFragment != null) {
                    controlFragment.verifying = false;
                    // The host comes from the device's descriptor URL. A device the registry does
                    // not know gives a null host, which shows the failure toast and is still
                    // passed to Receptor.updateIp.
                    final String udn = PrefsHelper.getString("pref_def_udn");
                    final RemoteDevice result = controlFragment.serviceBinder.getRegistry().getRemoteDevice(
                        new Uuid(udn)
                    );
                    final String host = result != null ? result.getIdentity()
                        .getDescriptorURL()
                        .getHost() : null;
                    DialogToastUtil.toastShort(
                        host != null ? R.string.verified_toast : R.string.failverify_toast
                    );
                    Receptor.updateIp(udn, host);
                }
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Pager adapter over two views that already live in the fragment's layout: recordings at
     * position 0 and keypad at position 1.
     */
    public final class SectionPagerAdapter extends androidx.viewpager.widget.PagerAdapter {

        @Override
        public final boolean isViewFromObject(
            final View view,
            final Object object
        ) {
            // instantiateItem returns the page view itself as the key object, so identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public final Object instantiateItem(
            final ViewGroup container,
            final int position
        ) {
            // Each page re-sets its tab's icon and re-tints the selected tab. Any position other
            // than 0 or 1 looks up id 0, which cannot occur while getCount is 2.
            int resourceId;
            switch (position) {
                case 0: {
                    final TabLayout tabLayout = ControlFragment.this.tabLayout;
                    if (tabLayout != null) {
                        tabLayout.getTabAt(position).setIcon(R.drawable.ic_play_box_outline_white_24dp);
                    }
                    tintSelectedTab();
                    resourceId = R.id.control_section_recordings;
                    break;
                }
                case 1: {
                    final TabLayout tabLayout = ControlFragment.this.tabLayout;
                    if (tabLayout != null) {
                        tabLayout.getTabAt(position).setIcon(R.drawable.ic_dialpad_white_24dp);
                    }
                    tintSelectedTab();
                    resourceId = R.id.control_section_keypad;
                    break;
                }
                default:
                    resourceId = 0;
                    break;
            }
            return ControlFragment.this.getView().findViewById(resourceId);
        }

        /**
         * Left empty because the page views belong to the fragment's layout; removing them would
         * lose them for the next instantiateItem.
         */
        @Override
        public final void destroyItem(
            final ViewGroup container,
            final int position,
            final Object item
        ) {
        }

        @Override
        public final CharSequence getPageTitle(final int position) {
            return null;
        }

        @Override
        public final int getCount() {
            // Fixed at two pages, matching the two tabs and tabIcons.
            return 2;
        }
    }
}
