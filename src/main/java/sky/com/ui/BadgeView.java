/*
 * Text label drawn on a red rounded rectangle with a thin white border and 4dp padding on every
 * side, set up the same way by both constructors.
 */
package sky.com.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class BadgeView extends TextView {

    public final void init(Context context) {
        int padding = dpToPx(context, 4);
        setPadding(padding, padding, padding, padding);

        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.RECTANGLE);
        circle.setCornerRadius(dpToPx(context, 10));
        circle.setColor(Color.RED);
        circle.setStroke(dpToPx(context, 1), Color.WHITE);
        setBackground(circle);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public static int dpToPx(Context context, int dp) {
        // densityDpi divided by 160 is the pixel factor: 10dp at 480dpi gives 10 * 3 = 30px. The
        // int cast drops any fraction.
        float density = context.getResources().getDisplayMetrics().densityDpi;
        return (int)((float)dp * (density / 160));
    }
}
