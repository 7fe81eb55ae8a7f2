package unnamed;

import android.content.SyncResult;
import android.net.Uri;

import sky.com.App;

/**
 * Adds a favourite channel, named by its DVB url, to the receptor's user profile "0" (the profile
 * HmcBookingUtil keeps the favourites under). The request goes through HmcApiClient with its
 * pending-request record, so a failed one is kept under "favorites". The outcome is counted in
 * result when one is given.
 */
public final class ChannelSyncTask implements Runnable {
    public final String dvbUrl;
    public final SyncResult result;

    public ChannelSyncTask(String dvbUrl, SyncResult result) {
        this.dvbUrl = dvbUrl;
        this.result = result;
    }

    public static String favoritePath(String dvbUrl) {
        return "/userProfiles/0/settings/favoriteChannels/" + Uri.encode(dvbUrl);
    }

    @Override
    public final void run() {
        HmcApiClient.ApiResponse response = new HmcApiClient(App.instance).request(SpeechAuthClient.HttpMethod.PUT, null, favoritePath(this.dvbUrl), null, true);
        if (this.result != null) {
            if (response != null && response.statusCode / 100 == 2) {
                this.result.stats.numInserts++;
            } else {
                this.result.stats.numIoExceptions++;
            }
        }
    }
}
