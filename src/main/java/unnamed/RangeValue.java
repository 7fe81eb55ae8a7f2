/*
 * Parsing trims the value, splits off whatever precedes the first "=" as the unit, strips one pair
 * of surrounding quotes and rejects an empty remainder.
 */
package unnamed;

import org.fourthline.cling.model.types.InvalidValueException;

/**
 * A Range header's value: an optional unit before "=", then the range text, possibly quoted.
 */
public final class RangeValue {
    /**
     * Holds the unit before "=", or null when the value has none.
     */
    public final String start;
    public final String text;
    public final boolean quoted;

    public RangeValue(String start, String text, boolean quoted) {
        this.start = start;
        this.text = text;
        this.quoted = quoted;
    }

    /**
     * "bytes=0-99" gives unit "bytes" and text "0-99". "\"a\"" gives a null unit, text "a" and
     * quoted true. "bytes=" and "\"\"" both throw InvalidValueException.
     */
    public static RangeValue parse(String value) {
        String unit = null;
        String rest = value.trim();
        int equals = rest.indexOf('=');
        if (equals >= 0) {
            unit = rest.substring(0, equals).trim();
            rest = rest.substring(equals + 1).trim();
        }
        boolean quoted = rest.length() >= 2 && rest.startsWith("\"") && rest.endsWith("\"");
        if (quoted) {
            rest = rest.substring(1, rest.length() - 1);
        }
        if (rest.isEmpty()) {
            throw new InvalidValueException("Can't parse range from: " + value);
        }
        return new RangeValue(unit, rest, quoted);
    }
}
