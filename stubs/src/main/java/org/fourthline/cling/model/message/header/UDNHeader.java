// Stand-in for Cling UPnP's org.fourthline.cling.model.message.header.UDNHeader (not served by any
// registry): search target of one device, "uuid:<udn>".
package org.fourthline.cling.model.message.header;

import unnamed.Uuid;

public class UDNHeader extends UpnpHeader<Uuid> {
    public UDNHeader(Uuid udn) {
        this.value = udn;
    }

    @Override
    public String getString() {
        return value.toString();
    }
}
