package unnamed;

import sky.com.model.Channel;

public final class ChannelClickListener implements ContentListener {
    @Override // unnamed.ContentListener
    public final void onItemClick(int i, Object obj) {
        Channel.saveChannel((Channel) obj);
    }
}
