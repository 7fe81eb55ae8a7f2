package unnamed;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

import org.fourthline.cling.transport.RouterException;

/**
 * Announces a device with SSDP NOTIFY datagrams of the subclass's notification type, three times,
 * to the address of the settings "cling.ssdp.host" and "cling.ssdp.port" (by default the SSDP
 * multicast group 239.255.255.250:1900), as the discovery stand-in searches it.
 */
public abstract class NotificationSender {
    public final ServiceLocator serviceLocator;
    public final AdvertisedDevice device;

    public NotificationSender(ServiceLocator serviceLocator, AdvertisedDevice device) {
        this.serviceLocator = serviceLocator;
        this.device = device;
    }

    public abstract NtsType getNotificationType();

    public void execute() throws RouterException {
        String host = System.getProperty("cling.ssdp.host", "239.255.255.250");
        int port = Integer.getInteger("cling.ssdp.port", 1900);
        String message = "NOTIFY * HTTP/1.1\r\nHOST: " + host + ":" + port + "\r\nCACHE-CONTROL: max-age=1800\r\nLOCATION: "
                + device.location + "\r\nNT: " + device.type + "\r\nNTS: " + getNotificationType().headerValue
                + "\r\nUSN: " + device.udn + "::" + device.type + "\r\n\r\n";
        byte[] data = message.getBytes(StandardCharsets.US_ASCII);
        try (DatagramSocket socket = new DatagramSocket()) {
            for (int i = 0; i < 3; i++) {
                socket.send(new DatagramPacket(data, data.length, InetAddress.getByName(host), port));
            }
        } catch (IOException e) {
            throw new RouterException("Sending notification failed: " + e, e);
        }
    }
}
