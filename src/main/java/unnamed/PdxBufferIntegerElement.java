/*
 * A buffer-backed element of tag 192 that holds one int value.
 */
package unnamed;

/**
 * A integer element (tag 192).
 */
public final class PdxBufferIntegerElement extends PdxBufferElement {
    public final int value;

    public PdxBufferIntegerElement(int value) {
        super((short) 192);
        this.value = value;
    }
}
