/*
 * Pairs a label with an int value held by BitFlags and, optionally, an offset.
 */
package unnamed;

public final class NamedIntValue extends BitFlags {

    public final String label;
    public final boolean hasOffset;
    public final int offset;

    public NamedIntValue(String label, int value, int offset) {
        super(value);
        // hasOffset tells the two constructors apart: only this one sets it, and the other stores
        // offset 0.
        this.hasOffset = true;
        this.offset = offset;
        this.label = label;
    }

    public NamedIntValue(int value, String label) {
        super(value);
        this.label = label;
        this.hasOffset = false;
        this.offset = 0;
    }
}
