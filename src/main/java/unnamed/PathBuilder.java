package unnamed;

import com.google.android.material.shape.ShapePath;

/**
 * Material's ShapePath under the name the shape copies use; arcTo adds an arc as addArc does.
 */
public class PathBuilder extends ShapePath {
    public void arcTo(float left, float top, float right, float bottom, float startAngle, float sweepAngle) {
        addArc(left, top, right, bottom, startAngle, sweepAngle);
    }
}
