/*
 * Feeds a wheel picker with day labels from dates: row 0 always reads "Hoy" in the accent colour,
 * whatever date it holds, and later rows show the weekday and day number in near-black.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;

import sky.com.R;

public final class DateHeaderAdapter extends WheelAdapter {

    /**
     * Must be assigned before the wheel asks for getCount or a view; the adapter never fills it
     * itself.
     */
    public ArrayList<Date> dates;

    public DateHeaderAdapter(Context context, int itemResource) {
        super(context, itemResource);
    }

    @Override
    public final int getCount() {
        return this.dates.size();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        View view = super.getView(position, convertView, parent);

        TextView checkin_list_item = (TextView) view.findViewById(R.id.time_item);
        if (position==0) {
            checkin_list_item.setText("Hoy");
            checkin_list_item.setTextColor(context.getResources().getColor(R.color.sky_accent));
        } else {
            checkin_list_item.setText(DateUtils.formatWithPattern("EEEE dd", dates.get(position)));
            checkin_list_item.setTextColor(0xFF111111);
        }

        return view;
    }

    @Override
    public final CharSequence getHeaderText(int position) {
        return "";
    }
}
