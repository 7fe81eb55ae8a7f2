package sky.com.control;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.HashSet;

/**
 * The control screen's bottom-sheet pager. A touch that starts on a shown view whose id is in
 * excludedIds (the gesture pad) stays with that view instead of swiping pages.
 */
public class CustomViewPager extends ViewPager {
    public final HashSet<Integer> excludedIds = new HashSet<>();
    private boolean excludedTouch;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            excludedTouch = false;
            Rect rect = new Rect();
            for (Integer id : excludedIds) {
                View view = findViewById(id);
                if (view != null && view.isShown() && view.getGlobalVisibleRect(rect)
                        && rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    excludedTouch = true;
                }
            }
        }
        return !excludedTouch && super.onInterceptTouchEvent(ev);
    }
}
