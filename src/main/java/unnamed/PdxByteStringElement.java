/*
 * Wraps one byte array as a sequence element whose tag is fixed at 4.
 */
package unnamed;

/**
 * A bytes element (tag 4).
 */
public final class PdxByteStringElement extends PdxElement {
    public final byte[] value;

    public PdxByteStringElement(byte[] value) {
        super((short) 4);
        this.value = value;
    }
}
