/*
 * A navigation rail item that supplies the rail's icon margin and item layout to the shared
 * NavigationBarItemView, and adjusts how its height is measured.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.google.android.material.R;
import com.google.android.material.navigation.NavigationBarItemView;

public final class NavigationRailItemView extends NavigationBarItemView {
    public NavigationRailItemView(Context context) {
        super(context);
    }

    @Override
    public final int getItemDefaultMarginResId() {
        return R.dimen.mtrl_navigation_rail_icon_margin;
    }

    @Override
    public final int getItemLayoutResId() {
        return R.layout.mtrl_navigation_rail_item;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With an UNSPECIFIED height, the spec size is only a hint. The item therefore grows to at
        // least that size but keeps a larger measured height, and resolveSizeAndState returns
        // targetHeight unchanged in this mode.
        if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.UNSPECIFIED) {
            int availableHeight = View.MeasureSpec.getSize(heightMeasureSpec);
            int targetHeight = Math.max(getMeasuredHeight(), availableHeight);
            setMeasuredDimension(getMeasuredWidthAndState(), View.resolveSizeAndState(targetHeight, heightMeasureSpec, 0));
        }
    }
}
