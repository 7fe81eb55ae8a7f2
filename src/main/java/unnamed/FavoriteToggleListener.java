package unnamed;

import android.view.View;

import sky.com.model.Channel;

/**
 * The favourite action of the EPG channel dialog: adds the channel to the favourites or takes it
 * out, then closes the dialog, whose closing brings the favourites filter up to date.
 */
public final class FavoriteToggleListener implements View.OnClickListener {
    public final EpgFragment fragment;
    public final Channel channel;

    public FavoriteToggleListener(EpgFragment fragment, Channel channel) {
        this.fragment = fragment;
        this.channel = channel;
    }

    @Override
    public final void onClick(View view) {
        Channel.saveChannel(channel);
        fragment.channelDialog.dismiss();
    }
}
