package unnamed;

import android.view.View;

/**
 * Does nothing. Setting it still marks the view clickable, so taps stop there.
 */
public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
