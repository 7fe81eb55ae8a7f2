/*
 * Receives a MediaCache result and shows it as a bitmap in the given ImageView, as long as a
 * TeamDetailFragment owner is set.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

public final class BitmapImageTarget extends MediaCache.Callback {
    public final ImageView imageView;
    public final TeamDetailFragment owner;

    public BitmapImageTarget(TeamDetailFragment teamDetailFragment, ImageView imageView) {
        this.owner = teamDetailFragment;
        this.imageView = imageView;
    }

    @Override // unnamed.MediaCache.Callback
    public final void onResult(Object result, boolean z) {
        // A null result leaves the image unchanged, and a non-null result must be a Bitmap or the
        // cast throws.
        if (result != null && this.owner != null) {
            this.imageView.setImageBitmap((Bitmap) result);
        }
    }
}
