package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.source.ads.AdsMediaSource;

import java.net.CookieManager;

import sky.com.hmc.player.BasePlayerActivity;

/**
 * Builds the media source for a given URI through the player activity.
 */
public final class PlayerMediaSourceFactory implements AdsMediaSource.c {

    public final BasePlayerActivity activity;

    public PlayerMediaSourceFactory(BasePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final ResultHandler a(Uri uri) {
        CookieManager cookieManager = BasePlayerActivity.cookieManager;
        // Both extra arguments are always null, so the URI alone decides the source the activity
        // builds.
        return this.activity.buildMediaSource(uri, null, null);
    }
}
