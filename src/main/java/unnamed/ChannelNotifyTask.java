package unnamed;

import sky.com.App;

/** Takes a channel (its DVB URL) out of the receiver's favourites, as ChannelSyncTask adds it. */
public final class ChannelNotifyTask implements Runnable {
    public final String dvbUrl;

    public ChannelNotifyTask(String dvbUrl) {
        this.dvbUrl = dvbUrl;
    }

    @Override
    public final void run() {
        try {
            new HmcApiClient(App.instance).request(SpeechAuthClient.HttpMethod.DELETE, null, ChannelSyncTask.path(dvbUrl), null, true);
        } catch (Exception ignored) {
        }
    }
}
