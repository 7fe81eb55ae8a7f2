// Stand-in for Cling UPnP's org.fourthline.cling.model.meta.RemoteDevice (not served by any
// registry): a device found by SSDP search, with what its description document says.
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.DeviceType;

public class RemoteDevice {
    public final RemoteDeviceIdentity identity;
    public final DeviceType type;
    public final DeviceDetails details;

    public RemoteDevice(RemoteDeviceIdentity identity, DeviceType type, DeviceDetails details) {
        this.identity = identity;
        this.type = type;
        this.details = details;
    }

    public RemoteDeviceIdentity getIdentity() {
        return identity;
    }

    public DeviceType getType() {
        return type;
    }

    public DeviceDetails getDetails() {
        return details;
    }

    public String getDisplayString() {
        return details.friendlyName != null ? details.friendlyName : details.modelName;
    }

    @Override
    public String toString() {
        return "(RemoteDevice) " + identity.udn + " " + type + " " + identity.descriptorUrl;
    }
}
