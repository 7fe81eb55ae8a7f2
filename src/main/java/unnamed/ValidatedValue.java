/*
 * Wraps a value with its datatype, converting a String through the datatype's valueOf before
 * storing it. Off the Android runtime, the constructor rejects values the datatype finds invalid
 * with InvalidValueException. It also logs a warning for each code point in the string form that
 * XML does not allow. On Android both checks are skipped.
 */
package unnamed;

import java.util.logging.Logger;

import org.fourthline.cling.model.types.InvalidValueException;

public class ValidatedValue {

    public static final Logger LOGGER = Logger.getLogger(ValidatedValue.class.getName());

    public final Datatype type;
    public final Object value;

    public ValidatedValue(Datatype datatype, Object value) {
        this.type = datatype;
        // A String is parsed by the datatype; any other object is stored unchanged.
        this.value = value instanceof String ? datatype.valueOf((String) value) : value;

        if (ModelUtil.ANDROID_RUNTIME) return;

        // Validate
        if (!datatype.isValid(this.value)) {
            // Thrown after both fields are set, so the message shows the converted value.
            throw new InvalidValueException("Invalid value for " + datatype + ": " + this.value);
        }

        // And warn about invalid chars in XML
        logInvalidXMLChars(toString());

    }

    @Override
    public final String toString() {
        // The string form comes from the datatype and is the same text checked for XML characters.
        return type.getString(value);
    }

    // Logs a warning for every code point that is not allowed in XML
    private void logInvalidXMLChars(String str) {
        int codePoint = 0;

        // Steps by charCount so a surrogate pair counts as one code point; for example, U+1F600
        // advances i by 2.
        for (int i = 0; i < str.length(); i += Character.charCount(codePoint)) {
            codePoint = Character.codePointAt(str, i);
            // Allowed: tab, LF, CR, 0x20 to 0xD7FF, 0xE000 to 0xFFFD and 0x10000 to 0x10FFFF; for
            // example, a lone surrogate 0xD800 or 0xFFFE is reported.
            if(!(codePoint == 9
                            || codePoint == 10
                            || codePoint == 13
                            || codePoint >= 32
                            && codePoint <= 0xD7FF
                            || codePoint >= 0xE000
                            && codePoint <= 0xFFFD
                            || codePoint >= 0x10000
                            && codePoint <= 0x10FFFF))
                LOGGER.warning("Found invalid XML char code: " + codePoint);
        }
    }
}
