/*
 * Receives a loaded image for ProgramActivity: a non-null result clears the channel logo and shows
 * the bitmap as the poster, while a null result leaves both views untouched.
 */
package unnamed;

import android.graphics.Bitmap;

import sky.com.program.ProgramActivity;

public final class ProgramImageCallback extends MediaCache.Callback {
    public final ProgramActivity activity;

    public ProgramImageCallback(ProgramActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object bitmap, boolean fromCache) {
        if(bitmap == null) {
            return;
        }

        ProgramActivity activity = this.activity;
        activity.channelLogoView.setImageBitmap(((Bitmap)null));
        activity.posterView.setImageBitmap(((Bitmap) bitmap));
    }
}
