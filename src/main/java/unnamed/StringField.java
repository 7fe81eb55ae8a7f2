/*
 * Stores and returns its inherited value as a String.
 */
package unnamed;

public final class StringField extends HeaderValue {

    @Override
    public final String getValue() { return (String) value; }

    @Override
    public final void setValue(String value) { this.value = value; }
}
