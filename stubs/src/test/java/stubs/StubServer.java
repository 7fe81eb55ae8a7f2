// Stand-in plumbing shared by the backend stand-in (BackendStub) and the set-top receiver
// stand-in (ReceiverStub): a JDK HttpServer on 127.0.0.1 and a free port, a routing table of
// "METHOD /path/{}" patterns, JSON replies, and data files read from the test resources (stubs/).
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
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
            List<String> v = headers.get(key);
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

    /** A reply with a status other than 200 (body: JSONObject, JSONArray, String, byte[] or null). */
    public static final class Reply {
        final int status; final Object body;
        Reply(int status, Object body) { this.status = status; this.body = body; }
    }

    /** Thrown by a handler to answer with this status and {"error": code}. */
    public static final class Fail extends RuntimeException {
        final int status;
        public Fail(int status, String code) { super(code); this.status = status; }
    }

    public static Reply reply(int status, Object body) { return new Reply(status, body); }
    public static Reply error(int status, String code) { return new Reply(status, obj("error", code)); }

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
    private HttpServer server;
    public String base;

    protected void route(String method, String pattern, Handler h) {
        String rx = Pattern.quote(pattern).replace("{}", "\\E([^/]+)\\Q");
        routes.add(new Object[]{method, Pattern.compile(rx), h});
    }

    /** Starts on 127.0.0.1 and a free port; returns the base URL, e.g. http://127.0.0.1:41234 */
    public synchronized String open() throws IOException {
        if (server != null) return base;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, getClass().getSimpleName());
            t.setDaemon(true);
            return t;
        }));
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        return base;
    }

    public synchronized void close() {
        if (server != null) server.stop(0);
        server = null;
    }

    public int port() { return server.getAddress().getPort(); }

    private void serve(HttpExchange ex) throws IOException {
        Object out;
        int status = 200;
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getRawPath();
            r.headers = ex.getRequestHeaders();
            r.remote = ex.getRemoteAddress();
            r.body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            String rq = r.rawQuery = ex.getRequestURI().getRawQuery();
            if (rq != null) for (String kv : rq.split("&")) {
                int i = kv.indexOf('=');
                if (kv.isEmpty()) continue;
                r.query.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
            }
            out = error(404, "no route " + r.method + " " + r.path);
            for (Object[] route : routes) {
                Matcher m = ((Pattern) route[1]).matcher(r.path);
                if (route[0].equals(r.method) && m.matches()) {
                    r.p = new String[m.groupCount()];
                    for (int i = 0; i < r.p.length; i++) r.p[i] = dec(m.group(i + 1));
                    out = ((Handler) route[2]).handle(r);
                    break;
                }
            }
        } catch (Fail e) {
            out = error(e.status, e.getMessage());
        } catch (Exception e) {
            out = error(500, String.valueOf(e));
        }
        if (out instanceof Reply) {
            status = ((Reply) out).status;
            out = ((Reply) out).body;
        }
        byte[] bytes;
        String type;
        if (out instanceof byte[]) {
            bytes = (byte[]) out;
            type = "image/png";
        } else {
            String s = out == null ? "" : out.toString();
            bytes = s.getBytes(StandardCharsets.UTF_8);
            type = out instanceof JSONObject || out instanceof JSONArray ? "application/json; charset=UTF-8"
                    : s.startsWith("<?xml") ? "text/xml; charset=UTF-8" : "text/html; charset=UTF-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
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
