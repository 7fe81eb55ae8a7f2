// Stand-in for Cling UPnP's org.fourthline.cling.model.message.header.STAllHeader (not served by
// any registry): search target of every device, "ssdp:all".
package org.fourthline.cling.model.message.header;

public class STAllHeader extends UpnpHeader<String> {
    public STAllHeader() {
        this.value = "ssdp:all";
    }

    @Override
    public String getString() {
        return "ssdp:all";
    }
}
