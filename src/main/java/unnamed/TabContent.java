package unnamed;

/**
 * A value type: how a value is written as text and read back (an empty text reads as null).
 */
public abstract class TabContent {
    public String format(Object value) {
        return value == null ? "" : value.toString();
    }

    public Object parse(String text) {
        return parseValue(text);
    }

    public Object parseValue(String text) {
        return text.equals("") ? null : text;
    }
}
