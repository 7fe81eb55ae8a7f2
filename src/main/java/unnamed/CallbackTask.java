package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import sky.com.App;
import sky.com.model.Channel;
import sky.com.model.GuideCache;

/**
 * Kind 1: takes the receptor's favourite channels (user profile "0", see ChannelSyncTask) that the
 * guide knows into the device's favourites, with SyncSettings.syncRunning set meanwhile, and hands
 * the callback how many were added (0 when the receptor could not be read).
 */
public final class CallbackTask implements Runnable {
    public final ResultCallback3 callback;
    public final int kind;

    public CallbackTask(ResultCallback3 callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void run() {
        SyncSettings.syncRunning = true;
        int added = 0;
        try {
            HmcApiClient.ApiResponse response = new HmcApiClient(App.instance).getFavoriteChannels("0");
            JSONArray favorites = new JSONObject(response.body).getJSONArray("favoriteChannels");
            for (int i = 0; i < favorites.length(); i++) {
                Channel channel = GuideCache.channelsByNumber.get(favorites.getJSONObject(i).optInt("number"));
                if (channel != null && !channel.isStored() && Channel.saveChannel(channel)) {
                    added++;
                }
            }
        } catch (Exception ignored) {
            // An unreachable receptor or an unreadable answer adds nothing.
        } finally {
            SyncSettings.syncRunning = false;
        }
        callback.onResult(added);
    }
}
