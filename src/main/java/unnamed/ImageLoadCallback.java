/*
 * Sets the fragment's thumbnail to the loaded bitmap, or to the cache's placeholder bitmap when
 * the load gave null.
 */
package unnamed;

import android.graphics.Bitmap;

// Callback handler for thumbnail image loading
public final class ImageLoadCallback extends MediaCache.Callback {

    public final ProgramDetailFragment target;

    public ImageLoadCallback(ProgramDetailFragment fragment) {
        this.target = fragment;
    }

    @Override
    public final void onResult(Object imageData, boolean isCached) {
        if (imageData != null) {
            // The result is cast to Bitmap; any other type throws ClassCastException.
            target.thumbnailView.setImageBitmap((Bitmap) imageData);
        } else {
            target.thumbnailView.setImageBitmap(MediaCache.placeholderBitmap());
        }
    }
}
