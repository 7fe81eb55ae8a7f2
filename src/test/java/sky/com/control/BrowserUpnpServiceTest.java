package sky.com.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.fourthline.cling.android.AndroidUpnpService;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.registry.DefaultRegistryListener;
import org.fourthline.cling.registry.Registry;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import stubs.ReceiverStub;

/**
 * Remote control: the app's UPnP service finds the receiver by SSDP search on loopback and reads its
 * description; a plain Application stands in for App until App joins the build.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BrowserUpnpServiceTest {
    @Test
    public void searchFindsTheReceiver() throws Exception {
        String base = ReceiverStub.start();
        System.setProperty("cling.ssdp.host", "127.0.0.1");
        System.setProperty("cling.ssdp.port", String.valueOf(ReceiverStub.instance().ssdpPort));
        ServiceController<BrowserUpnpService> controller = Robolectric.buildService(BrowserUpnpService.class).create();
        AndroidUpnpService upnp = (AndroidUpnpService) controller.get().onBind(null);
        final RemoteDevice[] found = new RemoteDevice[1];
        final CountDownLatch added = new CountDownLatch(1);
        upnp.getRegistry().addListener(new DefaultRegistryListener() {
            @Override
            public void remoteDeviceAdded(Registry registry, RemoteDevice device) {
                found[0] = device;
                added.countDown();
            }
        });
        upnp.getControlPoint().search();
        assertTrue(added.await(10, TimeUnit.SECONDS));
        assertEquals("5e6f7a00-0000-4000-8000-ce0b75001234", found[0].identity.udn.value);
        assertEquals("CE0B75001234", found[0].details.serialNumber);
        assertEquals(base + "/description.xml", found[0].identity.descriptorUrl.toString());
        controller.destroy();
    }
}
