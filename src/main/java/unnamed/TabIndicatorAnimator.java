/*
 * Moves the tab indicator between two tabs with its two edges eased on different curves, so the
 * leading edge runs ahead and the indicator stretches during the move.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabIndicatorInterpolator;
import com.google.android.material.tabs.TabLayout;

public final class TabIndicatorAnimator extends TabIndicatorInterpolator {

    @Override
    public final void updateIndicatorForOffset(TabLayout tabLayout, View startTab, View endTab, float fraction, Drawable tabIndicator) {
        RectF startIndicator = TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, startTab);
        RectF endIndicator = TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, endTab);

        float distance;
        float speed;
        // When moving right, the left edge follows 1 - cos (slow start) and the right edge follows
        // sin (fast start). When moving left the curves swap. At fraction 0.5 these curves give
        // about 0.29 and 0.71.
        if (startIndicator.left < endIndicator.left) {

            distance = (float) (1 - Math.cos(fraction * Math.PI / 2));
            speed = (float) (Math.sin(fraction * Math.PI / 2));

        } else {

            distance = (float) (Math.sin(fraction * Math.PI / 2));
            speed = (float) (1 - Math.cos(fraction * Math.PI / 2));
        }

        // Only left and right change; top and bottom are kept from the current bounds. RectF edges
        // are truncated to int before interpolating.
        tabIndicator.setBounds(
                MathUtil.lerp(distance, (int) startIndicator.left, (int) endIndicator.left),
                tabIndicator.getBounds().top,
                MathUtil.lerp(speed, (int) startIndicator.right, (int) endIndicator.right),
                tabIndicator.getBounds().bottom
        );
    }
}
