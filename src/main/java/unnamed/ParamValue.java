/*
 * Wraps one connection parameter's string value; of does the same as the constructor.
 */
package unnamed;

/** A connection parameter's value. */
public final class ParamValue {
    public final String value;

    public ParamValue(String value) {
        this.value = value;
    }

    public static ParamValue of(String value) {
        return new ParamValue(value);
    }
}
