/*
 * Activates DRM for a device. It fetches an activation token for the user from HmcApiClient, then
 * passes the token and deviceId to the shared controller in BookingCache as a normal activation
 * for a new device.
 */
package unnamed;

import android.content.Context;

import com.solvolia.vgdrm.api.base.VGDrmController;

public final class DeviceActivationTask implements Runnable {
    public final ActivationCallback callback;
    public final Context context;
    public final String deviceId;
    public final String userId;

    public DeviceActivationTask(Context context, String userId, String deviceId, ActivationCallback callback) {
        this.context = context;
        this.userId = userId;
        this.deviceId = deviceId;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            String tokenResponse = new HmcApiClient(this.context).activate(this.userId).body;
            // On success nothing here calls the callback; only the failure path below reports
            // through it.
            BookingCache.controller.activateDevice(1, this.deviceId, tokenResponse, VGDrmController.VGDrmActivationReason.VGDRM_ACTIVATION_REASON_NEW_DEVICE, "JPDeviceForToken", VGDrmController.VGDrmActivationType.VGDRM_ACTIVATION_TYPE_NORMAL);
        } catch (Exception e) {
            // A failure in either the token request or the activation reports code -5 with the
            // exception message, if a callback was given.
            if (this.callback != null) {
                this.callback.onError(new DrmError(-5, e.getMessage()));
            }
            e.toString();
        }
    }
}
