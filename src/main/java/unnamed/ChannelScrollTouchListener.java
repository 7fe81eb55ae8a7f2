package unnamed;

import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * On a fragment's strip of channels: keeps the views around the strip (pager, bottom sheet) from
 * taking over its scrolling, and lets the strip handle the touch itself.
 */
public final class ChannelScrollTouchListener implements View.OnTouchListener {
    public final Fragment fragment;

    public ChannelScrollTouchListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        view.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
