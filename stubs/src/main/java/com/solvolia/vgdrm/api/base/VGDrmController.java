// Stand-in for the DRM agent SDK's com.solvolia.vgdrm.api.base.VGDrmController (the members the app calls).
package com.solvolia.vgdrm.api.base;

import android.content.Context;

import java.util.HashMap;

public interface VGDrmController {
    enum VGDrmSoftwareUpgradeStatus { VGDRM_SW_UPGRADE_UP_TO_DATE, VGDRM_SW_UPGRADE_OPTIONAL_UPDATE, VGDRM_SW_UPGRADE_MANDATORY_UPDATE }

    enum VGDrmActivationReason { VGDRM_ACTIVATION_REASON_NEW_DEVICE }

    enum VGDrmActivationType { VGDRM_ACTIVATION_TYPE_NORMAL }

    void setConfiguration(Context context, HashMap<String, String> configuration);

    void setOnInitializationListener(VGDrmOnInitializationListener listener);

    void initDrm(Context context);

    void shutDownDrm(Context context);

    void setOnActivationListener(VGDrmOnActivationListener listener);

    void activateDevice(int userType, String deviceId, String token, VGDrmActivationReason reason, String deviceName, VGDrmActivationType type);

    void deactivateDevice();

    boolean isDeviceActivated();

    String getHouseholdRef();

    String getDrmClientID();

    String getDeviceID();

    String getDrmVersion();

    String getHomeDomainId();

    String getUniqueDeviceIdentifier();
}
