package unnamed;

import android.app.Activity;
import android.view.View;

/** The toolbar's navigation (up) button: it acts as the back key of the activity. */
public final class NavigationClickListener implements View.OnClickListener {
    public final Activity activity;

    public NavigationClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
