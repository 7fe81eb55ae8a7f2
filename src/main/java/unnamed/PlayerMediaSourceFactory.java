package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

import java.net.CookieManager;

import sky.com.hmc.player.BasePlayerActivity;

/**
 * Builds the media source for a given URI through the player activity.
 */
public final class PlayerMediaSourceFactory implements MediaSource.Factory {

    public final BasePlayerActivity activity;

    public PlayerMediaSourceFactory(BasePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final MediaSource createMediaSource(MediaItem mediaItem) {
        Uri uri = mediaItem.localConfiguration.uri;
        CookieManager cookieManager = BasePlayerActivity.cookieManager;
        // Both extra arguments are always null, so the URI alone decides the source the activity
        // builds.
        return this.activity.buildMediaSource(uri, null, null);
    }

    // The activity's sources use their own DRM and error handling, so these settings are not taken.
    @Override
    public final MediaSource.Factory setDrmSessionManagerProvider(DrmSessionManagerProvider provider) {
        return this;
    }

    @Override
    public final MediaSource.Factory setLoadErrorHandlingPolicy(LoadErrorHandlingPolicy policy) {
        return this;
    }

    @Override
    public final int[] getSupportedTypes() {
        return new int[] {C.CONTENT_TYPE_HLS, C.CONTENT_TYPE_OTHER};
    }
}
