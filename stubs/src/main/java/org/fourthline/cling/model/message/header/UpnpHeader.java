// Stand-in for Cling UPnP's org.fourthline.cling.model.message.header.UpnpHeader (not served by
// any registry): a typed SSDP/HTTP header value, written as getString().
package org.fourthline.cling.model.message.header;

public abstract class UpnpHeader<T> {
    public T value;

    public T getValue() {
        return value;
    }

    public abstract String getString();
}
