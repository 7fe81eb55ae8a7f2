// Stand-in for Cling UPnP's org.fourthline.cling.model.message.header.UpnpHeader (not served by
// any registry): a typed SSDP/HTTP header value, written as getString().
package org.fourthline.cling.model.message.header;

public abstract class UpnpHeader {
    public Object value;

    public Object getValue() {
        return value;
    }

    public abstract String getString();
}
