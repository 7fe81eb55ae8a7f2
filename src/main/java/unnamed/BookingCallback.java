package unnamed;

import java.util.List;

/**
 * Receives the booking events of a RecordingsAdapter's network load (on the main thread) and
 * adds them to its rows, then reports the finished load to the adapter's LoadListener.
 */
public final class BookingCallback implements ResultCallback3 {
    public final RecordingsAdapter adapter;

    public BookingCallback(RecordingsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onResult(Object object) {
        RecordingsAdapter adapter = this.adapter;
        adapter.loading = false;
        RecordingsAdapter.appendEvents(adapter, (List) object);
        if (adapter.loadListener != null) {
            adapter.loadListener.onLoadFinished((List) object, 0, adapter.lastLoadedPage);
        }
    }
}
