/*
 * Cache callback that shows a loaded Bitmap in the given ImageView and leaves the view unchanged
 * when no data arrives.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

public final class FlagImageCallback extends MediaCache.Callback {

    public final ImageView view;

    public FlagImageCallback(ImageView view) {
        this.view = view;
    }

    @Override
    public void onResult(Object data, boolean flag) {
        if(data == null) {
            return;
        }
        view.setImageBitmap((Bitmap) data);
    }
}
