/*
 * Parses and prints UPnP service type strings of the form urn:namespace:service:type:version,
 * keeping the three variable parts.
 */
package unnamed;

import org.fourthline.cling.model.types.InvalidValueException;

/**
 * A UPnP service type, "urn:<namespace>:service:<type>:<version>".
 */
public class ServiceType {
    public final String namespace;
    public final String type;
    public final int version;

    public ServiceType(String namespace, String type, int version) {
        this.namespace = namespace;
        this.type = type;
        this.version = version;
    }

    public static ServiceType parse(String text) {
        // The text must split into exactly five colon-separated parts, so a namespace that
        // contains a colon is rejected; "urn:schemas-upnp-org:service:AVTransport:1" gives five.
        String[] parts = text.trim().split(":");
        if (parts.length != 5 || !parts[0].equals("urn") || !parts[2].equals("service")) {
            throw new InvalidValueException("Can't parse service type string: " + text);
        }
        try {
            return new ServiceType(parts[1], parts[3], Integer.parseInt(parts[4]));
        } catch (NumberFormatException e) {
            throw new InvalidValueException("Can't parse service type version: " + text, e);
        }
    }

    @Override
    public String toString() {
        return "urn:" + namespace + ":service:" + type + ":" + version;
    }
}
