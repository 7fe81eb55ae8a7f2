/*
 * The base adapter groups airings into day sections by getGroupKey and asks getItemViewType to
 * tell header rows from airing rows. Each airing row is filled from its airing, with missing
 * programme or channel shown as null text.
 */
package unnamed;

import android.view.View;

import sky.com.R;
import sky.com.model.Airing;
import sky.com.model.Channel;
import sky.com.model.Program;

/**
 * The airings of a schedule (a channel's or a programme's), one row each with its programme's
 * title, time, date, channel and HD mark, under a header row per day (mode 1).
 */
public final class ProgramRowAdapter extends AbstractRowAdapter {

    public ProgramRowAdapter(Object key, ContentListener listener, ItemStore removeListener, int mode, int... layoutIds) {
        super(key, listener, removeListener, mode, layoutIds);
    }

    @Override
    public final void initItemView(View row) {
    }

    @Override
    public final void bindItemView(int index, View row, Object item, int viewType) {
        Airing airing = (Airing) item;
        Program program = airing.getProgram();
        Channel channel = airing.getChannel();
        // A missing programme leaves the title set from null instead of failing.
        DialogToastUtil.setText(row.findViewById(R.id.program_title), program != null ? program.title : null);
        DialogToastUtil.setText(row.findViewById(R.id.program_start_time), DateUtils.format("h:mm a", airing.startTime));
        DialogToastUtil.setText(row.findViewById(R.id.program_start_date), DateUtils.formatDate(airing.startTime, 0));
        DialogToastUtil.setText(row.findViewById(R.id.program_channel), channel != null ? channel.toString() : null);
        // The HD mark follows the airing's isNew flag: shown when true, gone otherwise.
        DialogToastUtil.setVisibleOrGone(row.findViewById(R.id.program_hd), airing.isNew);
    }

    @Override
    public final int getItemViewType(int index) {
        // Section header rows get view type 1 and airing rows type 0, so each kind reuses its own
        // layout.
        return isSectionRow(index) ? 1 : 0;
    }

    @Override
    public final Object getGroupKey(Object item) {
        // Airings whose start times fall on the same day share a key and so a section; getTitle
        // gives that section its date text.
        return DateUtils.toDateKey(((Airing) item).startTime);
    }

    @Override
    public final String getTitle(Object item) {
        return DateUtils.formatDate(((Airing) item).startTime, 0);
    }
}
