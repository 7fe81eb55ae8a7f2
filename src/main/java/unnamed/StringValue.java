/*
 * Wraps a string value and parses text, with the empty string meaning no value.
 */
package unnamed;

public final class StringValue extends TabContent {
    public final String value;

    public StringValue(String str) {
        this.value = str;
    }

    @Override
    public Object parseValue(String str) {
        // Input "" returns null, and a null str throws NullPointerException.
        if (str.equals("")) {
            return null;
        }
        return str;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("(");
        sb.append(StringValue.class.getSimpleName());
        sb.append(") '");
        return TextBuilders.finish(sb, this.value, "'");
    }
}
