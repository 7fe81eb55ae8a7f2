package unnamed;

import android.content.Context;
import android.view.View;

public final class NavigationRailItemView extends BaseNavigationItemView {
    public NavigationRailItemView(Context context) {
        super(context);
    }

    @Override
    public final int getItemDefaultMarginResId() {
        return Dimens.mtrl_navigation_rail_icon_margin;
    }

    @Override
    public final int getItemLayoutResId() {
        return Layouts.mtrl_navigation_rail_item;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only when the height is unspecified is the measured height raised to at least the spec
        // size. Other modes keep super's result.
        if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.UNSPECIFIED) {
            int availableHeight = View.MeasureSpec.getSize(heightMeasureSpec);
            int targetHeight = Math.max(getMeasuredHeight(), availableHeight);
            setMeasuredDimension(getMeasuredWidthAndState(), View.resolveSizeAndState(targetHeight, heightMeasureSpec, 0));
        }
    }
}
