package unnamed;

import android.view.View;

import sky.com.database.tuple.hmc.BookingEvent;

/**
 * The row's play button in RecordingsAdapter: asks the adapter's EventActionListener to open the
 * event in the player (onEventInfo). position is the row's adapter position at bind time.
 */
public final class PlayClickListener implements View.OnClickListener {
    public final RecordingsAdapter adapter;
    public final BookingEvent event;
    public final int position;

    public PlayClickListener(RecordingsAdapter adapter, BookingEvent event, int position) {
        this.adapter = adapter;
        this.event = event;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (this.adapter.eventActionListener != null) {
            this.adapter.eventActionListener.onEventInfo(this.event);
        }
    }
}
