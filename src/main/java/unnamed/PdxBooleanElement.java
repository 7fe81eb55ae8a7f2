/*
 * A PDX element of tag 7, set in the PdxElement constructor, holding one boolean.
 */
package unnamed;

/**
 * A boolean element (tag 7).
 */
public final class PdxBooleanElement extends PdxElement {
    public final boolean value;

    public PdxBooleanElement(boolean value) {
        super((short) 7);
        this.value = value;
    }
}
