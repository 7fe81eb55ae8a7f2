/*
 * Decides where each launch goes. It forwards reminder extras, sends outdated versions to the
 * update screen, routes push messages and registration or password-reset links, and takes users
 * with a positive pref_epg_sky straight to the guide. Otherwise it shows the region's service
 * picker, whose buttons in onClick start login or registration, or set a plan and close. Login is
 * started for result with request code 15, and onActivityResult opens the guide when it succeeds.
 */
package sky.com.skyservices;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import java.util.concurrent.ScheduledExecutorService;

import sky.com.App;
import sky.com.R;
import sky.com.SKYGuideActivity;
import sky.com.SKYGuideBaseActivity;
import sky.com.base.SEL;
import sky.com.model.GuideCache;
import sky.com.notifications.SkyMessagingService;
import sky.com.ui.AppUpdateActivity;

import unnamed.DialogToastUtil;
import unnamed.ModuleConfig;
import unnamed.NotificationStore;
import unnamed.PasswordRecoveryFragment;
import unnamed.PrefsHelper;
import unnamed.PreRegistrationFragment;
import unnamed.NotificationTask;
import unnamed.VersionNumber;

public class SKYServicesActivity extends Activity {
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // -1 is Activity.RESULT_OK, so a cancelled login leaves the user on this screen.
        if (requestCode == 15 && resultCode == -1) {
            startActivity(new Intent(this, SKYGuideActivity.class));
        }
    }

    public void onClick(View view) {
        boolean isNotMexico;
        int service = 0;
        // Login and registration keep the picker open; any other view, including an unknown id,
        // ends in finish().
        switch (view.getId()) {
            case R.id.nav_login:
                SEL.openForResult(15, this);
                return;
            case R.id.nav_register:
                PreRegistrationFragment.showDialog(null, this);
                return;
            default:
                // Each service button maps to a plan code for GuideCache.changePlan, and some
                // buttons share a code.
                switch (view.getId()) {
                    case R.id.service1:
                        isNotMexico = App.regionCheck.isNotMexico;
                        service = 7;
                        break;
                    case R.id.service2:
                        isNotMexico = App.regionCheck.isNotMexico;
                        service = 8;
                        break;
                    case R.id.service3:
                        isNotMexico = App.regionCheck.isNotMexico;
                        service = 9;
                        break;
                    case R.id.service4:
                        isNotMexico = App.regionCheck.isNotMexico;
                        service = 1009;
                        break;
                    case R.id.service5:
                        isNotMexico = App.regionCheck.isNotMexico;
                        service = 9;
                        break;
                    case R.id.service6:
                        isNotMexico = App.regionCheck.isNotMexico;
                        service = 1009;
                        break;
                    case R.id.service7:
                        isNotMexico = App.regionCheck.isNotMexico;
                        service = 6;
                        break;
                    default:
                        service = 0;
                        break;
                }
                // Code 0, from an unmatched id, skips the plan change but the activity still
                // finishes.
                if (service > 0) {
                    GuideCache.changePlan(this, service, null, false, true);
                }
                finish();
                return;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle extras = getIntent().getExtras();
        // Extras carrying remcode, the key ReminderReceiver uses, are forwarded to the guide
        // activity, and the checks below still run.
        if (extras != null && getIntent().hasExtra("remcode")) {
            Intent intent = new Intent(this, SKYGuideActivity.class);
            intent.putExtras(extras);
            startActivity(intent);
        }
        ScheduledExecutorService scheduledExecutorService = App.executor;
        String minVersion = null;
        try {
            // Reads maavca outside Mexico and maavmx in Mexico; any failure leaves the minimum
            // null, which lets the version check pass.
            minVersion = ModuleConfig.getConfiguration(4).getString(App.regionCheck.isNotMexico ? "maavca" : "maavmx");
        } catch (Exception unused) {
        }
        String currentVersion = null;
        try {
            App app = App.instance;
            // A package version that can't be read also skips the comparison.
            currentVersion = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (Exception unused2) {
        }
        // The update screen opens when both versions are known and the installed one is lower, or
        // when App.isUpdateRequired() is true. In both cases the willChangeService extra must be
        // absent, since that extra bypasses the gate.
        if (((minVersion == null || currentVersion == null || new VersionNumber(currentVersion).compareTo(new VersionNumber(minVersion)) >= 0) && !App.isUpdateRequired()) || getIntent().getBooleanExtra("willChangeService", false)) {
            // google.message_id marks an intent from a Firebase Cloud Messaging notification; with
            // the guide running, the message is dispatched to it and this activity closes.
            if (getIntent().hasExtra("google.message_id") && SKYGuideBaseActivity.activeInstance != null) {
                Bundle extras2 = getIntent().getExtras();
                if (extras2 != null) {
                    SKYGuideBaseActivity.activeInstance.getClass();
                    SKYGuideBaseActivity.dispatchMessage(extras2);
                }
                finish();
                return;
            }
            // A link with a code parameter and a path containing registroindex opens
            // pre-registration on the running guide, or on this activity if there is none, in
            // which case the checks below continue.
            if (getIntent().getData() != null && getIntent().getData().getQueryParameter("code") != null && getIntent().getData().getPath() != null && getIntent().getData().getPath().contains("registroindex")) {
                SKYGuideBaseActivity activeActivity = SKYGuideBaseActivity.activeInstance;
                if (activeActivity != null) {
                    Uri data = getIntent().getData();
                    Bundle bundle2 = new Bundle();
                    bundle2.putParcelable("sel:registration_uri", data);
                    PreRegistrationFragment.showDialog(bundle2, activeActivity);
                    finish();
                    return;
                }
                Bundle bundle3 = new Bundle();
                bundle3.putParcelable("sel:registration_uri", getIntent().getData());
                PreRegistrationFragment.showDialog(bundle3, this);
            }
            // Follows the same pattern for reestablecercon links, which open password recovery
            // under their own bundle key.
            if (getIntent().getData() != null && getIntent().getData().getQueryParameter("code") != null && getIntent().getData().getPath() != null && getIntent().getData().getPath().contains("reestablecercon")) {
                SKYGuideBaseActivity activeActivity2 = SKYGuideBaseActivity.activeInstance;
                if (activeActivity2 != null) {
                    Uri data2 = getIntent().getData();
                    Bundle bundle4 = new Bundle();
                    bundle4.putParcelable("sel:reestablecercon_uri", data2);
                    PasswordRecoveryFragment.openDialog(bundle4, activeActivity2);
                    finish();
                    return;
                }
                Bundle bundle5 = new Bundle();
                bundle5.putParcelable("sel:reestablecercon_uri", getIntent().getData());
                PasswordRecoveryFragment.openDialog(bundle5, this);
            }
            SparseArray channelMap = GuideCache.channelsByNumber;
            // With a positive pref_epg_sky and no running guide, notices for that value are
            // prefetched on a separate thread and the guide starts with this intent's extras and
            // data.
            if (PrefsHelper.getIntPref("pref_epg_sky") > 0 && SKYGuideBaseActivity.activeInstance == null) {
                String noticesTopic = SkyMessagingService.noticesTopic(PrefsHelper.getIntPref("pref_epg_sky"));
                NotificationStore notificationStore = NotificationStore.getInstance();
                PrefetchCallback prefetchCallback = new PrefetchCallback(noticesTopic);
                try {
                    // A failure to start the thread is swallowed so the guide still launches.
                    new Thread(new NotificationTask(notificationStore, noticesTopic, prefetchCallback)).start();
                } catch (Exception unused3) {
                }
                Intent intent2 = new Intent(this, SKYGuideActivity.class);
                Bundle extras3 = getIntent().getExtras();
                if (extras3 != null) {
                    intent2.putExtras(extras3);
                }
                if (getIntent().getData() != null) {
                    intent2.setData(getIntent().getData());
                }
                startActivity(intent2);
                finish();
                return;
            }
            // Reached with no positive pref_epg_sky or with the guide already running; non-Mexico
            // regions get the skycentralamericaservices layout.
            setContentView(App.regionCheck.isNotMexico ? R.layout.skycentralamericaservices_activity : R.layout.skyservices_activity);
            // 0 and 8 are View.VISIBLE and View.GONE, so cancel shows only when pref_epg_sky is
            // positive.
            findViewById(R.id.cancel).setVisibility(PrefsHelper.getIntPref("pref_epg_sky") > 0 ? 0 : 8);
            boolean hasValidSession = SEL.hasValidSession(this);
            // Register and login show only without a valid session and with their App.flags switch
            // on; session_things shows when either call returned true.
            boolean registerVisible = DialogToastUtil.setVisibleIf(findViewById(R.id.nav_register), !hasValidSession && App.flags.registrationEnabled);
            boolean loginVisible = DialogToastUtil.setVisibleIf(findViewById(R.id.nav_login), !hasValidSession && App.flags.notTabletOrMexico);
            DialogToastUtil.setVisibleIf(findViewById(R.id.session_things), registerVisible || loginVisible);
            return;
        }
        startActivity(new Intent(this, AppUpdateActivity.class));
        finish();
    }
}
