package unnamed;

import sky.com.App;

/**
 * Deletes a booking on the receptor by its content instance id, as BookingSyncTask.removeBooking
 * does for the bookings it removes.
 */
public final class BookingRemovalTask implements Runnable {
    public final String contentInstanceId;

    public BookingRemovalTask(String contentInstanceId) {
        this.contentInstanceId = contentInstanceId;
    }

    @Override
    public final void run() {
        // Fire-and-forget: any failure of the request is ignored.
        try {
            new HmcApiClient(App.instance).request(SpeechAuthClient.HttpMethod.DELETE, null, "/agg/library/bookings/" + this.contentInstanceId, null, true);
        } catch (Exception ignored) {
        }
    }
}
