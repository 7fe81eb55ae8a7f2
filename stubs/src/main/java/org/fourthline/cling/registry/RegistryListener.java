// Stand-in for Cling UPnP's org.fourthline.cling.registry.RegistryListener (not served by any
// registry): told when a searched device is added to, or removed from, the registry.
package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.RemoteDevice;

public interface RegistryListener {
    void remoteDeviceAdded(Registry registry, RemoteDevice device);

    void remoteDeviceRemoved(Registry registry, RemoteDevice device);
}
