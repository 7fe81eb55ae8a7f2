/*
 * Carries the SEQ header value as a SequenceValue, parsing it from header text and printing it
 * back as a decimal number.
 */
package unnamed;

import org.fourthline.cling.model.message.header.InvalidHeaderException;

/**
 * The SEQ header of an event message: its sequence number.
 */
public final class SequenceHeader extends HeaderValue<SequenceValue> {
    @Override
    public final String getValue() {
        return value.toString();
    }

    @Override
    public final void setValue(String text) {
        try {
            value = SequenceValue.parse(text);
        } catch (RuntimeException e) {
            throw new InvalidHeaderException("Invalid event sequence header value: " + e.getMessage());
        }
    }
}
