package unnamed;

import android.graphics.drawable.Drawable;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

/**
 * Captures a drawable and scale now and passes both to the view (as its max zoom) when run.
 */
public final class ImageUpdateTask implements Runnable
{
    public final ImageViewTouchBase view;
    public final Drawable drawable;
    public final float scale;

    public ImageUpdateTask(final ImageViewTouchBase view, final Drawable drawable, final float scale) {
        this.view = view;
        this.drawable = drawable;
        this.scale = scale;
    }

    @Override
    public final void run() {
        this.view.setImageDrawable(this.drawable, null, -1f, this.scale);
    }
}
