// Stand-in for Cling UPnP's org.fourthline.cling.model.meta.RemoteDeviceIdentity (not served by
// any registry): a discovered device's UDN, description URL and announced max-age.
package org.fourthline.cling.model.meta;

import java.net.URL;

import unnamed.Uuid;

public class RemoteDeviceIdentity {
    public final Uuid udn;
    public final URL descriptorUrl;
    public final int maxAgeSeconds;

    public RemoteDeviceIdentity(Uuid udn, URL descriptorUrl, int maxAgeSeconds) {
        this.udn = udn;
        this.descriptorUrl = descriptorUrl;
        this.maxAgeSeconds = maxAgeSeconds;
    }

    public Uuid getUdn() {
        return udn;
    }

    public URL getDescriptorURL() {
        return descriptorUrl;
    }
}
