/*
 * Draws its dz0 base with a rectangular hole cut out of it. setHoleBounds stores the hole and
 * invalidates only when an edge changes. h clips that rectangle out of the canvas before drawing
 * through the base, and draws normally when the rectangle is empty.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;

public final class HoleMaterialShapeDrawable extends dz0
{
    public final RectF bounds;
    
    @Override
    public final void h(final Canvas canvas)
    {
        final RectF bounds = this.bounds;
        // The bounds start all zero, which counts as empty, so nothing is cut until setHoleBounds
        // gives a non-empty rectangle.
        if (bounds.isEmpty())
        {
            super.h(canvas);
            return;
        }
        
        // save and restore keep the clip from affecting anything drawn on the canvas afterwards.
        canvas.save();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            ClipCompat.clipOutRect(canvas, bounds);
        }
        else
        {
            canvas.clipRect(bounds, Region.Op.DIFFERENCE);
        }
        super.h(canvas);
        
        canvas.restore();
    }
    
    /**
     * Defines the hole in the shape drawable with the given bounds.
     */
    public final void setHoleBounds(final float left, final float top, final float right, final float bottom)
    {
        final RectF bounds = this.bounds;
        // Equal edges skip the invalidate, so repeating the same values causes no redraw.
        if (left != bounds.left || top != bounds.top || right != bounds.right || bottom != bounds.bottom)
        {
            bounds.set(left, top, right, bottom);
            invalidateSelf();
        }
    }
    
    public HoleMaterialShapeDrawable()
    {
        this((gy1)null);
    }
    
    public HoleMaterialShapeDrawable(final gy1 shapeAppearanceModel)
    {
        // A null model is replaced with a new gy1.
        super(shapeAppearanceModel == null ? new gy1() : shapeAppearanceModel);
        final Paint clearCornerPaint = new Paint(1);
        clearCornerPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        clearCornerPaint.setColor(-1);
        clearCornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        this.bounds = new RectF();
    }
}
