/*
 * Pairs a UDN with a device type; parse builds one from text split on "::", and toString joins the
 * two parts back with that same separator.
 */
package unnamed;

import org.fourthline.cling.model.types.DeviceType;
import org.fourthline.cling.model.types.InvalidValueException;

/**
 * A device's unique service name: its UDN and device type, "uuid:<id>::<device type>".
 */
public final class DeviceUsn {
    public final Uuid udn;
    public final DeviceType deviceType;

    public DeviceUsn(Uuid udn, DeviceType deviceType) {
        this.udn = udn;
        this.deviceType = deviceType;
    }

    public static DeviceUsn parse(String text) {
        String[] parts = text.split("::");
        // Text without "::" or with it twice is rejected, as is "x::", since split drops the
        // trailing empty part.
        if (parts.length != 2) {
            throw new InvalidValueException("Can't parse UDN::DeviceType from: " + text);
        }
        return new DeviceUsn(Uuid.parse(parts[0]), DeviceType.valueOf(parts[1]));
    }

    @Override
    public String toString() {
        return udn + "::" + deviceType;
    }
}
