// Stand-in for Cling UPnP's org.fourthline.cling.android.AndroidUpnpService (not served by any
// registry): what a bound AndroidUpnpServiceImpl hands to its clients.
package org.fourthline.cling.android;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.registry.Registry;

public interface AndroidUpnpService {
    Registry getRegistry();

    ControlPoint getControlPoint();
}
