/*
 * Plain holder of two mutable strings, name and value, both initially null.
 */
package unnamed;

public final class NameValuePair {
    public String name;
    public String value;

    public NameValuePair() {
    }

    public NameValuePair(int i) {
    }
}
