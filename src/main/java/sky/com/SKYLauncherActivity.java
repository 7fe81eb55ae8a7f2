/*
 * Launch screen that starts several start-up jobs, records each one as an integer in pendingSteps,
 * and then hands off to SKYServicesActivity. proceedToServices is the only exit. The Wi-Fi test
 * callbacks and a five-second timer call it, and it forwards only when pendingSteps is empty or
 * more than 5000 ms have passed since startTimeMillis.
 */
package sky.com;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import java.util.HashSet;
import java.util.Timer;
import java.util.TimerTask;

import sky.com.base.SEL;
import sky.com.model.GuideCache;
import sky.com.skyservices.SKYServicesActivity;

import unnamed.ActivationTask;
import unnamed.CallbackAdapter;
import unnamed.ConfigCallback;
import unnamed.DialogToastUtil;
import unnamed.LauncherLoader;
import unnamed.MediaCache;
import unnamed.PrefsHelper;
import unnamed.ReferenceTracker;
import unnamed.SkyRemote;

public class SKYLauncherActivity extends Activity {

    public ProgressBar progressBar;
    public final HashSet<Integer> pendingSteps = new HashSet<Integer>();
    public long startTimeMillis;	
	public static final int DEFAULT_STEP = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
 
        // No step has been added yet, so proceedToServices forwards at once. progressBar then
        // stays null, which is why proceedToServices checks it.
        if (SKYGuideBaseActivity.activeInstance != null) {
            proceedToServices();
            return;
        }
        setContentView(R.layout.sky_launcher_activity);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        // The 5000 ms limit in proceedToServices is measured from this moment.
        startTimeMillis = System.currentTimeMillis();

        // While step 0 stays in the set, isEmpty is false, so the time limit is what lets
        // proceedToServices forward.
        pendingSteps.add(DEFAULT_STEP);
        LauncherLoader loader = new LauncherLoader(this);
        MediaCache.load(R.id.cache_app_global_config, null, new ConfigCallback(loader));

        // Step 1 loads guide channels only if pref_epg_sky is positive, the guide cache is empty
        // and storage permission was already requested.
        if (PrefsHelper.getInt("pref_epg_sky") > 0 && GuideCache.isCacheEmpty() && PrefsHelper.getBoolean("pref_permission_storage_requested")) {

            pendingSteps.add(1);
            GuideCache.loadChannels(new CallbackAdapter(SKYLauncherActivity.this), false);	
        }

        if (SEL.hasValidSession(this) && PrefsHelper.getInt("pref_epg_sky") == 15) {
			
            String currentHouseholdId = SEL.getAccountNumber(this);

            // Step 3 runs in a background thread only when the account number is unknown or
            // differs from the stored activated household id, and the token neither starts with
            // "token=" nor equals "HMC_NOT_ALLOWED". For example, a token of "token=abc" skips it.
            if (currentHouseholdId == null || !currentHouseholdId.equals(PrefsHelper.getString("pref:hmc_householdIdActivated"))) {
                String token = PrefsHelper.getString("pref_s_hmc_activation_token");

                if (token == null || (!token.startsWith("token=") && !token.equals("HMC_NOT_ALLOWED"))) {
                    pendingSteps.add(3);
                    new Thread(new ActivationTask(this, 5)).start();
                }
            }
        } 

        if (DialogToastUtil.isWifiConnected(this)) {
            pendingSteps.add(2);
            // onProgress with accepted false leaves step 2 pending, but onFailure clears it.
            SkyRemote.testConnection(new SkyRemote.ResultListener() {
                @Override
                public void onProgress(boolean accepted) {
                    if (accepted) {
                        pendingSteps.remove(2);
                        proceedToServices();
                    }
                }
                @Override
                public void onFailure() {
                    pendingSteps.remove(2);
                    proceedToServices();
                }
            });
        } else {
           // Without Wi-Fi, the default receptor is marked offline, and that state is stored.
           if (SkyRemote.getDefaultReceptor() != null) {
                SkyRemote.getDefaultReceptor().online = false;
                SkyRemote.getDefaultReceptor().save(this);
            } 
        }

        // Timer tasks run off the UI thread, so the call is posted to the main looper.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        proceedToServices();
                    }
                });
            }
        }, 5000);
    }

    // Moves on once all pending start-up steps are done, or after five seconds at most
    public final void proceedToServices() {
        // Once the first forward has called finish(), later callbacks and the timer stop here, so
        // the next screen starts once.
        if (isFinishing()) return;

        if (pendingSteps.isEmpty() || (System.currentTimeMillis() - startTimeMillis) > 5000) {

            if (App.flags.householdActivated && DialogToastUtil.isWifiConnected(this)) {
                if (SkyRemote.getDefaultReceptor() == null || !SkyRemote.getDefaultReceptor().online) {
                    ReferenceTracker.getInstance().start();
                }
            }

            App.refreshSettings(true);
            if (progressBar != null) progressBar.setVisibility(View.INVISIBLE);

            Intent i = new Intent(this, SKYServicesActivity.class);
            Bundle extras = getIntent().getExtras();

            if (getIntent().getData() != null) i.setData(getIntent().getData());
            if (extras != null) i.putExtras(extras);

            startActivity(i);
            finish();
        }
    }
}
