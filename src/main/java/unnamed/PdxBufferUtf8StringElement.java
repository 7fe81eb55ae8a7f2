/*
 * A buffer-backed element of tag 193 that holds its text as a String.
 */
package unnamed;

/**
 * A UTF-8 text element (tag 193).
 */
public final class PdxBufferUtf8StringElement extends PdxBufferElement {
    public final String value;

    public PdxBufferUtf8StringElement(String value) {
        super((short) 193);
        this.value = value;
    }
}
