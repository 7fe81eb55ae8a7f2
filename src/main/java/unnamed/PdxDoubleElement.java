/*
 * Wraps one double as a sequence element whose tag is fixed at 6.
 */
package unnamed;

/**
 * A double element (tag 6).
 */
public final class PdxDoubleElement extends PdxElement {
    public final double value;

    public PdxDoubleElement(double value) {
        super((short) 6);
        this.value = value;
    }
}
