package unnamed;

/**
 * A ASCII text element (tag 22).
 */
public final class PdxAsciiStringElement extends PdxElement {
    public final String value;

    public PdxAsciiStringElement(String value) {
        super((short) 22);
        this.value = value;
    }
}
