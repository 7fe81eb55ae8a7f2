package sky.com.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Vertical list that keeps its selected row a third of the way down, like a carousel. The
 * stadium list selects the stadium shown in the detail through selectPosition.
 */
public class VerticalCarouselListView extends ListView {
    public VerticalCarouselListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Selects the row; with smooth set it scrolls there first, otherwise it jumps. */
    public void selectPosition(final int position, boolean smooth) {
        final int offset = getHeight() / 3;
        if (smooth) {
            smoothScrollToPositionFromTop(position, offset, 300);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    setSelectionFromTop(position, offset);
                }
            }, 300);
        } else {
            setSelectionFromTop(position, offset);
        }
    }
}
