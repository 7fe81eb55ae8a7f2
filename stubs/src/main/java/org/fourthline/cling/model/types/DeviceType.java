// Stand-in for Cling UPnP's org.fourthline.cling.model.types.DeviceType (not served by any
// registry): "urn:<namespace>:device:<type>:<version>".
package org.fourthline.cling.model.types;

/**
 * The constructor checks nothing, unlike Cling's, which rejects a namespace or type with illegal
 * characters.
 */
public class DeviceType {
    public final String namespace;
    public final String type;
    public final int version;

    public DeviceType(String namespace, String type, int version) {
        this.namespace = namespace;
        this.type = type;
        this.version = version;
    }

    public static DeviceType valueOf(String s) throws InvalidValueException {
        String[] parts = s.trim().split(":");
        if (parts.length != 5 || !parts[0].equals("urn") || !parts[2].equals("device")) {
            throw new InvalidValueException("Can't parse device type string: " + s);
        }
        try {
            return new DeviceType(parts[1], parts[3], Integer.parseInt(parts[4]));
        } catch (NumberFormatException e) {
            throw new InvalidValueException("Can't parse device type version: " + s, e);
        }
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return "urn:" + namespace + ":device:" + type + ":" + version;
    }
}
