package unnamed;

/**
 * A value tagged with its kind, as the holders that extend it (LongHolder: kind 1) pass it.
 */
public class TypedValue {
    public final int type;

    public TypedValue(int type) {
        this.type = type;
    }
}
