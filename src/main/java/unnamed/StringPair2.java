/*
 * Mutable pair of public strings; both constructors leave them null.
 */
package unnamed;

public final class StringPair2 {
    public String first;
    public String second;

    public StringPair2() {}

    public StringPair2(int i) {}
}
