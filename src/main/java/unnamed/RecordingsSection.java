/*
 * Recordings list that acts as a section of a SectionsAdapter and listens to its own paged
 * loading. load() starts a fetch through loadMore only when a reload is due and no fetch is
 * running; it keeps the caller's callback in pendingCallback until onLoadFinished arrives. In
 * every other case it answers at once with the current items, or not at all while loading.
 * onLoadFinished clears the loading state, replies, drops the callback and notifies the section
 * listener. While loading is set, isEmpty reports false, so a section being fetched is not shown
 * as empty.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public final class RecordingsSection extends RecordingsAdapter implements SectionsAdapter.Section, RecordingsAdapter.LoadListener {
    public SectionsAdapter.Listener listener;
    public String header;
    public String subtitle;
    public int type;
    /**
     * Set by load() and cleared only in onLoadFinished.
     */
    public boolean loading;
    /**
     * Held for exactly one onLoadFinished and then cleared.
     */
    public ResultCallback3 pendingCallback;
    /**
     * True means another page should be requested on the next load. onLoadFinished sets it
     * only when items came back null.
     */
    public boolean loaded;

    @Override
    public final void onLoadStarted() {

    }

    @Override
    public final void markForReload() {
        this.loaded = true;
    }

    @Override
    public final boolean isLoading() {
        return this.loading;
    }

    @Override
    public final Drawable getIcon() {
        return null;
    }

    @Override
    public final boolean isEmptyVisible() {
        return this.isEmpty();
    }

    @Override
    public final String getEmptyText() {
        return this.context.getResources().getString(sky.com.R.string.hmc_recordings_empty_message);
    }

    @Override
    public final void load(ResultCallback3 resultCallback) {
        if (this.loaded && !this.loading) {
            this.pendingCallback = resultCallback;
            // A fresh empty list is created before the first fetch, so later code sees a list
            // rather than null.
            if (this.items == null) {
                this.items = new ArrayList();
            }
            this.loading = true;
            this.loadMore();
        } else {
            // If a fetch is already running, this caller gets no reply at all: the callback is
            // neither queued nor called later.
            if (!this.loading && resultCallback != null) {
                resultCallback.onResult(this.items);
            }
        }

    }

    @Override
    public final String getHeader() {
        return this.header;
    }

    @Override
    public final int getType() {
        return this.type;
    }

    @Override
    public final void setListener(SectionsAdapter.Listener listener) {
        this.listener = listener;
    }

    @Override
    public final boolean isEmpty() {
        // Empty means not loading and the list is null or has no elements.
        if (!this.loading) {
            List items = this.items;
            if (items == null || items.size() == 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final String getSubtitle() {
        return this.subtitle;
    }

    @Override
    public final void registerListener(SectionsAdapter.Listener listener) {
        SectionsAdapter.notifyListener(this, listener);
    }

    @Override
    public final void onLoadFinished(List items, int from, int to) {
        if (items == null) {
            this.loaded = true;
        } else {
            this.loaded = false;
        }

        this.loading = false;
        if (this.pendingCallback != null) {
            // The callback receives the list passed to this method, which may be null, rather than
            // this.items.
            this.pendingCallback.onResult(items);
        }

        this.pendingCallback = null;
        SectionsAdapter.notifyListener(this, this.listener);
    }
}
