package unnamed;

import android.app.ProgressDialog;

/** The guide's channels have loaded for the favourites screen: the dialog closes and the list loads. */
public final class ChannelsLoadCallback implements ResultCallback3 {
    public final FavoritesFragment fragment;
    public final ProgressDialog dialog;

    public ChannelsLoadCallback(FavoritesFragment fragment, ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onResult(Object result) {
        dialog.dismiss();
        if (fragment.isAdded() && !sky.com.model.GuideCache.isCacheEmpty()) {
            fragment.loadFavorites();
        }
    }
}
