package unnamed;

import sky.com.App;
import sky.com.database.AppDatabase;
import sky.com.model.Channel;
import sky.com.model.GuideCache;

/**
 * Brings stored records up to date with a fresh guide. Kind 1, the favourite channels: each stored
 * favourite still in the guide (by channel id) is stored again with the guide's current data, as
 * numbers and names can change between fetches.
 */
public final class SyncTask implements Runnable {
    public final int kind;

    public SyncTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind != 1) {
            return;
        }
        ContentDao dao = AppDatabase.getInstance(App.instance).getContentDao();
        for (Object stored : dao.listAllEntries()) {
            Channel fresh = GuideCache.channelsByName.get(((Channel) stored).channelId);
            if (fresh != null) {
                fresh.favorite = true;
                dao.updateChannel(fresh);
            }
        }
    }
}
