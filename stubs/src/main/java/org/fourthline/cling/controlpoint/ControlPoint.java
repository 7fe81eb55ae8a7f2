// Stand-in for Cling UPnP's org.fourthline.cling.controlpoint.ControlPoint (not served by any
// registry). search() sends an SSDP M-SEARCH over UDP to the address of the settings
// "cling.ssdp.host" and "cling.ssdp.port" (system properties; by default the SSDP multicast group
// 239.255.255.250:1900), reads the answers for MX seconds, fetches each answer's LOCATION (the
// device description) over HTTP and adds the device it describes to the registry.
package org.fourthline.cling.controlpoint;

import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilderFactory;

import org.fourthline.cling.model.message.header.STAllHeader;
import org.fourthline.cling.model.message.header.UpnpHeader;
import org.fourthline.cling.model.meta.DeviceDetails;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.model.meta.RemoteDeviceIdentity;
import org.fourthline.cling.model.types.DeviceType;
import org.fourthline.cling.registry.Registry;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import unnamed.Uuid;

public class ControlPoint {
    public final Registry registry;
    public final ExecutorService executor = Executors.newCachedThreadPool();

    public ControlPoint(Registry registry) {
        this.registry = registry;
    }

    public void search() {
        search(new STAllHeader());
    }

    public void search(UpnpHeader searchType) {
        search(searchType, 3);
    }

    public void search(final UpnpHeader searchType, final int mxSeconds) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    runSearch(searchType.getString(), mxSeconds);
                } catch (Exception e) {
                    // a failed search finds nothing; the next search tries again
                }
            }
        });
    }

    public void runSearch(String target, int mxSeconds) throws Exception {
        String host = System.getProperty("cling.ssdp.host", "239.255.255.250");
        int port = Integer.getInteger("cling.ssdp.port", 1900);
        String request = "M-SEARCH * HTTP/1.1\r\nHOST: " + host + ":" + port + "\r\nMAN: \"ssdp:discover\"\r\nMX: "
                + mxSeconds + "\r\nST: " + target + "\r\n\r\n";
        byte[] data = request.getBytes(StandardCharsets.US_ASCII);
        HashSet<String> locations = new HashSet<>();
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.send(new DatagramPacket(data, data.length, InetAddress.getByName(host), port));
            long end = System.currentTimeMillis() + mxSeconds * 1000L;
            byte[] buffer = new byte[2048];
            while (!registry.shutdown) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    break;
                }
                socket.setSoTimeout((int) left);
                DatagramPacket answer = new DatagramPacket(buffer, buffer.length);
                try {
                    socket.receive(answer);
                } catch (SocketTimeoutException e) {
                    break;
                }
                String location = header(new String(answer.getData(), 0, answer.getLength(), StandardCharsets.US_ASCII), "location");
                if (location != null && locations.add(location)) {
                    readDescription(new URL(location), 1800);
                }
            }
        }
    }

    /** Value of an SSDP header, the name matched without regard to case, or null. */
    public static String header(String message, String name) {
        for (String line : message.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().toLowerCase(Locale.ROOT).equals(name)) {
                return line.substring(colon + 1).trim();
            }
        }
        return null;
    }

    /** Reads a device description document and adds the device it describes to the registry. */
    public void readDescription(URL location, int maxAgeSeconds) {
        try {
            HttpURLConnection connection = (HttpURLConnection) location.openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            Document document;
            try (InputStream in = connection.getInputStream()) {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                factory.setNamespaceAware(true);
                document = factory.newDocumentBuilder().parse(in);
            } finally {
                connection.disconnect();
            }
            NodeList devices = document.getElementsByTagNameNS("*", "device");
            if (devices.getLength() == 0) {
                return;
            }
            Element device = (Element) devices.item(0);
            String udn = text(device, "UDN");
            if (udn == null) {
                return;
            }
            String type = text(device, "deviceType");
            RemoteDeviceIdentity identity = new RemoteDeviceIdentity(Uuid.parse(udn), location, maxAgeSeconds);
            DeviceDetails details = new DeviceDetails(text(device, "friendlyName"), text(device, "manufacturer"),
                    text(device, "modelName"), text(device, "serialNumber"));
            registry.addDevice(new RemoteDevice(identity, type != null ? DeviceType.valueOf(type) : null, details));
        } catch (Exception e) {
            // a device whose description cannot be read is left out
        }
    }

    /** Text of the first child element of the device with this name (not of its embedded devices). */
    public static String text(Element device, String name) {
        for (org.w3c.dom.Node child = device.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element && name.equals(child.getLocalName())) {
                return child.getTextContent().trim();
            }
        }
        return null;
    }
}
