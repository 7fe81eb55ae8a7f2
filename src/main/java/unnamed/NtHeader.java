package unnamed;

import org.fourthline.cling.model.message.header.InvalidHeaderException;

/**
 * The NT header of an event message: its notification type ("upnp:event").
 */
public final class NtHeader extends HeaderValue<String> {
    @Override
    public final String getValue() {
        return value;
    }

    @Override
    public final void setValue(String text) {
        if (text.trim().isEmpty()) {
            throw new InvalidHeaderException("Empty NT header value");
        }
        value = text.trim();
    }
}
