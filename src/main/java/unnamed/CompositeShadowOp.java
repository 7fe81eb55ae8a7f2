package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.List;

/** Composite shadow operation, allowing a nested list of shadow operations. */
public final class CompositeShadowOp extends PathBuilder.DrawOperation {
  /**
   * Every element must be a DrawOperation; any other element fails with ClassCastException when
   * drawn.
   */
  public final List children;
  public final Matrix matrix;

  public CompositeShadowOp(ArrayList children, Matrix matrix) {
    this.children = children;
    this.matrix = matrix;
  }

  @Override
  public final void draw(
      Matrix transform, ShadowPaintSet shadowPaintSet, int shadowElevation, Canvas canvas) {
    // Children are drawn with this operation's own matrix, not the given transform.
    for (PathBuilder.DrawOperation c : (List<PathBuilder.DrawOperation>) children) {
      // Children draw in list order, so later ones paint over earlier ones.
      c.draw(matrix, shadowPaintSet, shadowElevation, canvas);
    }
  }
}
