package unnamed;

import android.graphics.RectF;

import com.google.android.material.shape.CornerSize;

/**
 * A corner size that is a fraction of the bounds' shorter side (0.5 makes a full pill).
 */
public final class FractionalCornerSize implements CornerSize {
    public final float fraction;

    public FractionalCornerSize(float fraction) {
        this.fraction = fraction;
    }

    @Override
    public float getCornerSize(RectF bounds) {
        return fraction * Math.min(bounds.width(), bounds.height());
    }
}
