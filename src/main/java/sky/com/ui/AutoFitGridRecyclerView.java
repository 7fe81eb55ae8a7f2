/*
 * Grid list that derives its column count from its measured width and a column width given in
 * layout attributes. Each constructor reads the attributes and installs a one-span grid manager,
 * and every measure pass then resets the span count.
 */
package sky.com.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import sky.com.R;

public class AutoFitGridRecyclerView extends RecyclerView {
    public GridLayoutManager layoutManager;
    /**
     * -1 means no column width was given, which leaves the grid at one span.
     */
    public int columnWidth = -1;

    public AutoFitGridRecyclerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    @Override
    public final void onMeasure(final int widthSpec, final int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);

        if (columnWidth <= 0) {
            return;
        }

        final int viewWidth = getMeasuredWidth();
        // Integer division rounds down: 1000px wide with 300px columns gives 3 spans, and a view
        // narrower than one column still gets 1.
        final int spanCount = Math.max(1, viewWidth / columnWidth);
        layoutManager.setSpanCount(spanCount);
    }

    public final void readAttributes(final AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray list = getContext()
                    .obtainStyledAttributes(attrs, R.styleable.AutoFitGridRecyclerView, 0, 0);
            // Index 0 is the styleable's first attribute; when it is absent the value stays -1.
            columnWidth = list.getDimensionPixelSize(0, -1);
            list.recycle();
        }
        // Created even when attrs is null, so onMeasure always has a manager to resize.
        this.layoutManager = new GridLayoutManager(getContext(), 1);
        setLayoutManager(layoutManager);
    }

    public AutoFitGridRecyclerView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

}
