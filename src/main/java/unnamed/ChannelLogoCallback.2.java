package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import sky.com.R;

/**
 * Puts a loaded bitmap into the logo view of the given channel row.
 */
public final class ChannelLogoCallback extends MediaCache.Callback {
    public final View view;

    public ChannelLogoCallback(View view) {
        this.view = view;
    }

    @Override
    public final void onResult(Object result, boolean success) {
        // A null result leaves the placeholder icon.
        if (result == null) return;
        // Errors are ignored and leave the placeholder in place.
        try {
            final ImageView nimChannelBadge = (ImageView) view.findViewById(R.id.logo);
            nimChannelBadge.setImageBitmap((Bitmap) result);
        } catch (Exception ignore) {
        }
    }
}
