// Stand-in for Cling UPnP's org.fourthline.cling.model.meta.RemoteDevice (not served by any
// registry): a device found by SSDP search, with what its description document says.
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.DeviceType;

public class RemoteDevice {
    public final RemoteDeviceIdentity identity;
    public final DeviceType type;
    public final String friendlyName;
    public final String manufacturer;
    public final String modelName;

    public RemoteDevice(RemoteDeviceIdentity identity, DeviceType type, String friendlyName, String manufacturer, String modelName) {
        this.identity = identity;
        this.type = type;
        this.friendlyName = friendlyName;
        this.manufacturer = manufacturer;
        this.modelName = modelName;
    }

    public RemoteDeviceIdentity getIdentity() {
        return identity;
    }

    public DeviceType getType() {
        return type;
    }

    public String getDisplayString() {
        return friendlyName != null ? friendlyName : modelName;
    }

    @Override
    public String toString() {
        return "(RemoteDevice) " + identity.udn + " " + type + " " + identity.descriptorUrl;
    }
}
