/*
 * Header value type for NTS: setValue picks the NtsType whose headerValue equals the input
 * exactly, case included, and getValue returns that type's string.
 */
package unnamed;

import org.fourthline.cling.model.message.header.InvalidHeaderException;

public final class NtsHeader extends HeaderValue {
    public NtsHeader() {}

    @Override
    public final String getValue() {
        return ((NtsType) value).headerValue;
    }

    @Override
    public final void setValue(String ntsString) {
        for (NtsType t : NtsType.values()) {
            if (ntsString.equals(t.headerValue)) {
                value = t;
                break;
            }
        }
        if (value == null) {
            // This is reached when no type matched and no value was set before.
            throw new InvalidHeaderException("Invalid NTS header value: " + ntsString);
        }
    }

    public NtsHeader(int i) {}
}
