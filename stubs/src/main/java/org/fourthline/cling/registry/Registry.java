// Stand-in for Cling UPnP's org.fourthline.cling.registry.Registry (not served by any registry):
// the devices found so far, by UDN, and the listeners told about them. While paused, found
// devices are not added.
package org.fourthline.cling.registry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.fourthline.cling.model.meta.RemoteDevice;

import unnamed.Uuid;

/**
 * addDevice skips a UDN already held, and any device while paused or after shutdown, then calls
 * listeners on the caller's thread, unlike Cling's registry, which notifies listeners through its
 * executor.
 */
public class Registry {
    public final LinkedHashMap<Uuid, RemoteDevice> devices = new LinkedHashMap<>();
    public final CopyOnWriteArrayList<RegistryListener> listeners = new CopyOnWriteArrayList<>();
    public volatile boolean paused;
    public volatile boolean shutdown;

    public void addListener(RegistryListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(RegistryListener listener) {
        listeners.remove(listener);
    }

    public synchronized Collection<RemoteDevice> getRemoteDevices() {
        return new ArrayList<>(devices.values());
    }

    public synchronized RemoteDevice getRemoteDevice(Uuid udn) {
        return devices.get(udn);
    }

    public void addDevice(RemoteDevice device) {
        synchronized (this) {
            if (paused || shutdown || devices.containsKey(device.identity.udn)) {
                return;
            }
            devices.put(device.identity.udn, device);
        }
        for (RegistryListener listener : listeners) {
            listener.remoteDeviceAdded(this, device);
        }
    }

    public void removeAllRemoteDevices() {
        Collection<RemoteDevice> removed;
        synchronized (this) {
            removed = new ArrayList<>(devices.values());
            devices.clear();
        }
        for (RemoteDevice device : removed) {
            for (RegistryListener listener : listeners) {
                listener.remoteDeviceRemoved(this, device);
            }
        }
    }

    public boolean isPaused() {
        return paused;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void shutdown() {
        shutdown = true;
        listeners.clear();
        synchronized (this) {
            devices.clear();
        }
    }
}
