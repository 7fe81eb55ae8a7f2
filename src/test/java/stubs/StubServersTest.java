package stubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;

/** The stand-in servers start on loopback and keep what they are told. */
public class StubServersTest {
    static String call(String method, String url, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        return c.getResponseCode() + " " + (in == null ? "" : new String(StubServer.readAll(in), StandardCharsets.UTF_8));
    }

    @Test
    public void backendSellsAndBills() throws Exception {
        String base = BackendStub.start();
        assertTrue(call("POST", base + "/sel/login", "{\"username\":\"ana@example.com\",\"password\":\"x\"}").startsWith("401"));
        String token = new JSONObject(call("POST", base + "/sel/login", "{\"username\":\"ana@example.com\",\"password\":\"Cielo2024\"}").substring(4)).getString("token");
        JSONObject event = new JSONObject(call("GET", base + "/guide/ppv_events/P501", null).substring(4)).getJSONArray("resultado").getJSONObject(0);
        String buy = "{\"token\":\"" + token + "\",\"event\":" + event.getInt("pi") + ",\"smartcard\":\"000123456789\"}";
        assertTrue(call("POST", base + "/sel/ppv/purchase", buy).startsWith("200"));
        assertTrue(call("GET", base + "/account?func=state&token=" + token, null).contains("Evento Box"));
        String hhid = BackendStub.seal(true, "501234567890", "L8K750YFIZKZOO4T");
        assertEquals("501234567890", BackendStub.seal(false, hhid, "L8K750YFIZKZOO4T"));
    }

    @Test
    public void receiverTunesBooksAndAnswersSsdp() throws Exception {
        String base = ReceiverStub.start();
        assertTrue(call("GET", base + "/tv/tune?major=103", null).startsWith("200"));
        assertTrue(call("GET", base + "/tv/getTuned", null).contains("\"major\":103"));
        long event = (System.currentTimeMillis() / 86400000 + 1) * 1440 + 12 * 60;
        String instance = "dvb://1.a.44e;" + Long.toHexString(event);
        assertTrue(call("POST", base + "/agg/library/bookings", "{\"contentInstanceId\":\"" + instance + "\"}").startsWith("201"));
        assertTrue(call("POST", base + "/agg/library/bookings", "{\"contentInstanceId\":\"" + instance + "\"}").contains("ALREADY_EXIST"));
        assertTrue(call("GET", base + "/agg/library/planner?limit=50&offset=0", null).contains(instance.substring(6)));
        try (DatagramSocket s = new DatagramSocket()) {
            byte[] q = "M-SEARCH * HTTP/1.1\r\nMAN: \"ssdp:discover\"\r\nST: upnp:rootdevice\r\n\r\n".getBytes(StandardCharsets.UTF_8);
            s.send(new DatagramPacket(q, q.length, InetAddress.getByName("127.0.0.1"), ReceiverStub.instance().ssdpPort));
            s.setSoTimeout(3000);
            DatagramPacket p = new DatagramPacket(new byte[2048], 2048);
            s.receive(p);
            assertTrue(new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8).contains("LOCATION: " + base + "/description.xml"));
        }
    }
}
