/*
 * Delivers a bitmap loaded by MediaCache to an image view, using the view's tag to cope with views
 * that were reused for another item before the load finished.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

public final class ImageViewCallback extends MediaCache.Callback
{
    public final GroupListAdapter holder;
    public final ImageView        imageView;
    public final String           imageTag;
    
    public ImageViewCallback(final GroupListAdapter holder, final ImageView imageView, final String imageTag) {
        super();
        this.holder = holder;
        this.imageView = imageView;
        this.imageTag = imageTag;
    }
    
    @Override
    public final void onResult(final Object result, final boolean b) {
        // A null result, such as a failed load, leaves all views unchanged.
        if (result != null) {
            // If the original view still carries the requested tag, it gets the bitmap directly.
            // Otherwise the bitmap goes to whichever view under the holder's container now has
            // that tag.
            if (this.imageView.getTag().equals(this.imageTag)) {
                this.imageView.setImageBitmap((Bitmap)result);
            }
            else {
                final View container = this.holder.container;
                // With no container, or no view carrying the tag, the bitmap is dropped.
                if (container != null) {
                    final ImageView imageView = (ImageView)container.findViewWithTag(this.imageTag);
                    if (imageView != null) {
                        imageView.setImageBitmap((Bitmap)result);
                    }
                }
            }
        }
    }
}
