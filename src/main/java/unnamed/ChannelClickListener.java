/*
 * Handles channel taps and list item clicks. A tap tunes to a channel when a default receptor is
 * set, and otherwise opens a configuration dialog. An item click saves the given channel.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

import sky.com.R;
import sky.com.model.Channel;

public final class ChannelClickListener implements View.OnClickListener, ContentListener {
    public final VoiceControlFragment fragment;
    public final ArrayList<Channel> channels;

    public ChannelClickListener() {
        this(null, null);
    }

    public ChannelClickListener(VoiceControlFragment fragment, ArrayList<Channel> channels) {

        this.fragment = fragment;
        this.channels = channels;
    }

    @Override
    public void onClick(View v) {
        if (SkyRemote.getDefaultReceptor() != null) {
            // The view's id is used as an index into channels, so each clickable view's id must be
            // a valid position in that list.
            int position = v.getId();
            Channel channel = this.channels.get(position);
            v.getId();
            SkyRemote.tuneChannel(channel.channelNumber);
        } else {
            PcmFormat audioConfigs = VoiceControlFragment.audioConfig;
            VoiceControlFragment fragment = this.fragment;
            // The confirm button gets a ConfigDialogListener bound to this fragment.
            DialogToastUtil.showMessageDialog(fragment.getActivity(), R.string.title_info, fragment.getActivity().getLayoutInflater().inflate(R.layout.control_config_dialog, null), "Cancelar", null, "Configurar", new ConfigDialogListener(fragment), 2);
        }
    }

    @Override // unnamed.ContentListener
    public final void onItemClick(int i, Object obj) {
        // obj must be a Channel, or the cast throws ClassCastException.
        Channel.saveChannel((Channel) obj);
    }
}
