package unnamed;

import java.util.Random;
import java.util.logging.Logger;

/**
 * The UPnP registry of the devices this side announces: its owner is the ServiceContext whose protocols
 * send the ALIVE notifications, spread by a random delay (DispatchTask2 kind 1).
 */
public final class DeviceRegistry {
    public static final Logger log = Logger.getLogger(DeviceRegistry.class.getName());

    public final Random random = new Random();
    public final Object owner;

    public DeviceRegistry(Object owner) {
        this.owner = owner;
    }
}
