/*
 * Holds a UPnP service USN as a UDN plus service type, parsed from and printed back to the header
 * text.
 */
package unnamed;

import org.fourthline.cling.model.message.header.InvalidHeaderException;
import org.fourthline.cling.model.types.InvalidValueException;

/**
 * UPnP Service USN (UDN + service type) header.
 */
public final class ServiceUsnHeader
  extends HeaderValue {
    public ServiceUsnHeader() { }

    @Override
    public final String getValue() {
        // Needs value set first by setValue or the two-argument constructor.
        return ((w41)value).toString();
    }

    @Override
    public final void setValue(String s) {
        try {
            // Expects exactly one "::" separator, splitting e.g.
            // "uuid:abc::urn:schemas-upnp-org:service:AVTransport:1" into "uuid:abc" and the
            // service type; a wrong part count, bad UDN or bad service type all surface as
            // InvalidHeaderException carrying the inner message.
            String[] split = s.split("::");
            if (split.length != 2) {
                throw new InvalidValueException("Can't parse UDN::ServiceType from: " + s);
            }
                Uuid udn;
                try {
                    udn = Uuid.parse(split[0]);
                } catch (Exception exception) {
                    throw new InvalidValueException("Can't parse UDN: " + split[0]);
                }
            value = new w41(udn, ServiceType.parse(split[1]));
        } catch (Exception exception) {
            throw new InvalidHeaderException("Invalid service USN header value, " + exception.getMessage());
        }
    }

    public ServiceUsnHeader(Uuid uddn, ServiceType serviceType) {
        value = new w41(uddn, serviceType);
    }
}
