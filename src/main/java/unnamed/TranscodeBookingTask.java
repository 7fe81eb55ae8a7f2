/*
 * When run, fetches the device list through HmcApiClient, picks a transcode profile by name, and
 * requests a transcode booking for bookingId. On a 2xx reply, or when the server says the booking
 * already exists, it builds an HMCTranscodeBooking tagged with bookingId, posts it to the listener
 * on the main thread, and registers a status poller in BookingCache.pendingRequests under
 * bookingId. IO and JSON failures end the run silently without notifying the listener.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import sky.com.database.entity.hmc.HMCTranscodeBooking;

public final class TranscodeBookingTask implements Runnable {
    public final Context context;
    public final BookingListener listener;
    public final String profileName;
    public final String bookingId;

    public TranscodeBookingTask(FragmentActivity context, String profileName, String bookingId, BookingListener listener) {
        this.context = context;
        this.profileName = profileName;
        this.bookingId = bookingId;
        this.listener = listener;
    }

    @Override
    public final void run() {
        BookingListener listener = this.listener;
        String bookingId = this.bookingId;
        Context context = this.context;
        // Without a context there is nothing to build the client from.
        if (context == null) {
            return;
        }
        try {
            HmcApiClient client = new HmcApiClient(context);
            HmcApiClient.ApiResponse devicesResponse = client.getDevices();
            // A missing response or body ends the run without any callback.
            if (devicesResponse == null || devicesResponse.body == null) {
                return;
            }
            // Only the first device is used; "HD" in any case selects profile 0, any other name,
            // null included, selects profile 1. Too few entries throw JSONException and the run
            // ends silently.
            JSONObject device = new JSONObject(devicesResponse.body).getJSONArray("devices").getJSONObject(0).getJSONArray("transcodeProfiles").getJSONObject(!"HD".equalsIgnoreCase(this.profileName) ? 1 : 0);
            String profileId = MediaCache.urlEncode(device.getString("id"));
            HmcApiClient.ApiResponse createTranscodeBooking;
            try {
                createTranscodeBooking = client.createTranscodeBooking(bookingId, profileId);
            } catch (IOException e) {
                // An existing booking is fetched and reported instead of failing.
                if (e.getMessage() != null && e.getMessage().contains("REASON_RESOURCE_ALREADY_EXIST")) {
                    HmcApiClient.ApiResponse contentInstance = client.getContentInstance(bookingId);
                    // The existing booking is read from the first transcodeBookings entry of the
                    // content instance.
                    HMCTranscodeBooking cacheKey = new HMCTranscodeBooking(new JSONObject(contentInstance.body).getJSONArray("transcodeBookings").getJSONObject(0));
                    cacheKey.channelId = bookingId;
                    if (listener != null) {
                        new Handler(Looper.getMainLooper()).post(new RunnableTask(4, listener, cacheKey));
                        // The poller and the callback are both skipped when there is no listener,
                        // since the poller needs one to report to.
                        BookingCache.pendingRequests.put(bookingId, new BookingCache.TranscodeStatusPoller(client.getBaseUrl() + "/contentInstances/" + MediaCache.urlEncode(bookingId) + "?embed=transcodeBooking,eventBooking", listener));
                        return;
                    }
                    return;
                }
                // Other IO errors are rethrown and then dropped by the outer catch.
                throw e;
            }
            int statusCode = createTranscodeBooking.statusCode;
            // Non-2xx replies are ignored: nothing is posted and no poller is registered.
            if (statusCode >= 200 && statusCode < 300) {
                HMCTranscodeBooking cacheKey = new HMCTranscodeBooking(new JSONObject(createTranscodeBooking.body));
                cacheKey.channelId = bookingId;
                if (listener != null) {
                    new Handler(Looper.getMainLooper()).post(new RunnableTask(4, listener, cacheKey));
                    BookingCache.pendingRequests.put(bookingId, new BookingCache.TranscodeStatusPoller(client.getBaseUrl() + "/contentInstances/" + MediaCache.urlEncode(bookingId) + "?embed=transcodeBooking,eventBooking", listener));
                }
            }
        } catch (IOException | JSONException ignored) {
        }
    }
}
