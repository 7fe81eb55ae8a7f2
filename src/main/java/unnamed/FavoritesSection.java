/*
 * Backs the favourite-channels section of a sectioned list. A load fetches the channels on
 * SyncSettings.executor, turns them into a comma-separated sids query of service ids, and requests
 * the live schedule through MediaCache, with ScheduleResponseHandler receiving the result. The
 * dirty and loading flags, read inside the synchronized load, decide whether a call starts a fetch
 * or hands back the cached items. isEmpty also reads loading. Observer updates and run both force
 * a refetch.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Observer;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import sky.com.R;
import sky.com.model.Channel;

public final class FavoritesSection extends ChannelListAdapter2 implements SectionsAdapter.Section, Observer, Runnable {
    public final String description = "";
    /**
     * Starts true so the first load fetches; markForReload, onChanged and run set it again.
     */
    public boolean dirty = true;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public SectionsAdapter.Listener listener2;
    public boolean loading = false;
    public final String header = "Canales Favoritos";
    public final int type = 1;
    public String emptyText;

    @Override
    public final void onChanged(Object obj) {
        List favorites = (List) obj;

        // Whatever the new list holds, a change marks the data stale and reloads with no listener.
        dirty = true;
        load(null);
    }

    @Override
    public final void markForReload() {
        dirty = true;
    }

    @Override
    public final boolean isLoading() {
        return loading;
    }

    @Override
    public final Drawable getIcon() {
        return context.getResources().getDrawable(R.drawable.ic_add_white_48);
    }

    @Override
    public final boolean isEmptyVisible() {
        return isEmpty();
    }

    @Override
    public final String getEmptyText() {
        return emptyText;
    }

    /**
     * Starts a background load only when the data is stale and no load is running; the given
     * listener then gets the loaded list (ScheduleResponseHandler). Otherwise, once no load is
     * running, the cached items go straight to it. A listener passed while a load is running is
     * not called.
     */
    @Override
    public final synchronized void load(ResultCallback3 listener) {
        if (dirty && !loading) {
            loading = true;
            ResultCallback3 listener2 = new ResultCallback3() {
                @Override
                public final void onResult(Object channels) {
                    List channelList = (List) channels;

                    StringBuilder sidBuilder = new StringBuilder();
                    // Example: channels with service ids 10 and 20 build "sids=10,20"; a null or
                    // empty list leaves the key empty.
                    if (channelList != null && !channelList.isEmpty()) {
                        sidBuilder.append("sids=");

                        String sidPrefix = "";
                        Iterator<?> it = channelList.iterator();
                        while (it.hasNext()) {
                            sidBuilder.append(sidPrefix)
                                    .append(((Channel) it.next()).serviceId);

                            // The separator is empty before the first id and a comma after it, so
                            // the ids never gain a leading comma.
                            sidPrefix = ",";
                        }
                    }
                    // The schedule is requested for the current time and keyed by the sids string;
                    // the handler gets this section, the caller's listener and the channel list.
                    MediaCache.loadWithKey(R.id.cache_live_schedule, new Date(), sidBuilder.toString(), new ScheduleResponseHandler(FavoritesSection.this, listener, channelList));
                }
            };
            FavoritesLoadTask task = new FavoritesLoadTask(listener2);
            SyncSettings.executor.execute(task);
        } else if (!loading && listener != null) {
            listener.onResult(items);
        }
    }

    @Override
    public final String getHeader() {
        return header;
    }

    @Override
    public final int getType() {
        return type;
    }

    @Override
    public final void setListener(SectionsAdapter.Listener listener) {
        listener2 = listener;
    }

    @Override
    public final boolean isEmpty() {
        List<?> list;

        // A section counts as empty only when no load is running and items is null or has no
        // entries, so it is never reported empty mid-load.
        if (!loading && ((list = items) == null || list.size() == 0))
            return true;

        return false;
    }

    @Override
    public final String getSubtitle() {
        return description;
    }

    @Override
    public final void registerListener(SectionsAdapter.Listener listener) {
        SectionsAdapter.notifyListener(this, listener);
    }

    /**
     * Marks the data stale first, because load starts no new load unless dirty is set.
     */
    @Override
    public final void run() {
        markForReload();
        load(null);
    }
}
