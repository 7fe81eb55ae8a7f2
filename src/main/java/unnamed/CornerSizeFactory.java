package unnamed;

import android.graphics.RectF;

import com.google.android.material.shape.CornerSize;

/**
 * A corner size of a fixed number of pixels, whatever the bounds.
 */
public final class CornerSizeFactory implements CornerSize {
    public final float size;

    public CornerSizeFactory(float size) {
        this.size = size;
    }

    @Override
    public float getCornerSize(RectF bounds) {
        return size;
    }
}
