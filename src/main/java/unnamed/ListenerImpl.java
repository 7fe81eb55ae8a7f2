package unnamed;

import com.solvolia.vgdrm.api.base.VGDrmOnInitializationListener;

/**
 * One listener for several owners: the DRM initialisation (it records BookingCache.initState and
 * passes the status on to the owner listener), the guide's channel load (the EpgFragment loads its
 * data once the channels are in) and a message banner waiting for its overlay (banner).
 */
public final class ListenerImpl implements VGDrmOnInitializationListener, ResultCallback3, MessageBanner.OverlayListener {
    public final Object owner;
    public Object banner;

    public ListenerImpl(Object owner) {
        this.owner = owner;
    }

    @Override
    public final void onInitializationResult(int status) {
        // 4097 and 4099 mean the SDK was already initialised.
        BookingCache.initState = status == 0 || status == 4097 || status == 4099 ? 1 : 0;
        if (owner instanceof VGDrmOnInitializationListener) {
            ((VGDrmOnInitializationListener) owner).onInitializationResult(status);
        }
    }

    @Override
    public final void onResult(Object result) {
        if (owner instanceof EpgFragment) {
            ((EpgFragment) owner).loadEpgData();
        }
    }
}
