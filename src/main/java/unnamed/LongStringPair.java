/*
 * Mutable pair of a long number and a text string.
 */
package unnamed;

public final class LongStringPair {
    public long number;
    public String text;
}
