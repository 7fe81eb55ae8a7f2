/*
 * Builds a settings screen whose rows are kept, removed or wired according to App.flags and to
 * whether a valid session exists. onViewCreated prunes and binds the rows, and bindNavItem records
 * each checkable nav row in navItems. navigateTo opens the matching child page in the detail
 * container, and updateNavChecked then marks that row. currentNavId reads back which page is
 * showing, so navigation never reopens the current one. A hidden statement row is revealed by a
 * tap sequence tracked in tapCount, lastTapTime and statementUnlocked, which onActivityResult and
 * onResume also reset. Most methods look views up through getView(), so they need the fragment's
 * view to exist.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.Date;
import java.util.Map;
import java.util.Objects;

import sky.com.App;
import sky.com.base.SEL;
import sky.com.model.GuideCache;
import sky.com.skyservices.SKYServicesActivity;
import sky.com.ui.CheckableLinearLayout;

public class PreferencesFragment extends Fragment {
    /**
     * Hidden each time the view is created and re-hidden by onActivityResult; the tap listener or
     * updateNavVisibility can show it.
     */
    public View statementView;
    public View defaultReceptorView;

    /**
     * Counts presses toward the 15-tap unlock. Because the count starts at 0, the first press
     * always yields 1 whether or not it comes within 500 ms of lastTapTime.
     */
    public int tapCount = 0;
    public Date lastTapTime = new Date();
    /**
     * Gates nav_statement in updateNavVisibility, and stops further tap counting once it is true.
     */
    public boolean statementUnlocked = false;

    // Navigation items which can show a checked state
    public final SparseArray<Checkable> navItems = new SparseArray<Checkable>();
    /**
     * Shared by every bound nav row; the clicked view's id is the nav id handed to navigateTo.
     */
    public final View.OnClickListener navClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            navigateTo(v.getId());
        }
    };

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cloning the inflater onto a ContextThemeWrapper applies preferences_theme to this layout
        // without changing the activity's theme. attachToRoot is false because the fragment
        // manager adds the view itself.
        LayoutInflater themedInflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), sky.com.R.style.preferences_theme));
        return themedInflater.inflate(sky.com.R.layout.prefs_fragment, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        final SharedPreferences prefs = PrefsHelper.getPreferences(getActivity());
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            String key = entry.getKey();
            String value = Objects.toString(entry.getValue());
        }


        // Hidden up front whatever the flags are, so the row stays out of sight until it is
        // unlocked.
        statementView = ((View)view.findViewById(sky.com.R.id.nav_statement));
        statementView.setVisibility(View.GONE);
        // The session rows exist only under notTabletOrMexico; otherwise the session label and
        // session prefs container are removed, and the user and register rows are never bound.
        if(App.flags.notTabletOrMexico) {
            bindNavItem(sky.com.R.id.nav_user, navClickListener);
            bindNavItem(sky.com.R.id.nav_register, navClickListener);

            // With dialogShowing set, the ppvh and statement rows are each bound or removed
            // according to their own flag; without it, both are removed.
            if (DialogToastUtil.dialogShowing) {
                if(App.flags.ppvEnabled) {
                    bindNavItem(sky.com.R.id.nav_ppvh, navClickListener);
                } else {
                    DialogToastUtil.removeFromParent(view.findViewById(sky.com.R.id.nav_ppvh));
                }

                if(App.flags.statementEnabled) {
                    bindNavItem(sky.com.R.id.nav_statement, navClickListener);
                    // Tapping the session label 15 times in quick succession reveals the statement entry
                    ((View) view.findViewById(sky.com.R.id.session_label)).setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // Only presses count, and none once the row is unlocked. Example:
                            // presses 300 ms apart keep counting up, while a 600 ms gap resets the
                            // count so that press becomes tap 1. Returning false leaves the touch
                            // unconsumed.
                            if (event.getAction() == MotionEvent.ACTION_DOWN && !statementUnlocked) {
                                Date now = new Date();
                                long diff = now.getTime() - lastTapTime.getTime();
                                if (diff > 500) tapCount = 0;
                                tapCount++;
                                lastTapTime = now;

                                if (tapCount == 15) {
                                    statementUnlocked = true;
                                    statementView.setVisibility(View.VISIBLE);
                                }
                            }

                            return false;
                        }
                    });
                } else {
                    DialogToastUtil.removeFromParent(view.findViewById(sky.com.R.id.nav_statement));
                }

                // After the removals above, a container left holding one child or none is removed
                // as well.
                ViewGroup mainNavContainer = (ViewGroup) view.findViewById(sky.com.R.id.account_options_container);
                if(mainNavContainer != null && mainNavContainer.getChildCount() <= 1) {
                    DialogToastUtil.removeFromParent(mainNavContainer);
                }
            } else {
                DialogToastUtil.removeFromParent(view.findViewById(sky.com.R.id.nav_ppvh));
                DialogToastUtil.removeFromParent(view.findViewById(sky.com.R.id.nav_statement));
            }

            // Runs after binding, so labels and visibility are applied to whichever rows remain
            // for the current session state.
            updateNavVisibility();
        } else {
            DialogToastUtil.removeFromParent(view.findViewById(sky.com.R.id.session_label));
            DialogToastUtil.removeFromParent(view.findViewById(sky.com.R.id.session_prefs_container));
        }

        // The service row needs notMexico and the country row needs isMexico. Both show
        // GuideCache.getPlanName and open the services screen only when there is no valid session.
        if(App.flags.notMexico) {
            updateServiceRow();
        } else {
            DialogToastUtil.removeFromParent(getView().findViewById(sky.com.R.id.pref_service));
        }

        if(App.flags.isMexico) {
            View countryRowView = getView().findViewById(sky.com.R.id.pref_country);
            DialogToastUtil.setViewContent(countryRowView.findViewById(sky.com.R.id.selected_country), GuideCache.getPlanName());
            // With a session the title is greyed and no click listener is attached, so the row
            // can't open the services screen.
            if(SEL.hasValidSession(getActivity())) {
                TextView txtView = ((TextView)countryRowView.findViewById(sky.com.R.id.pref_country_title));
                txtView.setTextColor(Color.GRAY);
            } else {
                view.findViewById(sky.com.R.id.pref_country).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getActivity(), SKYServicesActivity.class).putExtra("willChangeService", true));
                    }
                });
            }
        } else {
            DialogToastUtil.removeFromParent(getView().findViewById(sky.com.R.id.pref_country));
        }

        // The initial checked state comes from the stored pref_adults value; clicks toggle it and
        // save it through AdultsToggleListener.
        CheckableLinearLayout adultsRow = (CheckableLinearLayout)view.findViewById(sky.com.R.id.pref_adults);
        if(App.flags.adultsEnabled) {
            adultsRow.setChecked(PrefsHelper.getBoolean("pref_adults"));
            adultsRow.setOnClickListener(new AdultsToggleListener());
        } else {
            DialogToastUtil.removeFromParent(adultsRow);
        }

        final LinearLayout hdRow = (LinearLayout)view.findViewById(sky.com.R.id.pref_HD);
        final Switch hdSwitch = (Switch)view.findViewById(sky.com.R.id.pref_HD_switch);

        if(App.flags.showPromo) {
            // With a session the switch only reports whether the stored plan id appears in
            // GuideCache.hdChannelIds; it is disabled and its row dimmed to half opacity.
            if(SEL.hasValidSession(getActivity())) {
                SparseArray availableGuideData = GuideCache.channelsByNumber;
                int currentPlan = PrefsHelper.getInt("pref_epg_sky");
                hdSwitch.setChecked(SkyUtils.contains(GuideCache.hdChannelIds, currentPlan));
                hdSwitch.setEnabled(false);
                hdRow.setAlpha(0.5f);
            } else {
                SparseArray mainData = GuideCache.channelsByNumber;
                int currentPlan = PrefsHelper.getInt("pref_epg_sky");
                boolean isHdPlan = SkyUtils.contains(GuideCache.hdChannelIds, currentPlan);
                hdSwitch.setChecked(isHdPlan);

                // Attached after setChecked, so setting the initial state doesn't fire a plan
                // change.
                hdSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        SparseArray mainData = GuideCache.channelsByNumber;
                        // Re-reads the stored plan on each change rather than using the value read
                        // when the view was built.
                        int currentPlan = PrefsHelper.getInt("pref_epg_sky");

                        // Switch between the SD and HD variant of the current plan
                        int newPlan = currentPlan;
                        // Only four plan ids map: turning the switch on moves 5 to 9 and 3 to
                        // 1009, and turning it off moves them back. Any other plan leaves newPlan
                        // equal to currentPlan, so nothing is requested.
                        if(isChecked) {
                            if(currentPlan == 5) {
                                newPlan = 9;
                            } else if(currentPlan == 3) {
                                newPlan = 1009;
                            }
                        } else {
                            if(currentPlan == 9) {
                                newPlan = 5;
                            } else if(currentPlan == 1009) {
                                newPlan = 3;
                            }
                        }

                        if(newPlan != currentPlan) {
                            // An indeterminate, cancelable progress dialog is passed to
                            // BookingRemoveCallback along with this fragment while
                            // GuideCache.changePlan runs.
                            final ProgressDialog progress = ProgressDialog.show(getActivity(), "", "Cargando...", true, true);
                            GuideCache.changePlan(getActivity(), newPlan, new BookingRemoveCallback(PreferencesFragment.this, progress), false, false);
                        }
                    }
                });
            }
        } else {
            DialogToastUtil.removeFromParent(hdRow);
        }

        if(App.flags.controlEnabled) {
            // Assigned only when controlEnabled. onResume reads defaultReceptorView only under the same
            // flag.
            defaultReceptorView = view.findViewById(sky.com.R.id.default_receptor);
            this.bindNavItem(sky.com.R.id.nav_receptors, navClickListener);
        } else {
            DialogToastUtil.removeFromParent(view.findViewById(sky.com.R.id.receptor_list_label));
            DialogToastUtil.removeFromParent(view.findViewById(sky.com.R.id.receptor_list));
        }

        // The empty-cache rows are removed under every flag combination.
        DialogToastUtil.removeFromParent(view.findViewById(sky.com.R.id.action_emptyCache_label));
        DialogToastUtil.removeFromParent(view.findViewById(sky.com.R.id.action_emptyCache));

        Bundle bundle = this.getArguments();
        // The userinfo argument opens the user page straight away, and navigateTo marks its nav
        // row as checked.
        if(bundle != null && bundle.getBoolean("userinfo")) {
            navigateTo(sky.com.R.id.nav_user);
        }


        // The label may be absent, so the touch listener is attached only when the view is found.
        if(view.findViewById(sky.com.R.id.receptor_list_label) != null) {
            view.findViewById(sky.com.R.id.receptor_list_label).setOnTouchListener(new ReceptorTouchListener(this));
        }

        // The lease time is read here on each view creation and again in onResume.
        updateLeaseTime();
    }

    /**
     * Derives the active nav id from the child fragment in the detail container, mapping to the
     * user, ppvh, receptors or register row; any other fragment, or none, gives 0.
     */
    public final int currentNavId() {
        Object objCurFrag = getChildFragmentManager().findFragmentById(sky.com.R.id.detail);
        Objects.toString(objCurFrag);
        if (objCurFrag instanceof UserInfoFragment) {
            return sky.com.R.id.nav_user;
        }
        if (objCurFrag instanceof PpvFragment) {
            return sky.com.R.id.nav_ppvh;
        }
        if (objCurFrag instanceof ReceptorsFragment) {
            return sky.com.R.id.nav_receptors;
        }
        if (objCurFrag instanceof PreRegistrationFragment) {
            return sky.com.R.id.nav_register;
        }
        else { return 0; }
    }

    /**
     * Opens the page for id unless it is already showing, then marks its nav row. An id with no
     * page, such as 0, returns before updateNavChecked and leaves the check marks as they were.
     */
    public final void navigateTo(int id) {
        // Don't reselect current nav
        int navId = currentNavId();
        if (id == navId) { return; }

        navId = id;
        if (navId == sky.com.R.id.nav_user) {
            UserInfoFragment.open(this);
        } else if (navId == sky.com.R.id.nav_ppvh) {
            BaseActionFragment.showIn(PpvFragment.class, this, null, 0);
        } else if (navId == sky.com.R.id.nav_statement) {
            BaseActionFragment.showIn(AccountStatementFragment.class, this, null, 0);
        } else if (navId == sky.com.R.id.nav_receptors) {
            BaseActionFragment.showIn(ReceptorsFragment.class, this, null, 0);
        } else if (navId == sky.com.R.id.nav_register) {
           PreRegistrationFragment.showDialog(null, this);
        } else {
            return;
        }

        updateNavChecked(id);
    }

    /**
     * Checks exactly the navItems entry whose key equals navChecked and unchecks the rest; an id
     * that is not in navItems, such as 0, unchecks all of them.
     */
    public final void updateNavChecked(int navChecked) {
        int index = 0;
        while(true) {
            if (index >= navItems.size()) {
                return;
            }
            navItems.valueAt(index).setChecked(navChecked == navItems.keyAt(index));
            index++;
        }
    }

    /**
     * Needs getView(). A missing view gets no listener, and only Checkable rows go into navItems,
     * so plain views are clickable but never show a checked state. Binding the same id again
     * replaces its entry.
     */
    public final void bindNavItem(int itemId, View.OnClickListener listener) {
        View nav = getView().findViewById(itemId);
        if (nav != null) {
            nav.setOnClickListener(listener);
        }
        if (nav instanceof Checkable) {
            navItems.append(itemId, (Checkable) nav);
        }
    }

    public final void updateLeaseTime() {
        // Looked up through the activity rather than this fragment's view; when the view is absent
        // the method does nothing.
        final TextView txtLeaseTime = (TextView)getActivity().findViewById(sky.com.R.id.dhcp_lease_time);
        if (txtLeaseTime != null) {
            WifiManager wifiManager = (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            DhcpInfo dhcp = wifiManager.getDhcpInfo();
            if (dhcp != null) {
                int leaseDuration = dhcp.leaseDuration;
                // A non-positive lease duration, or no DhcpInfo at all, clears the text instead of
                // showing a number.
                txtLeaseTime.setText(leaseDuration > 0 ? String.valueOf(leaseDuration) : "");
            } else {
                txtLeaseTime.setText("");
            }
        }
    }

    /**
     * Shows the current plan name in the service row. With a valid session the title is greyed and
     * the row disabled; otherwise a click opens the services activity with willChangeService set.
     */
    public final void updateServiceRow() {
        final View servicesView = getView().findViewById(sky.com.R.id.pref_service);
        DialogToastUtil.setViewContent(servicesView.findViewById(sky.com.R.id.selected_service), GuideCache.getPlanName());
        if (SEL.hasValidSession(getActivity())) {
            ((TextView) servicesView.findViewById(sky.com.R.id.pref_service_title)).setTextColor(Color.GRAY);
            servicesView.setEnabled(false);
        } else {
            servicesView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), SKYServicesActivity.class).putExtra("willChangeService", true));
                }
            });
        }
    }

    public final void updateNavVisibility() {
        // Rows follow the session: the user row reads prefs_nav_user with a session and login
        // without one, ppvh needs a session, statement needs a session and statementUnlocked, and
        // register needs no session plus registerEnabled.
        boolean hasValidSession = SEL.hasValidSession(getActivity());

        String loginNavLabel = getString(hasValidSession ? sky.com.R.string.prefs_nav_user : sky.com.R.string.login);
        DialogToastUtil.setViewContent(getView().findViewById(sky.com.R.id.nav_user), loginNavLabel);
        DialogToastUtil.setVisibleIf(getView().findViewById(sky.com.R.id.nav_ppvh), hasValidSession);
        DialogToastUtil.setVisibleIf(getView().findViewById(sky.com.R.id.nav_statement), hasValidSession && statementUnlocked);
        DialogToastUtil.setVisibleIf(getView().findViewById(sky.com.R.id.nav_register), !hasValidSession && App.flags.registerEnabled);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 15 is handled here; every other code goes to the superclass.
        if (requestCode == 15) {
            // On RESULT_OK the session rows are refreshed, the user page is opened, and the
            // statement row is re-locked and hidden. Any other result resets the check marks to
            // the page actually showing.
            if (resultCode == Activity.RESULT_OK) {
                updateNavVisibility();
                updateServiceRow();
                navigateTo(sky.com.R.id.nav_user);
                statementUnlocked = false;
                statementView.setVisibility(View.GONE);
                return;
            }
            updateNavChecked(currentNavId());
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // With controlEnabled and no dialogShowing, the cached default receptor is cleared before
        // it is fetched again. No receptor hides the row; otherwise a connection test reports back
        // through SessionCallback2.
        if(App.flags.controlEnabled) {
            if(!DialogToastUtil.dialogShowing) {
                SkyRemote.defaultReceptor = null;
                if(SkyRemote.getDefaultReceptor() == null) {
                    defaultReceptorView.setVisibility(View.GONE);
                } else {
                    SkyRemote.testConnection(new SessionCallback2(this));
                }
            }
        }

        // statementUnlocked ends true with no session, or with a session when dialogShowing is
        // false. With a session and dialogShowing set, it follows whether statementView is
        // visible. updateNavVisibility isn't called here, so the new value takes effect only when
        // it next runs.
        if(SEL.hasValidSession(this.getActivity())) {
            if (!DialogToastUtil.dialogShowing) {
                statementUnlocked = true;
            } else {
                if (!DialogToastUtil.dialogShowing) {
                    statementUnlocked = false;
                } else {
                    statementUnlocked = statementView.getVisibility() == View.VISIBLE;
                }
            }
        } else {
            statementUnlocked = true;
        }

        updateLeaseTime();
    }
}
