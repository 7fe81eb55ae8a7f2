package unnamed;

import android.app.Activity;

import sky.com.SKYLauncherActivity;
import sky.com.base.SEL;

/**
 * Activates the signed-in household on the receptor service (HmcApiClient.activate, which keeps the
 * token) in the background, trying up to attempts times, then lets the launcher go on.
 */
public final class ActivationTask implements Runnable {
    public final Activity activity;
    public final int attempts;

    public ActivationTask(Activity activity, int attempts) {
        this.activity = activity;
        this.attempts = attempts;
    }

    @Override
    public final void run() {
        String householdId = SEL.getAccountNumber(activity);
        HmcApiClient client = new HmcApiClient(activity);
        for (int i = 0; i < attempts && householdId != null; i++) {
            HmcApiClient.ApiResponse response = client.activate(householdId);
            if (response != null && response.body != null || "HMC_NOT_ALLOWED".equals(PrefsHelper.getString("pref_s_hmc_activation_token"))) {
                break;
            }
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity instanceof SKYLauncherActivity) {
                    ((SKYLauncherActivity) activity).pendingSteps.remove(3);
                    ((SKYLauncherActivity) activity).proceedToServices();
                }
            }
        });
    }
}
