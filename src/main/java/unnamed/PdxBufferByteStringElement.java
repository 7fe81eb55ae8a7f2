/*
 * A buffer-backed element of tag 4 that holds a raw byte array.
 */
package unnamed;

/**
 * A bytes element (tag 4).
 */
public final class PdxBufferByteStringElement extends PdxBufferElement {
    public final byte[] value;

    public PdxBufferByteStringElement(byte[] value) {
        super((short) 4);
        this.value = value;
    }
}
