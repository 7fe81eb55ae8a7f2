/*
 * Lazily created process-wide holder of a DRM secure session that turns session status into text
 * messages for an optional Handler. getInstance builds the single instance and registers its
 * SessionStatusReceiver with LocalBroadcastManager. The receiver and checkProximity both report
 * through notifyStatus as a "proximity,session" string. release unregisters the receiver, closes
 * the session and clears the static instance, so a later getInstance builds and registers a fresh
 * one.
 */
package unnamed;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.solvolia.vgdrm.api.security.VGDrmSecureSession;
import com.solvolia.vgdrm.api.security.VGDrmSecureSessionException;

public final class SecureSessionProvider implements SessionController {
    public static SecureSessionProvider instance;
    /**
     * Stays null until assigned from outside; while null, checkProximity does nothing and the
     * receiver forwards no status.
     */
    public VGDrmSecureSession secureSession = null;
    public SessionStatusReceiver statusReceiver;
    public Context context;
    public Handler handler;

    public SecureSessionProvider() {
        this.statusReceiver = new SessionStatusReceiver(this);
    }

    /**
     * Once an instance exists, later contexts are ignored; the filter admits only intents carrying
     * both this action and the status category.
     */
    public static SecureSessionProvider getInstance(Context context) {
        if(instance == null) {
            SecureSessionProvider provider = new SecureSessionProvider();
            provider.context = context;
            IntentFilter intentFilter = new IntentFilter("com.solvolia.vgdrm.action.VGDRM_ACTION_NOTIFCATION");
            intentFilter.addCategory("com.solvolia.vgdrm.security.category.VGDRM_CATEGORY_SECURE_SESSION_STATUS");
            LocalBroadcastManager.getInstance(provider.context).registerReceiver(provider.statusReceiver, intentFilter);
            instance = provider;
        }
        return instance;
    }

    public void release() {
        if(secureSession != null) {
            secureSession.close();
        }
        LocalBroadcastManager.getInstance(this.context).unregisterReceiver(this.statusReceiver);
        if (this.secureSession != null) {
            this.secureSession.close();
            secureSession = null;
        }
        instance = null;
        this.context = null;
        this.secureSession = null;
    }

    @Override
    public void checkProximity() {
        if(secureSession != null) {
            try {
                secureSession.doProximity();
            } catch (VGDrmSecureSessionException e) {
                String message = e.getMessage();
                // A failed proximity check reports the last proximity status with the session part
                // fixed at 0, e.g. proximity 2 gives "2,0".
                int proximityStatus = secureSession.getLastProximityStatus().getProximityStatus();
                int secureSessionStatus = secureSession.getLastProximityStatus().getSecureSessionStatus();
                notifyStatus(proximityStatus + "," + 0);
            }
        }
    }

    /**
     * Every message has arg1 30 and a "status" of 0, with the text under "message"; if no handler
     * is set, the message is dropped.
     */
    public void notifyStatus(final String message) {
        Message msg = Message.obtain();
        msg.arg1 = 30;
        Bundle bundle = msg.getData();
        bundle.clear();
        bundle.putString("message", message);
        bundle.putInt("status", 0);
        msg.setData(bundle);
        if (handler != null)
            handler.sendMessage(msg);
    }
}
