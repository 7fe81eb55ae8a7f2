package unnamed;

/** What a decoded result's metadata tells: ORIENTATION, the degrees the image was turned to read it. */
public enum ResultMetadataKey {
    ORIENTATION
}
