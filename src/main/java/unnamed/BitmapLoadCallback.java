/*
 * Sets a loaded bitmap on a holder's poster view, but only while the view's tag still equals the
 * tag given at creation; a null result shows the placeholder bitmap instead.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapLoadCallback extends MediaCache.Callback
{
    public final ViewHolder.ImageTarget target;
    public final String tag2;

    public BitmapLoadCallback(ViewHolder.ImageTarget target, String str) {
        this.target = target;
        this.tag2 = str;
    }

    @Override
    public final void onResult(Object obj, boolean z) {
        ViewHolder.ImageTarget target = this.target;
        // If the tag differs, the view now shows something else and the result is discarded.
        if (target != null && target.posterView.getTag().equals(this.tag2)) {
            Bitmap value = obj != null ? (Bitmap) obj : MediaCache.placeholderBitmap();
            target.posterView.setImageBitmap(value);
        }
    }
}
