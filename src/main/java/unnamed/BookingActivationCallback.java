package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;

import sky.com.base.BaseActivity;
import sky.com.database.entity.hmc.HMCTranscodeBooking;

/**
 * Once the DRM device is activated, queues the booking's download with the fragment as its
 * listener. The activity is held weakly, so nothing starts if it is gone by then.
 */
public final class BookingActivationCallback implements ActivationCallback {
    public final RecordingsListFragment fragment;
    public final WeakReference reference;
    public final HMCTranscodeBooking booking;

    public BookingActivationCallback(RecordingsListFragment fragment, WeakReference reference, HMCTranscodeBooking booking) {
        this.fragment = fragment;
        this.reference = reference;
        this.booking = booking;
    }

    @Override
    public final void onActivated() {
        if (this.reference.get() != null) {
            BookingCache.enqueueBooking((Context) this.reference.get(), this.booking, this.fragment);
        }
    }

    @Override
    public final void onError(DrmError error) {
        tellFailed(booking);
    }

    /** Tells that the download of booking failed. Activation reports from DeviceActivationTask's thread, so the banner is posted to the UI thread. */
    static void tellFailed(HMCTranscodeBooking booking) {
        final BaseActivity activity = BaseActivity.currentActivity;
        if (activity != null) {
            activity.runOnUiThread(() -> MessageBanner.showInfo(activity, "Descargas", "La descarga" + (booking == null ? "" : " de " + booking.title) + " ha fallado.", new StringUtil(13)));
        }
    }
}
