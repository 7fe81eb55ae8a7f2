package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import sky.com.R;
import sky.com.model.Channel;

/**
 * The favourite channels (Channel.getAllChannels, read again on every notifyDataSetChanged) as
 * list rows with number, name and logo. A tap on a row selects its channel (selectedItem) and
 * tells the listener; while headerEnabled is set (the remove mode) it removes the channel through
 * the store instead. Rows take taps only while enabled is set; showHelp is the screen's flag for
 * its control help.
 */
public final class FavoritesAdapter extends BaseAdapter implements View.OnClickListener {
    public final ContentListener listener;
    public final ItemStore store;
    public final Fragment fragment;
    public ArrayList channels = Channel.getAllChannels();
    public Object selectedItem;
    public boolean headerEnabled;
    public boolean showHelp;
    public boolean enabled = true;

    public FavoritesAdapter(ContentListener listener, ItemStore store, Fragment fragment) {
        this.listener = listener;
        this.store = store;
        this.fragment = fragment;
    }

    @Override
    public final void notifyDataSetChanged() {
        channels = Channel.getAllChannels();
        super.notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return channels.size();
    }

    @Override
    public final Object getItem(int position) {
        return channels.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.channel_item_compact, parent, false);
        Channel channel = (Channel) channels.get(position);
        row.setTag(R.id.tagkey_identifier, position);
        row.setSelected(channel == selectedItem);
        row.setOnClickListener(enabled ? this : null);
        ((TextView) row.findViewById(R.id.channel)).setText("" + channel.channelNumber);
        ((TextView) row.findViewById(R.id.channel_name)).setText(channel.shortName);
        row.findViewById(R.id.default_view).setVisibility(View.VISIBLE);
        MediaCache.loadWithArg(R.id.cache_channel_logo, channel.logoUrl, fragment,
                new LogoCallback(row.findViewById(R.id.default_view), (ImageView) row.findViewById(R.id.logo)));
        return row;
    }

    @Override
    public final void onClick(View row) {
        int position = (Integer) row.getTag(R.id.tagkey_identifier);
        Channel channel = (Channel) channels.get(position);
        if (headerEnabled) {
            if (store != null) {
                store.onRemove(channel);
            }
            return;
        }
        selectedItem = channel;
        notifyDataSetChanged();
        if (listener != null) {
            listener.onItemClick(position, channel);
        }
    }
}
