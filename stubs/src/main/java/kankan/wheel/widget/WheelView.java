// Stand-in for kankan.wheel.widget.WheelView of the android-wheel widget library (no registry serves it): a
// picker that shows the current item of its adapter, with the members the app calls.
package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Adapter;
import android.widget.FrameLayout;

public class WheelView extends FrameLayout {
    /** The index of the current item. */
    public int currentItem;
    private Adapter adapter;

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the adapter that gives the items, and shows the current one. */
    public void setViewAdapter(Adapter adapter) {
        this.adapter = adapter;
        invalidateWheel(true);
    }

    /** Shows the current item again, as the adapter gives it now. */
    public void invalidateWheel(boolean clearCaches) {
        removeAllViews();
        if (adapter != null && currentItem >= 0 && currentItem < adapter.getCount()) {
            addView(adapter.getView(currentItem, null, this));
        }
    }

    /** Makes the item at index the current one; an index outside the adapter's items is ignored. */
    public void setCurrentItem(int index, boolean animated) {
        if (adapter != null && index >= 0 && index < adapter.getCount() && index != currentItem) {
            currentItem = index;
            invalidateWheel(false);
        }
    }
}
