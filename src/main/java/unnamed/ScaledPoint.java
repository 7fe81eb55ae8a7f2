/*
 * A ResultPoint that also carries a scale factor and an index, both fixed at construction.
 */
package unnamed;

import com.google.zxing.ResultPoint;

public final class ScaledPoint extends ResultPoint {
  public final float scale;
  public final int index;

  public ScaledPoint(float x, float y, float scale, int index) {
    super(x, y);
    this.scale = scale;
    this.index = index;
  }
}
