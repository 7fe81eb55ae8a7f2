package unnamed;

/** A point of a decoded barcode in the image, such as the middle of a start or stop pattern. */
public final class BarcodePoint {
    public final float x;
    public final float y;

    public BarcodePoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
