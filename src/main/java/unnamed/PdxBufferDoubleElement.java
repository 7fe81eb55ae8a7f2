/*
 * A buffer-backed element of tag 6 that holds one double value.
 */
package unnamed;

/**
 * A double element (tag 6).
 */
public final class PdxBufferDoubleElement extends PdxBufferElement {
    public final double value;

    public PdxBufferDoubleElement(double value) {
        super((short) 6);
        this.value = value;
    }
}
