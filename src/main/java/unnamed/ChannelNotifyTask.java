package unnamed;

import sky.com.App;

/** Removes a favourite channel, named by its DVB url, from the receptor's user profile "0" (see ChannelSyncTask). */
public final class ChannelNotifyTask implements Runnable {
    public final String dvbUrl;

    public ChannelNotifyTask(String dvbUrl) {
        this.dvbUrl = dvbUrl;
    }

    @Override
    public final void run() {
        new HmcApiClient(App.instance).request(SpeechAuthClient.HttpMethod.DELETE, null, ChannelSyncTask.favoritePath(this.dvbUrl), null, true);
    }
}
