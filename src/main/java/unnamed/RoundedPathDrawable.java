/*
 * buildPath computes r = scaleY × scaleX, resets the builder with (0, r, 180, 90), and adds an arc
 * with bounds (0, 0, 2r, 2r) and angles 180 and 90. For example, scaleX 2 and scaleY 3 give r = 6
 * and bounds of 12.
 */
package unnamed;

public final class RoundedPathDrawable extends CursorUtil {

    public final float cornerRadius;

    public RoundedPathDrawable() {

        super(24);

        cornerRadius = -1.0f;
    }

    @Override
    public final void buildPath(

            PathBuilder pathBuilder,
                      float scaleX,
                      float scaleY) {

        pathBuilder.reset(0.0f, scaleY * scaleX, 180.0f, 90.0f);

        pathBuilder.addArc(
                0,
                0,
                scaleY * 2f * scaleX,
                scaleY * 2f * scaleX,
                180f,
                90f);
    }
}
