/*
 * Grid layout manager whose span count is set at construction; it adds no behaviour to its parent.
 */
package sky.com.ui;

import androidx.recyclerview.widget.GridLayoutManager;

public class AutoFitGridLayoutManager extends GridLayoutManager {
    public AutoFitGridLayoutManager(android.content.Context context, int spanCount) {
        super(context, spanCount);
    }
}
