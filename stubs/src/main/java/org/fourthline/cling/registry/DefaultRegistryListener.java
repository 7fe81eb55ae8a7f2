// Stand-in for Cling UPnP's org.fourthline.cling.registry.DefaultRegistryListener (not served by
// any registry): a RegistryListener that ignores what its subclass does not override.
package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.RemoteDevice;

public class DefaultRegistryListener implements RegistryListener {
    @Override
    public void remoteDeviceAdded(Registry registry, RemoteDevice device) {
    }

    @Override
    public void remoteDeviceRemoved(Registry registry, RemoteDevice device) {
    }
}
