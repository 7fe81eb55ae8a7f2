package unnamed;

import android.view.View;

import sky.com.model.GuideCache;

/**
 * The player's "En vivo" page: the current airing of every channel the guide shows (adult ones
 * only with "pref_adults"), as FavoriteChannelsFragment lists the favourites' and with its reloads.
 */
public class LiveChannelsFragment extends FavoriteChannelsFragment {

    @Override
    public final CharSequence getTitleText() {
        return "En vivo";
    }

    @Override
    public final void fetchFavorites() {
        if (this.loading) return;

        this.loading = true;
        this.progressBar.setVisibility(View.VISIBLE);
        new ScheduleLoader(this).onResult(GuideCache.getVisibleChannels());
    }
}
