// Stand-in for Cling UPnP's org.fourthline.cling.model.meta.DeviceDetails (not served by any
// registry): what a device description says about the device.
package org.fourthline.cling.model.meta;

public class DeviceDetails {
    public final String friendlyName;
    public final String manufacturer;
    public final String modelName;
    public final String serialNumber;

    public DeviceDetails(String friendlyName, String manufacturer, String modelName, String serialNumber) {
        this.friendlyName = friendlyName;
        this.manufacturer = manufacturer;
        this.modelName = modelName;
        this.serialNumber = serialNumber;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public String getSerialNumber() {
        return serialNumber;
    }
}
