/*
 * Binds each row by reusing or inflating a program_row_a view and filling its time, channel and
 * title from the airing at that position. It stores the position in the row's tag so that one
 * click listener, the adapter itself, can find the tapped airing again. The list is read directly
 * by position, so it must not change while the list view shows it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import sky.com.R;
import sky.com.model.Airing;
import sky.com.model.Channel;
import sky.com.model.Program;

/**
 * The airings found by a voice search, as list rows (program_row_a): when, on which channel, and
 * the program's title. A tap on a row tells the listener its position and airing.
 */
public final class AiringListAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Raw list holding sky.com.model.Airing elements; getView casts each one.
     */
    public final ArrayList airings;
    public final ContentListener listener;
    public final Fragment fragment;

    public AiringListAdapter(ArrayList airings, ContentListener listener, Fragment fragment) {
        this.airings = airings;
        this.listener = listener;
        this.fragment = fragment;
    }

    @Override
    public final int getCount() {
        return airings.size();
    }

    @Override
    public final Object getItem(int position) {
        return airings.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Item ids are positions, so they are only stable while the list is unchanged.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when there is one; otherwise inflates with attachToRoot false,
        // because the list view adds the row itself.
        View row = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.program_row_a, parent, false);
        Airing airing = (Airing) airings.get(position);
        Channel channel = airing.getChannel();
        Program program = airing.getProgram();
        // Set again on every bind because a recycled row still carries the position it showed
        // before.
        row.setTag(R.id.tagkey_identifier, position);
        row.setOnClickListener(this);
        ((TextView) row.findViewById(R.id.program_start_time)).setText(airing.getStatusText());
        ((TextView) row.findViewById(R.id.program_channel)).setText(channel != null ? channel.shortName : null);
        ((TextView) row.findViewById(R.id.program_title)).setText(program != null ? program.title : null);
        return row;
    }

    @Override
    public final void onClick(View row) {
        // Relies on the tag from getView; a row bound by other code would have no tag here.
        int position = (Integer) row.getTag(R.id.tagkey_identifier);
        listener.onItemClick(position, airings.get(position));
    }
}
