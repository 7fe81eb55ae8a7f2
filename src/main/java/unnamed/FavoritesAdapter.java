package unnamed;

import java.util.ArrayList;

import sky.com.R;
import sky.com.model.Channel;

/**
 * The favourite channels, one row each: the list is read again from the favourites on every
 * change. On the tablet layout the tune buttons follow showHelp, which the screen sets from the
 * receiver's state.
 */
public final class FavoritesAdapter extends ChannelListAdapter {
    public final FavoritesFragment fragment;
    public boolean showHelp;

    public FavoritesAdapter(ContentListener listener, ItemStore removeListener, FavoritesFragment fragment) {
        super(new ArrayList(), false, listener, removeListener, null, 0, R.layout.channel_item);
        this.fragment = fragment;
    }

    @Override
    public final void notifyDataSetChanged() {
        ArrayList channels = (ArrayList) this.data;
        channels.clear();
        channels.addAll(Channel.getAllChannels());
        if (DialogToastUtil.dialogShowing) {
            this.tuneEnabled = showHelp;
        }
        super.notifyDataSetChanged();
    }
}
