/*
 * Sends an HTTP DELETE for one transcode booking by appending the booking id to the library path;
 * any exception is swallowed, so a failure is silent.
 */
package unnamed;

import sky.com.App;

public final class DeleteBookingTask implements Runnable {
    public final String bookingId;

    public DeleteBookingTask(String bookingId) {
        this.bookingId = bookingId;
    }

    @Override
    public final void run() {
        try {
            new HmcApiClient(App.instance).request(SpeechAuthClient.HttpMethod.DELETE, null, "/agg/library/transcodebookings/" + this.bookingId, null, false);
        } catch (Exception ignored) {
        }
    }
}
