package sky.com;

import sky.com.model.Receptor;
import unnamed.PendingSync;
import unnamed.SkyRemote;
import unnamed.SyncSettings;

/**
 * At start, sends the favourite-channel changes kept while the receptor could not be reached.
 */
public final class CertificationService {

    public static void syncStartup() {
        final Receptor receptor = SkyRemote.getDefaultReceptor();
        if (receptor == null || receptor.hmcId == null) {
            return;
        }
        SyncSettings.executor.execute(new Runnable() {
            @Override
            public void run() {
                PendingSync.syncPending("favorites", receptor.hmcId, null);
            }
        });
    }
}
