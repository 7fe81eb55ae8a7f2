/*
 * A buffer-backed element of tag 22 that holds its text as a String.
 */
package unnamed;

/**
 * A ASCII text element (tag 22).
 */
public final class PdxBufferAsciiStringElement extends PdxBufferElement {
    public final String value;

    public PdxBufferAsciiStringElement(String value) {
        super((short) 22);
        this.value = value;
    }
}
