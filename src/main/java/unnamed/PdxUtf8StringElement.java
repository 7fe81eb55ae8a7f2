package unnamed;

/**
 * A UTF-8 text element (tag 193).
 */
public final class PdxUtf8StringElement extends PdxElement {
    public final String value;

    public PdxUtf8StringElement(String value) {
        super((short) 193);
        this.value = value;
    }
}
