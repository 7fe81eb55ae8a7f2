package unnamed;

/**
 * A point that also carries a scale and an index.
 */
public final class ScaledPoint extends FloatPoint {
  public final float scale;
  public final int index;

  public ScaledPoint(float x, float y, float scale, int index) {
    super(x, y);
    this.scale = scale;
    this.index = index;
  }
}
