package unnamed;

/**
 * Decodes the data of an expanded (GS1 DataBar) barcode from its bits; each kind of weight field
 * appends its own application identifier and turns the raw weight into the written one.
 */
public abstract class ExpandedInfoDecoder {
    public final Settings2 information;

    public ExpandedInfoDecoder(Settings2 information) {
        this.information = information;
    }

    /** Appends the application identifier for the weight field. */
    public abstract void appendTo(StringBuilder buffer, int weight);

    /** The weight as written, from the raw weight. */
    public abstract int length(int weight);
}
