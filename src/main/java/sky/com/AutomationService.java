package sky.com;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import sky.com.utils.workmanager.workers.NetworkWorker;

/**
 * At start, sends the bookings kept while the receptor could not be reached (NetworkWorker), once
 * the network is up.
 */
public final class AutomationService {

    public static void syncStartup() {
        try {
            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(NetworkWorker.class)
                    .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                    .build();
            WorkManager.getInstance(App.instance).enqueueUniqueWork("pending_bookings", ExistingWorkPolicy.KEEP, request);
        } catch (IllegalStateException ignored) {
            // WorkManager is not set up in this process.
        }
    }
}
