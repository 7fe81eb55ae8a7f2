package unnamed;

/**
 * A cut (chamfered) corner treatment: a straight line across the corner.
 */
public final class CutPathDrawable extends CursorUtil {
    public final float cutSize;

    public CutPathDrawable() {
        super(0);
        cutSize = -1.0f;
    }

    @Override
    public final void buildPath(PathBuilder pathBuilder, float interpolation, float size) {
        pathBuilder.reset(0.0f, size * interpolation, 180.0f, 90.0f);
        pathBuilder.lineTo(size * interpolation, 0.0f);
    }
}
