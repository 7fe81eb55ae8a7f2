package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

/**
 * The drawer toggle's arrow with a count badge in its top right corner: a circle of badgeRadius in
 * badgePaint on a ring of backgroundPaint, holding text in textPaint. Drawn only while enabled.
 */
public final class BadgeDrawable extends DrawerArrowDrawable {
    public Paint badgePaint;
    public Paint backgroundPaint;
    public Paint textPaint;
    public Rect textBounds;
    public String text;
    public boolean enabled;
    public float badgeRadius;

    public BadgeDrawable(Context context) {
        super(context);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (enabled) {
            Rect bounds = getBounds();
            float x = bounds.right - badgeRadius;
            float y = bounds.top + badgeRadius;
            canvas.drawCircle(x, y, badgeRadius + 1.0f, backgroundPaint);
            canvas.drawCircle(x, y, badgeRadius, badgePaint);
            textPaint.getTextBounds(text, 0, text.length(), textBounds);
            canvas.drawText(text, x, y + textBounds.height() / 2.0f, textPaint);
        }
    }
}
