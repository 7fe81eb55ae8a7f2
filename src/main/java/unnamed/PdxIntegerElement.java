/*
 * Wraps one int as a sequence element whose tag is fixed at 192.
 */
package unnamed;

/**
 * A integer element (tag 192).
 */
public final class PdxIntegerElement extends PdxElement {
    public final int value;

    public PdxIntegerElement(int value) {
        super((short) 192);
        this.value = value;
    }
}
