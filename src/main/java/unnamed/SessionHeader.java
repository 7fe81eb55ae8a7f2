package unnamed;

import org.fourthline.cling.model.message.header.InvalidHeaderException;

/**
 * The SID header of an event message: the subscription id, "uuid:...".
 */
public final class SessionHeader extends HeaderValue<String> {
    @Override
    public final String getValue() {
        return value;
    }

    @Override
    public final void setValue(String text) {
        if (!text.startsWith("uuid:")) {
            throw new InvalidHeaderException("Invalid subscription ID header value, must start with 'uuid:': " + text);
        }
        value = text;
    }
}
