package unnamed;

import android.view.MotionEvent;
import android.view.View;

import sky.com.R;

/** A tap on the receiver list's label opens the receivers screen, as its navigation item does. */
public final class ReceptorTouchListener implements View.OnTouchListener {
    public final PreferencesFragment fragment;

    public ReceptorTouchListener(PreferencesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            fragment.navigateTo(R.id.nav_receptors);
        }
        return true;
    }
}
