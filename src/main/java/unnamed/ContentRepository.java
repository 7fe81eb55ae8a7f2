package unnamed;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.registry.Registry;

/**
 * A bound UPnP service seen by its client: its registry of found devices and its control point
 * (the role of the UPnP stand-in's AndroidUpnpService, which ControlFragment binds).
 */
public interface ContentRepository {

    public abstract Registry getConfig();

    public abstract ControlPoint getStore();
}
