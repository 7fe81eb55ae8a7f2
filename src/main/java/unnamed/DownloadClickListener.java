package unnamed;

import android.view.View;

import sky.com.database.tuple.hmc.BookingEvent;

/**
 * The row's action button in RecordingsAdapter: asks the adapter's EventActionListener to
 * download the event (onEventPlay), which prepares it on the receiver first when needed.
 */
public final class DownloadClickListener implements View.OnClickListener {
    public final RecordingsAdapter adapter;
    public final BookingEvent event;

    public DownloadClickListener(RecordingsAdapter adapter, BookingEvent event) {
        this.adapter = adapter;
        this.event = event;
    }

    @Override
    public final void onClick(View view) {
        if (this.adapter.eventActionListener != null) {
            this.adapter.eventActionListener.onEventPlay(this.event);
        }
    }
}
