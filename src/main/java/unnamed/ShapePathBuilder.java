/*
 * Builds a shape's outline Path inside given bounds from four corner paths and four edge paths
 * taken from a ShapeAppearanceModel. Indices 0 to 3 go top-right, bottom-right, bottom-left,
 * top-left; each corner is drawn in its own frame, rotated by (i+1)*90 degrees and moved to its
 * bounds corner, and edge i joins corner i to corner i+1. When a PathListener is given, each
 * corner and edge also passes its shadow operations to the listener's MaterialShapeDrawable. The
 * scratch paths, points and matrices are instance fields reused by every call, so calls on one
 * instance must not overlap.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.BitSet;

public final class ShapePathBuilder {

    public interface PathListener {

    }

    /**
     * Per-corner shapes, rebuilt by each buildPath call and read again by isCornerIntersecting.
     */
    public final PathBuilder[] cornerPaths = new PathBuilder[4];

    /**
     * Map corner-local coordinates into the bounds by rotating, then translating to the bounds
     * corner.
     */
    public final Matrix[] cornerTransforms = new Matrix[4];

    /**
     * Same rotation as the corner, but anchored at the corner path's mapped end point, so edge i
     * starts where corner i ends.
     */
    public final Matrix[] cornerEdgeTransforms = new Matrix[4];

    public final PointF tempPoint = new PointF();

    public final Path edgePath = new Path();

    public final Path rectPath = new Path();

    public final PathBuilder tempEdgeShape = new PathBuilder();

    public final float[] tempPoints = new float[2];

    public final float[] tempPoints2 = new float[2];

    public final Path cornerPath = new Path();

    public final Path boundsPath = new Path();

    /**
     * Always true, so the edge and its corners alone decide the intersection branch in buildPath.
     */
    public final boolean interiorClipEnabled = true;

    /**
     * Holder idiom: the instance is created when InstanceHolder is first used, through JVM class
     * initialisation.
     */
    public static final class InstanceHolder {
        public static final ShapePathBuilder instance = new ShapePathBuilder();
    }

    public ShapePathBuilder() {
        for (int i = 0; i < 4; ++i) {
            cornerPaths[i] = new PathBuilder();
            cornerTransforms[i] = new Matrix();
            cornerEdgeTransforms[i] = new Matrix();
        }
    }

    public final void buildPath(ShapeAppearanceModel shape, float interpolation, RectF bounds, PathListener pathListener, Path path) {
        // All output and scratch paths are reset first; rectPath keeps the bounds rectangle for
        // the clipping step later.
        path.rewind();
        Path edgePath = this.edgePath;
        edgePath.rewind();
        Path boundsPath = this.rectPath;
        boundsPath.rewind();
        boundsPath.addRect(bounds, Path.Direction.CW);

        for (int i = 0; i < 4; ++i) {
        // In the first pass each corner's size and shape are picked, its local path is built and
        // both transforms are set; the second pass needs all four ready, because edge i also reads
        // corner i+1.
        CornerSize cornerSize = (i == 1 ? shape.bottomRightCornerSize : (i == 2 ? shape.bottomLeftCornerSize : (i == 3 ? shape.topLeftCornerSize : shape.topRightCornerSize)));
        CursorUtil corner = (i == 1 ? shape.bottomRightCorner : (i == 2 ? shape.bottomLeftCorner : (i == 3 ? shape.topLeftCorner : shape.topRightCorner)));
        PathBuilder cornerPath = this.cornerPaths[i];
        float interpolatedCornerSize = cornerSize.getCornerSize(bounds);
        corner.getCornerPath(cornerPath, interpolation, interpolatedCornerSize);
        // Example: i = 0 gives 90 degrees and i = 3 gives 360, which is the same as no rotation.
        float cornerZRotation = (i + 1) * 90;
        this.cornerTransforms[i].reset();
        PointF cornerPivot = this.tempPoint;
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    cornerPivot.set(bounds.right, bounds.top);
                } else {
                    cornerPivot.set(bounds.left, bounds.top);
                }
            } else {
                cornerPivot.set(bounds.left, bounds.bottom);
            }
        } else {
            cornerPivot.set(bounds.right, bounds.bottom);
        }
        // setTranslate followed by preRotate rotates points about the origin first, then moves
        // them to the pivot.
        this.cornerTransforms[i].setTranslate(cornerPivot.x, cornerPivot.y);
        this.cornerTransforms[i].preRotate(cornerZRotation);
        PathBuilder cornerPath2 = this.cornerPaths[i];
        this.tempPoints[0] = cornerPath2.endX;
        this.tempPoints[1] = cornerPath2.endY;
        this.cornerTransforms[i].mapPoints(this.tempPoints);
        this.cornerEdgeTransforms[i].reset();
        this.cornerEdgeTransforms[i].setTranslate(this.tempPoints[0], this.tempPoints[1]);
        this.cornerEdgeTransforms[i].preRotate(cornerZRotation);
       }

        for (int i = 0; i < 4; ++i) {
            PathBuilder cornerPath = this.cornerPaths[i];
            this.tempPoints[0] = cornerPath.startX;
            this.tempPoints[1] = cornerPath.startY;
            this.cornerTransforms[i].mapPoints(this.tempPoints);
            // Corner 0 opens the subpath; each later corner is joined by a straight line from
            // where the previous edge ended.
            if (i == 0) {
                path.moveTo(this.tempPoints[0], this.tempPoints[1]);
            } else {
                path.lineTo(this.tempPoints[0], this.tempPoints[1]);
            }

            this.cornerPaths[i].applyToPath(this.cornerTransforms[i], path);
            // Corner shadows use bits 0 to 3 of containsIncompatibleShadowOp; the transform and
            // operation list are copied because the scratch builders change on the next call.
            if (pathListener != null) {
            ShadowPathListener shapeDrawable = (ShadowPathListener)pathListener;
                PathBuilder cornerPath3 = this.cornerPaths[i];
                Matrix cornerTransform = this.cornerTransforms[i];
                MaterialShapeDrawable drawable = shapeDrawable.drawable;
                BitSet bitSet = drawable.containsIncompatibleShadowOp;

                bitSet.set(i, false);
                cornerPath3.addConnectingShadow(cornerPath3.endShadowAngle);
                Matrix copy = new Matrix(cornerTransform);
                ArrayList operations = new ArrayList<>(cornerPath3.shadowOperations);
                CompositeShadowOp compositeShadowOp = new CompositeShadowOp(operations, copy);
                drawable.cornerShadowOperation[i] = compositeShadowOp;
            }

            // Wraps around, so the top edge (i = 3) joins back to corner 0.
            int nextIndex = (i + 1) % 4;
            PathBuilder cornerPath4 = this.cornerPaths[i];
            this.tempPoints[0] = cornerPath4.endX;
            this.tempPoints[1] = cornerPath4.endY;
            this.cornerTransforms[i].mapPoints(this.tempPoints);
            PathBuilder nextCornerPath = this.cornerPaths[nextIndex];
            this.tempPoints2[0] = nextCornerPath.startX;
            this.tempPoints2[1] = nextCornerPath.startY;
            this.cornerTransforms[nextIndex].mapPoints(this.tempPoints2);
            float dx = this.tempPoints[0] - this.tempPoints2[0];
            float dy = this.tempPoints[1] - this.tempPoints2[1];
            // Gap between this corner's mapped end and the next corner's mapped start, less 0.001
            // and clamped at 0; for example, an end at (100, 20) and a next start at (100, 80)
            // give 59.999.
            float edgeLength = Math.max(((float) Math.hypot(dx, dy)) - 0.001f, 0.0f);
            PathBuilder cornerPath5 = this.cornerPaths[i];
            this.tempPoints[0] = cornerPath5.endX;
            this.tempPoints[1] = cornerPath5.endY;
            this.cornerTransforms[i].mapPoints(this.tempPoints);
            // For the right and left edges (i = 0, 2) this is the vertical distance from the
            // corner end to the bounds centre; for the bottom and top edges it is the horizontal
            // one.
            float edgeAngle = i != 1 && i != 3 ? Math.abs(bounds.centerY() - this.tempPoints[1]) : Math.abs(bounds.centerX() - this.tempPoints[0]);
            // The edge is built in its own frame, starting at the origin with heading 270, and
            // then placed by cornerEdgeTransforms[i].
            this.tempEdgeShape.reset(0.0f, 0.0f, 270.0f, 0.0f);
            BaseShape edge = (i == 1 ? shape.bottomEdge : (i == 2 ? shape.leftEdge : (i == 3 ? shape.topEdge : shape.rightEdge)));
            edge.getEdgePath(edgeLength, edgeAngle, interpolation, this.tempEdgeShape);
            Path pathWithCornerClip = this.cornerPath;
            pathWithCornerClip.reset();
            this.tempEdgeShape.applyToPath(this.cornerEdgeTransforms[i], pathWithCornerClip);
            // When the edge forces it or meets either neighbouring corner, the edge is drawn into
            // the separate edgePath from its own mapped start and merged after the loop; otherwise
            // it continues the main outline.
            if (this.interiorClipEnabled && (edge.forceIntersection() || this.isCornerIntersecting(pathWithCornerClip, i) || this.isCornerIntersecting(pathWithCornerClip, nextIndex))) {
                pathWithCornerClip.op(pathWithCornerClip, this.rectPath, Path.Op.DIFFERENCE);
                float edgeRotation = this.tempEdgeShape.startX;
                float[] edgePoints = this.tempPoints;
                edgePoints[0] = edgeRotation;
                edgePoints[1] = this.tempEdgeShape.startY;
                this.cornerEdgeTransforms[i].mapPoints(edgePoints);
                edgePath.moveTo(this.tempPoints[0], this.tempPoints[1]);
                this.tempEdgeShape.applyToPath(this.cornerEdgeTransforms[i], edgePath);
            } else {
                this.tempEdgeShape.applyToPath(this.cornerEdgeTransforms[i], path);
            }

            if (pathListener != null) {
            ShadowPathListener shapeDrawable2 = (ShadowPathListener)pathListener;
                Matrix edgeTransform = this.cornerEdgeTransforms[i];
                // Edge shadows use bits 4 to 7, after the four corner bits.
                int edgePosition = i + 4;
                MaterialShapeDrawable drawable2 = shapeDrawable2.drawable;
                drawable2.containsIncompatibleShadowOp.set(edgePosition, false);
                this.tempEdgeShape.addConnectingShadow(this.tempEdgeShape.endShadowAngle);
                Matrix copy2 = new Matrix(edgeTransform);
                ArrayList operations2 = new ArrayList<>(this.tempEdgeShape.shadowOperations);
                CompositeShadowOp compositeShadowOp2 = new CompositeShadowOp(operations2, copy2);
                drawable2.edgeShadowOperation[i] = compositeShadowOp2;
           }
        }

        // Both paths are closed before the union, and the union is skipped when no edge went into
        // edgePath.
        path.close();
        edgePath.close();
        if (!edgePath.isEmpty()) {
            path.op(edgePath, Path.Op.UNION);
        }
    }

    /**
     * Builds corner cornerIndex into the boundsPath scratch, intersects the given path with it in
     * place, so that path becomes the overlap, and returns true when the overlap's bounds are not
     * empty.
     */
    public final boolean isCornerIntersecting(Path edgePath, int cornerIndex) {
        Path cornerPath = this.boundsPath;
        cornerPath.reset();
        this.cornerPaths[cornerIndex].applyToPath(this.cornerTransforms[cornerIndex], cornerPath);
        RectF bounds = new RectF();
        edgePath.computeBounds(bounds, true);
        cornerPath.computeBounds(bounds, true);
        edgePath.op(cornerPath, Path.Op.INTERSECT);
        edgePath.computeBounds(bounds, true);
        return !bounds.isEmpty() || bounds.width() > 1.0F && bounds.height() > 1.0F;
    }
}
