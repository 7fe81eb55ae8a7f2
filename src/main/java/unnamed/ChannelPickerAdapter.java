/*
 * Reuses the channel list binding and also marks each channel cell activated when that channel is
 * already stored as a favourite.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

import sky.com.model.Channel;

/** The channels to pick favourites from: a favourite's cell is shown activated. */
public final class ChannelPickerAdapter extends ChannelListAdapter {

    public ChannelPickerAdapter(ArrayList channels, boolean sectioned, ContentListener listener, ItemStore removeListener, Object selectedItem, int mode, int... layoutIds) {
        super(channels, sectioned, listener, removeListener, selectedItem, mode, layoutIds);
    }

    @Override
    public final void bindChannel(View view, ItemViewHolder itemViewHolder, Channel channel, int i) {
        super.bindChannel(view, itemViewHolder, channel, i);
        // Set on every bind, true or false, so a reused cell drops the state of its previous
        // channel.
        view.setActivated(channel.isStored());
    }
}
