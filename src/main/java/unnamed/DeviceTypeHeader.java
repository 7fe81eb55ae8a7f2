/*
 * A header value holding a Cling DeviceType: setValue parses text with DeviceType.valueOf, and
 * getValue renders it with toString.
 */
package unnamed;

import org.fourthline.cling.model.message.header.InvalidHeaderException;
import org.fourthline.cling.model.types.DeviceType;

public class DeviceTypeHeader extends HeaderValue {
    /**
     * Leaves value unset until setValue succeeds.
     */
    public DeviceTypeHeader() {
    }

    public DeviceTypeHeader(DeviceType deviceType) {
        this.value = deviceType;
    }

    /**
     * Requires value to hold an DeviceType, set by the second constructor or by setValue.
     */
    @Override
    public final String getValue() {
        return ((DeviceType) this.value).toString();
    }

    @Override
    public void setValue(String text) {
        try {
            this.value = DeviceType.valueOf(text);
        } catch (RuntimeException e) {
            throw new InvalidHeaderException("Invalid device type header value, " + e.getMessage());
        }
    }
}
