// Stand-in for the DRM agent SDK's controller (com.solvolia.vgdrm.api.base.VGDrmController): initialisation,
// device activation and the agent's notification broadcasts. State is kept in memory for the process.
package com.solvolia.vgdrm.impl.base;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.solvolia.vgdrm.api.base.VGDrmBaseException;
import com.solvolia.vgdrm.api.base.VGDrmController;
import com.solvolia.vgdrm.api.base.VGDrmOnActivationListener;
import com.solvolia.vgdrm.api.base.VGDrmOnInitializationListener;
import com.solvolia.vgdrm.api.generic.VGDrmRuntimeException;

import java.util.HashMap;

public final class VGDrmControllerImpl implements VGDrmController {
    public static final String ACTION_NOTIFICATION = "com.solvolia.vgdrm.action.VGDRM_ACTION_NOTIFCATION";
    public static final int STATUS_USER_NOT_ACTIVATED = -41942913;
    private static VGDrmControllerImpl instance;

    private final HashMap<String, String> configuration = new HashMap<>();
    private Context context;
    private VGDrmOnInitializationListener initializationListener;
    private VGDrmOnActivationListener activationListener;
    private boolean initialized;
    private String deviceId;
    private String householdRef;

    public static synchronized VGDrmControllerImpl getInstance() {
        if (instance == null) {
            instance = new VGDrmControllerImpl();
        }
        return instance;
    }

    @Override
    public void setConfiguration(Context context, HashMap<String, String> configuration) {
        this.context = context.getApplicationContext();
        this.configuration.putAll(configuration);
    }

    public String getConfiguration(String key) {
        return configuration.get(key);
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void setOnInitializationListener(VGDrmOnInitializationListener listener) {
        initializationListener = listener;
    }

    /** Reports 0 to the initialisation listener; a second call before shutDownDrm throws code 4097. */
    @Override
    public void initDrm(Context context) {
        if (initialized) {
            throw new VGDrmBaseException(4097, "VGDrm already initialized");
        }
        this.context = context.getApplicationContext();
        initialized = true;
        final VGDrmOnInitializationListener listener = initializationListener;
        if (listener != null) {
            post(() -> listener.onInitializationResult(0));
        }
    }

    @Override
    public void shutDownDrm(Context context) {
        initialized = false;
    }

    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public void setOnActivationListener(VGDrmOnActivationListener listener) {
        activationListener = listener;
    }

    /**
     * Activates the device for deviceId with the token the backend issued. Reports 0, or -3 (general
     * error) before initDrm, or -35651582 (wrong user name or security parameter) without a token.
     */
    @Override
    public void activateDevice(int userType, String deviceId, String token, VGDrmActivationReason reason, String deviceName, VGDrmActivationType type) {
        int status = !initialized ? -3 : (token == null || token.isEmpty() || deviceId == null) ? -35651582 : 0;
        if (status == 0) {
            this.deviceId = deviceId;
            householdRef = deviceId;
        }
        final VGDrmOnActivationListener listener = activationListener;
        if (listener != null) {
            post(() -> listener.onActivationResult(status, 0));
        }
    }

    @Override
    public void deactivateDevice() {
        deviceId = null;
        householdRef = null;
    }

    @Override
    public boolean isDeviceActivated() {
        return deviceId != null;
    }

    @Override
    public String getHouseholdRef() {
        if (householdRef == null) {
            throw new VGDrmRuntimeException(STATUS_USER_NOT_ACTIVATED, "VGDRM_STATUS_USER_NOT_ACTIVATED");
        }
        return householdRef;
    }

    @Override
    public String getDrmClientID() {
        return getUniqueDeviceIdentifier();
    }

    @Override
    public String getDeviceID() {
        return deviceId;
    }

    @Override
    public String getDrmVersion() {
        return "stand-in";
    }

    @Override
    public String getHomeDomainId() {
        return householdRef;
    }

    @Override
    public String getUniqueDeviceIdentifier() {
        return context == null ? null : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Sends a notification of the agent to the app's receivers, with the given category and extras: the
     * local ones and those its manifest declares (AppInfoReciever).
     */
    public void sendNotification(String category, Intent extras) {
        if (context != null) {
            Intent intent = new Intent(ACTION_NOTIFICATION).addCategory(category).putExtras(extras);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            context.sendBroadcast(new Intent(intent).setPackage(context.getPackageName()));
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
