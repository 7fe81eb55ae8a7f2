/*
 * Maps a rect from a descendant view's coordinates into an ancestor's. accumulateMatrixToAncestor
 * walks the parent chain, building one matrix from each view's offset in its parent, each
 * intermediate parent's scroll and each view's own transform. mapRectToAncestor applies that
 * matrix and rounds the result back to integers. A Matrix and RectF are cached per thread and
 * reused across calls.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/** Collection of helper methods to map rects to and from views. */
public final class ViewRectMapper {
    public static final ThreadLocal<Matrix> matrixCache = new ThreadLocal();
    public static final ThreadLocal<RectF> rectFCache = new ThreadLocal();

    public static void getDescendantRect(ViewGroup ancestor, View descendant, Rect out) {
        // Starts from the descendant's full bounds in its own coordinates.
        out.set(0, 0, descendant.getWidth(), descendant.getHeight());
        mapRectToAncestor(ancestor, descendant, out);
    }

    public static void accumulateMatrixToAncestor(ViewParent ancestor, View child, Matrix matrix) {
        ViewParent parent = child.getParent();
        // The recursion stops at the ancestor, or at a parent that is not a View, such as the view
        // root.
        if (parent instanceof View && parent != ancestor) {
            View viewParent = (View)parent;
            // Recursing first fills the matrix with the outer views' steps, so the later
            // pre-multiplied child steps are applied to points first.
            accumulateMatrixToAncestor(ancestor, viewParent, matrix);
            // Subtracts the parent's scroll, because content scrolled by (x, y) appears shifted by
            // (-x, -y).
            matrix.preTranslate((float)(-viewParent.getScrollX()), (float)(-viewParent.getScrollY()));
        }

        matrix.preTranslate((float)child.getLeft(), (float)child.getTop());
        if (!child.getMatrix().isIdentity()) {
            // Skipping the identity matrix saves a multiplication without changing the result.
            matrix.preConcat(child.getMatrix());
        }

    }

    public static void mapRectToAncestor(ViewGroup ancestor, View child, Rect inout) {
        ThreadLocal threadLocal = matrixCache;
        Matrix matrix = (Matrix)threadLocal.get();
        if (matrix == null) {
            matrix = new Matrix();
            threadLocal.set(matrix);
        } else {
            // The cached matrix still holds the previous call's result, so it must be reset before
            // accumulating.
            matrix.reset();
        }

        accumulateMatrixToAncestor(ancestor, child, matrix);
        threadLocal = rectFCache;
        RectF rectF = (RectF)threadLocal.get();
        if (rectF == null) {
            rectF = new RectF();
            threadLocal.set(rectF);
        }

        rectF.set(inout);
        matrix.mapRect(rectF);
        // Adding 0.5 and truncating rounds non-negative values to the nearest integer (10.4 gives
        // 10, 10.6 gives 11); negative values truncate toward zero (-10.6 gives -10).
        inout.set((int)(rectF.left + (float)0.5F), (int)(rectF.top + (float)0.5F), (int)(rectF.right + (float)0.5F), (int)(rectF.bottom + (float)0.5F));
    }
}
