package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Items of a WheelView as text: each item is the layout itemLayoutId (a plain TextView when it is
 * -1) whose view itemTextId (or the item view itself) shows getItem. getItem gives
 * getHeaderText unless a subclass has its own items.
 */
public abstract class WheelAdapter extends BaseAdapter {
    public final Context context;
    public int itemLayoutId;
    public int itemTextId;

    public WheelAdapter(Context context, int itemLayoutId) {
        this.context = context;
        this.itemLayoutId = itemLayoutId;
    }

    public CharSequence getHeaderText(int position) {
        return null;
    }

    @Override
    public CharSequence getItem(int position) {
        return getHeaderText(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = itemLayoutId == -1 ? new TextView(context)
                    : LayoutInflater.from(context).inflate(itemLayoutId, parent, false);
        }
        View text = itemTextId != 0 ? view.findViewById(itemTextId) : view;
        if (text instanceof TextView) {
            ((TextView) text).setText(getItem(position));
        }
        return view;
    }
}
