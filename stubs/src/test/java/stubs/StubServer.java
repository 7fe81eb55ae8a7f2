// Stand-in plumbing shared by the backend stand-in (BackendStub) and the set-top receiver
// stand-in (ReceiverStub): a small HTTP/1.1 server on 127.0.0.1 and a free port (one request per
// connection; error replies carry their code as the reason phrase), a routing table of
// "METHOD /path/{}" patterns, JSON replies, and data files read from the test resources (stubs/).
package stubs;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class StubServer {
    public interface Handler { Object handle(Req r) throws Exception; }

    /** A request: method, path, decoded query, body, path parameters ({} in the pattern). */
    public static final class Req {
        public String method, path, body, rawQuery;
        public final Map<String, String> query = new HashMap<>();
        public Map<String, List<String>> headers;
        public String[] p;
        public InetSocketAddress remote;
        private JSONObject json;

        public String q(String key) { return query.get(key); }
        public String header(String key) {
            List<String> v = headers.get(key.toLowerCase(Locale.ROOT));
            return v == null || v.isEmpty() ? null : v.get(0);
        }
        public JSONObject json() throws JSONException {
            if (json == null) json = body == null || body.trim().isEmpty() ? new JSONObject() : new JSONObject(body);
            return json;
        }
        /** A field from the query, else from the JSON body. */
        public String arg(String key) throws JSONException {
            return query.containsKey(key) ? query.get(key) : json().optString(key, null);
        }
    }

    /** A reply with a status other than 200 (body: JSONObject, JSONArray, String, byte[] or null) and its reason phrase. */
    public static final class Reply {
        final int status; final Object body; final String reason;
        Reply(int status, Object body, String reason) { this.status = status; this.body = body; this.reason = reason; }
    }

    /** Thrown by a handler to answer with this status and {"error": code}. */
    public static final class Fail extends RuntimeException {
        final int status;
        public Fail(int status, String code) { super(code); this.status = status; }
    }

    public static Reply reply(int status, Object body) { return new Reply(status, body, status < 300 ? "OK" : "Error"); }
    /** {"error": code}; the code is also the reason phrase, which the app's clients read as the exception message. */
    public static Reply error(int status, String code) { return new Reply(status, obj("error", code), code.replaceAll("[\\r\\n]", " ")); }

    /** A JSON object from key, value pairs. */
    public static JSONObject obj(Object... kv) {
        try {
            JSONObject o = new JSONObject();
            for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
            return o;
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private final List<Object[]> routes = new ArrayList<>();
    /** Paths (and the paths under them) whose requests get no answer (the connection drops): an outage of those operations. */
    public final Set<String> unanswered = ConcurrentHashMap.newKeySet();
    private ServerSocket server;
    public String base;

    protected void route(String method, String pattern, Handler h) {
        String rx = Pattern.quote(pattern).replace("{}", "\\E([^/]+)\\Q");
        routes.add(new Object[]{method, Pattern.compile(rx), h});
    }

    /** Starts on 127.0.0.1 and a free port; returns the base URL, e.g. http://127.0.0.1:41234 */
    public synchronized String open() throws IOException {
        if (server != null) return base;
        ServerSocket ss = server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, getClass().getSimpleName());
            t.setDaemon(true);
            return t;
        });
        pool.execute(() -> {
            while (!ss.isClosed()) try {
                Socket s = ss.accept();
                pool.execute(() -> serve(s));
            } catch (IOException e) {
                // closed
            }
        });
        base = "http://127.0.0.1:" + ss.getLocalPort();
        return base;
    }

    public synchronized void close() {
        try {
            if (server != null) server.close();
        } catch (IOException ignored) {
        }
        server = null;
    }

    public int port() { return server.getLocalPort(); }

    /** One request per connection (HTTP/1.1, Connection: close); a reply may carry its own reason phrase. */
    private void serve(Socket socket) {
        try (Socket s = socket; InputStream in = new BufferedInputStream(s.getInputStream()); OutputStream os = s.getOutputStream()) {
            Req r = new Req();
            String[] line = readLine(in).split(" ");
            r.method = line[0];
            URI uri = URI.create(line[1]);
            r.path = uri.getRawPath();
            r.headers = new HashMap<>();
            for (String h; !(h = readLine(in)).isEmpty(); )
                r.headers.computeIfAbsent(h.substring(0, h.indexOf(':')).trim().toLowerCase(Locale.ROOT), k -> new ArrayList<>()).add(h.substring(h.indexOf(':') + 1).trim());
            byte[] body = new byte[Integer.parseInt(r.header("content-length") == null ? "0" : r.header("content-length"))];
            for (int n = 0; n < body.length; ) n += Math.max(0, in.read(body, n, body.length - n));
            r.body = new String(body, StandardCharsets.UTF_8);
            r.remote = (InetSocketAddress) s.getRemoteSocketAddress();
            String rq = r.rawQuery = uri.getRawQuery();
            if (rq != null) for (String kv : rq.split("&")) {
                int i = kv.indexOf('=');
                if (kv.isEmpty()) continue;
                r.query.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
            }
            if (unanswered.stream().anyMatch(r.path::startsWith)) return;
            Object out = handle(r);
            int status = 200;
            String reason = "OK";
            if (out instanceof Reply) {
                status = ((Reply) out).status;
                reason = ((Reply) out).reason;
                out = ((Reply) out).body;
            }
            byte[] bytes;
            String type;
            if (out instanceof byte[]) {
                bytes = (byte[]) out;
                type = "image/png";
            } else {
                String t = out == null ? "" : out.toString();
                bytes = t.getBytes(StandardCharsets.UTF_8);
                type = out instanceof JSONObject || out instanceof JSONArray ? "application/json; charset=UTF-8"
                        : t.startsWith("<?xml") ? "text/xml; charset=UTF-8" : "text/html; charset=UTF-8";
            }
            os.write(("HTTP/1.1 " + status + " " + reason + "\r\nContent-Type: " + type + "\r\nContent-Length: " + bytes.length
                    + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            if (!"HEAD".equals(r.method) && status != 204) os.write(bytes);
        } catch (Exception e) {
            // a broken connection ends this request only
        }
    }

    private Object handle(Req r) {
        try {
            for (Object[] route : routes) {
                Matcher m = ((Pattern) route[1]).matcher(r.path);
                if (route[0].equals(r.method) && m.matches()) {
                    r.p = new String[m.groupCount()];
                    for (int i = 0; i < r.p.length; i++) r.p[i] = dec(m.group(i + 1));
                    return ((Handler) route[2]).handle(r);
                }
            }
            return error(404, "no route " + r.method + " " + r.path);
        } catch (Fail e) {
            return error(e.status, e.getMessage());
        } catch (Exception e) {
            return error(500, String.valueOf(e));
        }
    }

    static String readLine(InputStream in) throws IOException {
        StringBuilder b = new StringBuilder();
        for (int c; (c = in.read()) >= 0 && c != '\n'; ) if (c != '\r') b.append((char) c);
        return b.toString();
    }

    static String dec(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** A data file under the test resources' stubs/ folder, as text. */
    static String text(String name) {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubs/" + name)) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(name, e);
        }
    }

    static JSONObject data(String name) throws JSONException { return new JSONObject(text(name)); }

    static List<JSONObject> list(JSONArray a) throws JSONException {
        List<JSONObject> l = new ArrayList<>();
        for (int i = 0; a != null && i < a.length(); i++) l.add(a.getJSONObject(i));
        return l;
    }
}
