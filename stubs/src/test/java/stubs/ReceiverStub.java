// Stands in for the satellite set-top receiver (a device): its HTTP API (the :8080 paths tv/tune,
// remote/processKey, info/getVersion that SkyRemote, Receptor and ReferenceTracker call), its
// home-media API (the :4730 paths HmcApiClient, RecordingRequestThread, TranscodeBookingTask,
// PlaybackSessionTask, BookingSyncTask and the favourite tasks call: /devices, key, playout, library
// planner, bookings, transcode bookings, content instances, play sessions, favourite channels) and
// its UPnP presence (answers SSDP M-SEARCH on a UDP port, for each of its root devices, with a
// LOCATION pointing at that device's description). Both HTTP APIs share one free port on 127.0.0.1
// (the app's fixed ports need a setting, see the README).
// It keeps what it is told (tuned channel, keys, bookings, transcodes, play sessions, favourites) in
// memory; channels and events come from the guide data (stubs/guide.json), the device from
// stubs/receiver.json.
// Start: ReceiverStub.start() returns the base URL; ReceiverStub.instance().ssdpPort is the UDP port.
package stubs;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ReceiverStub extends StubServer {
    private static ReceiverStub instance;

    final BackendStub guide = new BackendStub();
    final JSONObject data = data("receiver.json"), device = data.getJSONObject("device");
    public int tunedMajor = 101;
    public String playout;
    public final List<JSONObject> keys = new CopyOnWriteArrayList<>();
    public final Map<String, JSONObject> bookings = Collections.synchronizedMap(new LinkedHashMap<>()),
            transcodes = Collections.synchronizedMap(new LinkedHashMap<>()), sessions = new ConcurrentHashMap<>();
    /** The favourite channels of user profile 0 (dvb uris), first those of the data. */
    public final java.util.Set<String> favourites = Collections.synchronizedSet(new java.util.LinkedHashSet<>());
    /** Recordings of the data that were deleted. */
    public final java.util.Set<String> deleted = ConcurrentHashMap.newKeySet();
    public int ssdpPort;
    private DatagramSocket ssdp;

    public static synchronized String start() throws Exception {
        if (instance == null) instance = new ReceiverStub();
        String base = instance.open();
        instance.openSsdp(0);
        return base;
    }

    public static ReceiverStub instance() { return instance; }

    ReceiverStub() throws JSONException {
        String dev = "/devices/{}", fav = "/userProfiles/{}/settings/favoriteChannels";
        for (int i = 0; i < data.getJSONArray("favorites").length(); i++) favourites.add(dvb(guide.channel(data.getJSONArray("favorites").getString(i))));
        route("GET", "/info/getVersion", r -> ok(r, obj("receiverId", device.getString("serialNumber"), "stbSoftwareVersion", device.getString("version"), "version", "1.2")));
        route("GET", "/tv/tune", this::tune);
        route("GET", "/remote/processKey", this::processKey);
        route("GET", "/upnp/{}/description.xml", r -> description(Integer.parseInt(r.p[0])));
        route("GET", "/devices", r -> obj("devices", new JSONArray().put(deviceJson())));
        route("PUT", dev + "/key", this::deviceKey);
        route("PUT", dev + "/playout/main", this::startPlayout);
        route("POST", dev + "/playsessions", this::playSession);
        route("GET", fav, this::favouriteList);
        route("PUT", fav + "/{}", r -> profile(r) && channelByDvb(r.p[1]) == null ? error(404, "NOT_FOUND_CHANNEL") : reply(favourites.add(r.p[1]) ? 201 : 204, null));
        route("DELETE", fav + "/{}", r -> profile(r) && favourites.remove(r.p[1]) ? reply(204, null) : error(404, "NOT_FOUND_CHANNEL"));
        route("GET", "/agg/library/planner", this::planner);
        route("POST", "/agg/library/bookings", this::book);
        route("DELETE", "/agg/library/bookings/{}", r -> unbook(r.p[0]));
        route("DELETE", "/agg/library/bookings/{}://{}", r -> unbook(r.p[0] + "://" + r.p[1]));
        route("POST", "/agg/library/transcodebookings", this::transcode);
        // the app puts the transcode id (scheme://id) in the path as it is
        route("DELETE", "/agg/library/transcodebookings/{}://{}", r -> transcodes.remove(r.p[0] + "://" + r.p[1]) == null ? error(404, "NOT_FOUND") : reply(204, null));
        route("GET", "/contentInstances/{}", r -> found(instance(r.p[0], true), "contentInstance"));
        route("GET", "/img/{}/{}", r -> BackendStub.png(r.p[0] + "/" + r.p[1], 3));
        route("GET", "/media/{}", r -> playlist(sessions.get(r.p[0].replaceAll("\\..*", ""))));
    }

    /** A play session's HLS playlist: a recording's lists ten-second segments over its duration (no segment is served), a channel's none. */
    Object playlist(JSONObject session) throws JSONException {
        if (session == null) return error(404, "NOT_FOUND");
        JSONObject in = session.has("instanceId") ? instance(session.getString("instanceId"), false) : null;
        StringBuilder m3u = new StringBuilder("#EXTM3U\n#EXT-X-TARGETDURATION:10\n");
        for (int t = 0; in != null && t < in.getInt("duration"); t += 10) m3u.append("#EXTINF:10,\n").append(t / 10).append(".ts\n");
        return m3u.append("#EXT-X-ENDLIST\n").toString();
    }

    static Object found(Object o, String what) { return o == null ? error(404, "NOT_FOUND_" + what.toUpperCase()) : o; }

    /** The :8080 API wraps answers with a status object. */
    static JSONObject ok(Req r, JSONObject o) throws JSONException {
        return o.put("status", obj("code", 200, "msg", "OK.", "query", r.path + (r.rawQuery == null ? "" : "?" + r.rawQuery)));
    }

    JSONObject deviceJson() throws JSONException {
        return obj("id", device.getString("id"), "name", device.getString("name"), "serialNumber", device.getString("serialNumber"),
                "model", device.getString("model"), "transcodeProfiles", data.getJSONArray("transcodeProfiles"));
    }

    JSONObject device(String id) throws JSONException {
        if (!device.getString("id").equals(id)) throw new Fail(404, "NOT_FOUND_DEVICE");
        return deviceJson();
    }

    // ---- :8080
    Object tune(Req r) throws JSONException {
        JSONObject ch = r.q("major") == null ? null : guide.channel(r.q("major"));
        if (ch == null) return reply(403, ok(r, new JSONObject()).put("status", obj("code", 403, "msg", "Forbidden. Invalid channel.")));
        tunedMajor = ch.getInt("C");
        playout = dvb(ch);
        return ok(r, new JSONObject());
    }

    /** Known key names only; chanup/chandown move the tuned channel along the guide's channel list. */
    Object processKey(Req r) throws JSONException {
        String key = r.q("key"), hold = r.query.getOrDefault("hold", "keyPress");
        if (key == null || !data.getJSONArray("keys").toString().contains("\"" + key + "\"")) return reply(400, ok(r, new JSONObject()).put("status", obj("code", 400, "msg", "Bad key")));
        keys.add(obj("key", key, "hold", hold, "at", BackendStub.now()));
        if (!hold.equals("keyUp") && (key.equals("chanup") || key.equals("chandown"))) {
            List<JSONObject> chs = StubServer.list(guide.guide.getJSONArray("channels"));
            int i = 0;
            while (i < chs.size() && chs.get(i).getInt("C") != tunedMajor) i++;
            JSONObject next = chs.get(Math.floorMod(i + (key.equals("chanup") ? 1 : -1), chs.size()));
            tunedMajor = next.getInt("C");
            playout = dvb(next);
        }
        return ok(r, obj("key", key, "hold", hold));
    }

    // ---- home-media API
    static String dvb(JSONObject ch) throws JSONException {
        return String.format("dvb://%x.%x.%x", Integer.parseInt(ch.getString("nid")), Integer.parseInt(ch.getString("tsi")), Integer.parseInt(ch.getString("E")));
    }

    JSONObject channelByDvb(String uri) throws JSONException {
        for (JSONObject ch : StubServer.list(guide.guide.getJSONArray("channels"))) if (dvb(ch).equalsIgnoreCase(uri)) return ch;
        return null;
    }

    /** A channel as RecordingManager.parseContentInstance reads it. */
    JSONObject channelJson(String id) throws JSONException {
        JSONObject ch = id.startsWith("dvb:") ? channelByDvb(id) : guide.channel(id);
        return ch == null ? null : obj("id", dvb(ch), "logicalChannelNumber", String.valueOf(ch.getInt("C")), "name", ch.getString("S"),
                "channelType", "tv", "isPlayable", true, "videoFormat", "HD", "isFavourite", favourites.contains(dvb(ch)));
    }

    /** The receiver keeps the favourites of user profile 0 only. */
    static boolean profile(Req r) {
        if (!"0".equals(r.p[0])) throw new Fail(404, "NOT_FOUND_USER_PROFILE");
        return true;
    }

    /** The favourites in the guide's channel order, each with its number (CallbackTask reads it). */
    Object favouriteList(Req r) throws JSONException {
        profile(r);
        JSONArray out = new JSONArray();
        for (JSONObject ch : StubServer.list(guide.guide.getJSONArray("channels")))
            if (favourites.contains(dvb(ch))) out.put(obj("id", dvb(ch), "number", ch.getInt("C"), "name", ch.getString("S")));
        return obj("favoriteChannels", out);
    }

    Object deviceKey(Req r) throws JSONException {
        device(r.p[0]);
        JSONObject b = r.json();
        if (b.optInt("messagetype") != 4 || b.optString("key").isEmpty()) return error(400, "BAD_REQUEST_INVALID_KEY");
        keys.add(obj("key", b.getString("key"), "hold", b.optInt("down-flag") == 1 ? "keyDown" : "keyUp", "at", BackendStub.now()));
        return reply(204, null);
    }

    Object startPlayout(Req r) throws JSONException {
        device(r.p[0]);
        String id = r.json().optString("id");
        JSONObject ch = channelByDvb(id);
        if (ch == null && instance(id, false) == null) return error(404, "NOT_FOUND_CONTENT");
        if (ch != null) tunedMajor = ch.getInt("C");
        playout = id;
        return reply(204, null);
    }

    /** A content instance is "<channel dvb uri>;<event number in hex>", the event being a guide airing. */
    JSONObject airing(String instanceId) throws JSONException {
        int semi = instanceId.indexOf(';');
        JSONObject ch = semi < 0 ? null : channelByDvb(instanceId.substring(0, semi));
        if (ch == null) return null;
        long event = Long.parseLong(instanceId.substring(semi + 1), 16);
        for (JSONObject a : guide.airings())
            if (a.getInt("C") == ch.getInt("C") && Long.parseLong(a.getString("O")) == event) return a;
        return null;
    }

    static String iso(long t) { return BackendStub.fmt("yyyy-MM-dd'T'HH:mm:ss'Z'", BackendStub.UTC, t); }

    /** Recorded (data) or booked instances only (HMCContentInstance, HMCContent); embed adds the booking and transcode bookings. */
    JSONObject instance(String id, boolean embed) throws JSONException {
        JSONObject a = deleted.contains(id) ? null : airing(id);
        JSONObject booking = null;
        for (JSONObject b : bookings.values()) if (b.getString("contentInstanceId").equals(id)) booking = b;
        if (a == null || booking == null && !recorded(a)) return null;
        // a recording was booked: one of the data's recordings carries the event booking it came from
        if (booking == null) booking = obj("id", "r" + a.getString("O"), "contentInstanceId", id, "bookingType", "event", "title", a.getString("T"),
                "isKeep", false, "created", iso(a.getLong("start")), "lastModified", iso(a.getLong("start")));
        JSONObject ch = guide.channel(a.getString("E"));
        long end = a.getLong("end");
        JSONObject o = obj("resource", "contentInstance", "id", id, "source", "cDVR", "startDateTime", iso(a.getLong("start")),
                "expirationDateTime", iso(end + 30 * BackendStub.DAY), "duration", a.getInt("n") * 60, "lastPlayPosition", recorded(a) ? recording(a).optInt("left") : 0, "isViewed", false,
                "recordingState", end < BackendStub.now() ? "ended" : a.getLong("start") < BackendStub.now() ? "recording" : "scheduled",
                "channel", channelJson(String.valueOf(ch.getInt("C"))),
                "content", obj("resource", "content", "id", a.getString("I"), "title", a.getString("T"), "contentType", "event",
                        "duration", a.getInt("n") * 60, "videoFormat", "Y".equals(a.optString("H")) ? "HD" : "SD", "isEntitled", true,
                        "synopsis", recorded(a) && !recording(a).optBoolean("synopsis", true) ? null : obj("short", a.optString("D"), "long", a.optString("D")), "media", new JSONArray().put(obj("type", "poster",
                                "mimeType", "image/png", "url", base + "/img/hmc_poster_stb/" + a.getString("I"), "width", 64, "height", 128))));
        if (embed) o.put("booking", booking == null ? null : new JSONObject(booking.toString()).put("recordingState", o.getString("recordingState")))
                .put("transcodeBookings", transcodeList(id));
        return o;
    }

    boolean recorded(JSONObject a) throws JSONException {
        return recording(a) != null;
    }

    /** The data's recording of this airing ("left": the second where its viewing was left on the receiver; "synopsis": false, sent without one), or null. */
    JSONObject recording(JSONObject a) throws JSONException {
        for (JSONObject r : StubServer.list(data.getJSONArray("recorded")))
            if (r.getString("I").equals(a.getString("I")) && BackendStub.fmt("HH:mm", BackendStub.UTC, a.getLong("start")).equals(r.getString("at"))
                    && a.getLong("start") / BackendStub.DAY == BackendStub.today() / BackendStub.DAY + r.getInt("day")) return r;
        return null;
    }

    /** limit, offset, sort (+date/-date), recordingState and seasonId (the programme's series) over recordings and bookings. */
    Object planner(Req r) throws JSONException {
        List<JSONObject> items = new java.util.ArrayList<>();
        for (JSONObject a : guide.airings()) {
            String id = dvb(guide.channel(a.getString("E"))) + ";" + Long.toHexString(Long.parseLong(a.getString("O")));
            JSONObject in = instance(id, true);
            if (in == null || r.q("recordingState") != null && !r.q("recordingState").equals(in.getString("recordingState"))) continue;
            if (r.q("seasonId") != null && !r.q("seasonId").equals(a.optString("SI").replaceAll("\\D", ""))) continue;
            items.add(in);
        }
        if ("-date".equals(r.q("sort"))) java.util.Collections.reverse(items);
        int offset = Integer.parseInt(r.query.getOrDefault("offset", "0")), limit = Integer.parseInt(r.query.getOrDefault("limit", "50"));
        JSONArray page = new JSONArray();
        for (int i = offset; i < Math.min(items.size(), offset + limit); i++) page.put(items.get(i));
        if (page.length() == 0) return reply(204, null);
        return obj("total", items.size(), "locator", obj("start", String.valueOf(offset), "end", String.valueOf(offset + page.length() - 1)), "content", page);
    }

    /** By booking id, or by the content instance a booking or a recording of the data is for. */
    Object unbook(String id) throws JSONException {
        boolean found = bookings.remove(id) != null;
        synchronized (bookings) {
            found |= bookings.values().removeIf(b -> id.equals(b.optString("contentInstanceId")));
        }
        JSONObject a = airing(id);
        if (a != null && recorded(a)) found |= deleted.add(id);
        return found ? reply(204, null) : error(404, "NOT_FOUND");
    }

    /** An event booking, or a season booking of every later airing of the programme; a second booking is refused. */
    Object book(Req r) throws JSONException {
        JSONObject b = r.json();
        String id = b.optString("contentInstanceId");
        JSONObject a = airing(id);
        if (a == null) return error(400, "BAD_REQUEST_INVALID_CONTENT_INSTANCE");
        for (JSONObject x : bookings.values())
            if (x.getString("contentInstanceId").equals(id)) return error(403, "FORBIDDEN_REASON_RESOURCE_ALREADY_EXIST");
        JSONObject made = null;
        for (JSONObject other : guide.airings()) {
            boolean same = other.getString("O").equals(a.getString("O")) && other.getInt("C") == a.getInt("C");
            if (!same && !("season".equals(b.optString("bookingType")) && other.getString("I").equals(a.getString("I")) && other.getLong("start") > a.getLong("start")))
                continue;
            String oid = dvb(guide.channel(other.getString("E"))) + ";" + Long.toHexString(Long.parseLong(other.getString("O")));
            JSONObject booking = obj("id", "b" + (bookings.size() + 1), "contentInstanceId", oid, "bookingType", b.optString("bookingType", "event"),
                    "title", other.getString("T"), "targetDevices", b.optJSONArray("targetDevices"), "isKeep", false,
                    "created", iso(BackendStub.now()), "lastModified", iso(BackendStub.now()));
            bookings.putIfAbsent(booking.getString("id"), booking);
            if (same) made = booking;
        }
        return reply(201, made);
    }

    /** Needs a booked or recorded instance and one of the device's profiles; progress follows the time since the request. */
    Object transcode(Req r) throws JSONException {
        JSONObject b = r.json();
        String id = b.optString("bookingId"), profile = StubServer.dec(b.optString("transcodeProfileId"));
        JSONObject in = instance(id, false);
        if (in == null) return error(404, "NOT_FOUND_CONTENT_INSTANCE");
        if (!data.getJSONArray("transcodeProfiles").toString().contains("\"" + profile + "\"")) return error(400, "BAD_REQUEST_INVALID_PROFILE");
        for (JSONObject t : transcodes.values()) if (t.getString("bookingId").equals(id)) return error(403, "FORBIDDEN_REASON_RESOURCE_ALREADY_EXIST");
        JSONObject t = obj("id", "transcode://t" + (transcodes.size() + 1), "bookingId", id, "title", in.getJSONObject("content").getString("title"),
                "bookingType", "event", "transcodeProfile", profile, "duration", in.getInt("duration"), "created", BackendStub.now());
        transcodes.put(t.getString("id"), t);
        return reply(201, progress(t));
    }

    JSONObject progress(JSONObject t) throws JSONException {
        int pct = (int) Math.min(100, (BackendStub.now() - t.getLong("created")) / 1000 * 5);
        int queue = 0;
        for (JSONObject o : transcodes.values()) if (o.getLong("created") < t.getLong("created")) queue++;
        return new JSONObject(t.toString()).put("transcodePercentage", pct).put("queuePosition", pct == 100 ? 0 : queue)
                .put("transcodeState", pct == 100 ? "completed" : "inProgress").put("transcodeContentState", pct == 100 ? "available" : "partial")
                .put("size", pct * t.getInt("duration") * 1000L);
    }

    JSONArray transcodeList(String instanceId) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject t : transcodes.values()) if (instanceId == null || t.getString("bookingId").equals(instanceId)) out.put(progress(t));
        return out;
    }

    /** ?channelId= a channel's dvb uri, or ?instanceId= a booked or recorded instance or a transcode booking (PlaybackSessionTask). */
    Object playSession(Req r) throws JSONException {
        device(r.p[0]);
        String channel = r.q("channelId"), inst = r.q("instanceId");
        if (channel != null ? channelByDvb(channel) == null : inst == null || instance(inst, false) == null && !transcodes.containsKey(inst))
            return error(404, "NOT_FOUND_CONTENT");
        String sid = "s" + (sessions.size() + 1);
        JSONObject s = obj("id", sid, "channelId", channel, "instanceId", inst, "transcodeProfile", r.q("transcodeProfile"),
                "startingPosition", r.q("startingPosition"), "_links", obj("playUrl", obj("href", base + "/media/" + sid + ".m3u8"),
                        "subtitleUrl", obj("href", base + "/media/" + sid + ".vtt")));
        sessions.put(sid, s);
        return reply(201, s);
    }

    // ---- UPnP: the description of each of its root devices (receptor and media gateway) and SSDP answers
    String description(int i) throws JSONException {
        JSONObject d = data.getJSONArray("upnp").getJSONObject(i);
        return "<?xml version=\"1.0\"?>\n<root xmlns=\"urn:schemas-upnp-org:device-1-0\"><specVersion><major>1</major><minor>0</minor></specVersion>"
                + "<URLBase>" + base + "/</URLBase><device><deviceType>" + d.getString("type") + "</deviceType><friendlyName>" + d.getString("name")
                + "</friendlyName><manufacturer>" + device.getString("manufacturer") + "</manufacturer><modelName>" + device.getString("model")
                + "</modelName><modelNumber>" + device.getString("serialNumber").substring(0, 6) + "</modelNumber><serialNumber>"
                + device.getString("serialNumber") + "</serialNumber><UDN>" + d.getString("udn") + "</UDN><presentationURL>" + base
                + "/info/getVersion</presentationURL></device></root>\n";
    }

    /** Listens on 127.0.0.1:port (0: a free one); each root device answers M-SEARCH for ssdp:all, upnp:rootdevice, its type or its UDN. */
    public synchronized int openSsdp(int port) throws Exception {
        if (ssdp != null) return ssdpPort;
        ssdp = new DatagramSocket(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        ssdpPort = ssdp.getLocalPort();
        Thread t = new Thread(() -> {
            byte[] buf = new byte[2048];
            while (!ssdp.isClosed()) try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                ssdp.receive(p);
                String msg = new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8), st = null;
                for (String line : msg.split("\r?\n"))
                    if (line.toUpperCase().startsWith("ST:")) st = line.substring(3).trim();
                if (!msg.startsWith("M-SEARCH") || !msg.contains("ssdp:discover") || st == null) continue;
                for (int i = 0; i < data.getJSONArray("upnp").length(); i++) {
                    JSONObject d = data.getJSONArray("upnp").getJSONObject(i);
                    String udn = d.getString("udn");
                    if (!(st.equals("ssdp:all") || st.equals("upnp:rootdevice") || st.equals(d.getString("type")) || st.equals(udn))) continue;
                    String usn = st.equals(udn) ? udn : udn + "::" + (st.equals("ssdp:all") ? "upnp:rootdevice" : st);
                    byte[] out = ("HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nEXT:\r\nLOCATION: " + base + "/upnp/" + i + "/description.xml\r\nSERVER: Linux/3.0 UPnP/1.0 StandIn/1.0\r\nST: "
                            + (st.equals("ssdp:all") ? "upnp:rootdevice" : st) + "\r\nUSN: " + usn + "\r\n\r\n").getBytes(StandardCharsets.UTF_8);
                    ssdp.send(new DatagramPacket(out, out.length, p.getSocketAddress()));
                }
            } catch (Exception e) {
                // a closed socket ends the loop; a bad datagram is skipped
            }
        }, "ReceiverStub-ssdp");
        t.setDaemon(true);
        t.start();
        return ssdpPort;
    }

    @Override
    public synchronized void close() {
        super.close();
        if (ssdp != null) ssdp.close();
        ssdp = null;
    }
}
