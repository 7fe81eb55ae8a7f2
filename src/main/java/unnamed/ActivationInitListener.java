/*
 * Once DRM initialisation reports back, activates the device for the current account, but only
 * when BookingCache.initState is 1 and the controller says the device is not yet activated.
 */
package unnamed;

import com.solvolia.vgdrm.api.base.VGDrmOnInitializationListener;

import sky.com.App;
import sky.com.base.SEL;

public final class ActivationInitListener implements VGDrmOnInitializationListener {
    @Override
    public final void onInitializationResult(int i) {
        if (BookingCache.initState == 1 && !BookingCache.controller.isDeviceActivated()) {
            App app = App.instance;
            BookingCache.activateDevice(app, SEL.getAccountNumber(app), SEL.getAccountNumber(App.instance), null);
        }
    }
}
