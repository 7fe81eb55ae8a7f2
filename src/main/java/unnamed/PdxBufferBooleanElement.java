/*
 * A buffer-backed element of tag 7 that holds one boolean value.
 */
package unnamed;

/**
 * A boolean element (tag 7).
 */
public final class PdxBufferBooleanElement extends PdxBufferElement {
    public final boolean value;

    public PdxBufferBooleanElement(boolean value) {
        super((short) 7);
        this.value = value;
    }
}
