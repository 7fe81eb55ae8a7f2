/*
 * Keeps one shared instance that remembers whether the app holds two permissions. Each check asks
 * the Context only on its first call and stores the answer in a Boolean field. From then on it
 * returns the stored value.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.ArrayDeque;

public final class MessagingPermissionCache {

    public static MessagingPermissionCache instance;

    public String name = null;

    /**
     * Null means not yet checked; once set, later calls ignore their Context and any later change
     * to the grant.
     */
    public Boolean wakeLockGranted = null;

    public Boolean networkStateGranted = null;

    public final ArrayDeque queue = new ArrayDeque();

    public static synchronized MessagingPermissionCache getInstance() {
        MessagingPermissionCache messagingPermissionCache;
        // The method and the block both lock the class, so concurrent first calls still create
        // only one instance.
        synchronized (MessagingPermissionCache.class) {
            if (instance == null) {
                instance = new MessagingPermissionCache();
            }
            messagingPermissionCache = instance;
        }
        return messagingPermissionCache;
    }

    public final boolean checkNetworkStatePermission(Context context) {
        if (this.networkStateGranted == null) {
            // checkCallingOrSelfPermission returns 0, PERMISSION_GRANTED, when the permission is
            // held.
            this.networkStateGranted = Boolean.valueOf(context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0);
        }
        if (!this.networkStateGranted.booleanValue()) {
            Log.isLoggable("FirebaseMessaging", 3);
        }
        return this.networkStateGranted.booleanValue();
    }

    public final boolean checkWakeLockPermission(Context context) {
        if (this.wakeLockGranted == null) {
            this.wakeLockGranted = Boolean.valueOf(context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == 0);
        }
        if (!this.wakeLockGranted.booleanValue()) {
            Log.isLoggable("FirebaseMessaging", 3);
        }
        return this.wakeLockGranted.booleanValue();
    }
}
