/*
 * Runnable that, when run, hands one fixed status code and message to each listener in the
 * holder's listeners collection, in that collection's iteration order.
 */
package unnamed;

public final class ListenerNotifier implements Runnable {
    public final BookingCache.DownloadManager holder;
    public final String  message;
    public final int     code;

    public ListenerNotifier(BookingCache.DownloadManager holder, String message, int code) {
        this.holder  = holder;
        this.message = message;
        this.code    = code;
    }

    @Override
    public final void run() {
        for (DownloadListener callback : holder.listeners) {
            callback.onStatus(code, message);
        }
    }
}
