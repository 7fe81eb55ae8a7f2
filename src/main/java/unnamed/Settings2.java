package unnamed;

/**
 * A row of bits that the ZXing copies decode (ZXing's BitArray role); they read its length.
 */
public final class Settings2 {
    public final int size;

    public Settings2(int size) {
        this.size = size;
    }
}
