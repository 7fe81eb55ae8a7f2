/*
 * Mutable holder for a key string and its value string.
 */
package unnamed;

public final class StringPair
{
    public String key;

    public String value;
}
