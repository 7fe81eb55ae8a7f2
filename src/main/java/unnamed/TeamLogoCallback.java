/*
 * Sets a downloaded team logo on its ImageView only when the view still carries the tag set when
 * the load began.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

public final class TeamLogoCallback extends MediaCache.Callback {
    public final ImageView view;
    public final String tag;

    public TeamLogoCallback(ImageView view, String tag) {
        this.view = view;
        this.tag = tag;
    }

    @Override public final void onResult(final Object result, boolean loadedFromNetwork) {
        if (result == null)
            return;
        // loadTeamLogo retags the view for each team, so a result that arrives after the view was
        // retagged is discarded.
        if (view.getTag().equals(tag))
            view.setImageBitmap((Bitmap) result);
    }
}
