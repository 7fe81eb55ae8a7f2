package unnamed;

import sky.com.App;

/**
 * Adds a favourite channel (its DVB URL) to the receiver's favourites of user profile 0, the list
 * HmcApiClient.getFavoriteChannels reads. The request is kept for a retry while the receiver
 * cannot be reached (HmcApiClient.request). The outcome goes to result when one is given.
 */
public final class ChannelSyncTask implements Runnable {
    public final String dvbUrl;
    public final SyncResult result;

    public ChannelSyncTask(String dvbUrl, SyncResult result) {
        this.dvbUrl = dvbUrl;
        this.result = result;
    }

    static String path(String dvbUrl) {
        return "/userProfiles/0/settings/favoriteChannels/" + MediaCache.urlEncode(dvbUrl);
    }

    @Override
    public final void run() {
        try {
            HmcApiClient.ApiResponse response = new HmcApiClient(App.instance).request(SpeechAuthClient.HttpMethod.PUT, null, path(dvbUrl), null, true);
            if (result != null && response != null) {
                result.statusCode = response.statusCode;
            }
        } catch (Exception e) {
            if (result != null) {
                result.error = e;
            }
        }
    }
}
