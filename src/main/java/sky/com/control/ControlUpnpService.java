/*
 * Empty subclass of the Cling Android UPnP service; it adds no behaviour.
 */
package sky.com.control;

import org.fourthline.cling.android.AndroidUpnpServiceImpl;

public class ControlUpnpService extends AndroidUpnpServiceImpl {
}
