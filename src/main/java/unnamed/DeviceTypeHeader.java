package unnamed;

import org.fourthline.cling.model.message.header.InvalidHeaderException;

public class DeviceTypeHeader extends HeaderValue {
    public DeviceTypeHeader() {
    }

    public DeviceTypeHeader(UpnpDeviceType deviceType) {
        this.value = deviceType;
    }

    /**
     * Requires value to hold an UpnpDeviceType, set by the second constructor or by setValue.
     */
    @Override
    public final String getValue() {
        return ((UpnpDeviceType) this.value).toString();
    }

    @Override
    public void setValue(String text) {
        // Any RuntimeException from parsing is rethrown as InvalidHeaderException, keeping its
        // message.
        try {
            this.value = UpnpDeviceType.parse(text);
        } catch (RuntimeException e) {
            throw new InvalidHeaderException("Invalid device type header value, " + e.getMessage());
        }
    }
}
