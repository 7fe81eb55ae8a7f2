package unnamed;

/** A device this side announces over SSDP: its unique name, its type and its description's URL. */
public final class AdvertisedDevice {
    public final String udn;
    public final String type;
    public final String location;

    public AdvertisedDevice(String udn, String type, String location) {
        this.udn = udn;
        this.type = type;
        this.location = location;
    }

    @Override
    public String toString() {
        return udn + " (" + type + ")";
    }
}
