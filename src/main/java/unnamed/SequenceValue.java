/*
 * Holds an event sequence number kept within the unsigned 32-bit range, parsed from text and
 * printed in decimal.
 */
package unnamed;

import org.fourthline.cling.model.types.InvalidValueException;

/**
 * An event's sequence number (SEQ header): an unsigned 32-bit count.
 */
public final class SequenceValue {
    public final long value;

    public SequenceValue(long value) {
        // The allowed range is 0 to 4294967295 inclusive; -1 or 4294967296 is rejected here.
        if (value < 0 || value > 0xFFFFFFFFL) {
            throw new InvalidValueException("Sequence number out of range: " + value);
        }
        this.value = value;
    }

    public static SequenceValue parse(String text) {
        try {
            // Whitespace is trimmed first, so " 7 " parses to 7; non-numeric text becomes
            // InvalidValueException.
            return new SequenceValue(Long.parseLong(text.trim()));
        } catch (NumberFormatException e) {
            throw new InvalidValueException("Can't parse sequence number: " + text, e);
        }
    }

    @Override
    public String toString() {
        return Long.toString(value);
    }
}
