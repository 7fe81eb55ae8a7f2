/*
 * Cache callback that puts a loaded bitmap into an ImageView only when the view's tag still equals
 * the tag captured at construction. A view rebound to other content therefore keeps its newer
 * image; null results are ignored.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

public final class ImageLoadCallback3 extends MediaCache.Callback {
    public final ImageView imageView;
    public final String expectedTag;

    public ImageLoadCallback3(ImageView view, String tag) {
        super();
        this.imageView = view;
        this.expectedTag = tag;
    }

    @Override
    public final void onResult(Object result, boolean fromCache) {
        if (result == null) {
            return;
        }
        ImageView imageView = this.imageView;
        Object tag = imageView.getTag();
        // The view must carry a non-null tag, or this call throws NullPointerException.
        if (tag.equals(this.expectedTag)) {
            imageView.setImageBitmap((Bitmap) result);
        }
    }
}
