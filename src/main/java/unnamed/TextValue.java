/*
 * Immutable wrapper around a string whose toString returns that string unchanged.
 */
package unnamed;

public final class TextValue
{
    public final String value;

    public TextValue(final String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
