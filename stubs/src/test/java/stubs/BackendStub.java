// Stands in for the app's backend services (not reachable here): the module configuration, the
// guide data behind each R.id.cache_* key (channels, categories, schedules, programme detail,
// search, PPV, payment centres, disclaimer, sports and World Cup statistics, images), the session
// service (login, profile, pre-registration, password recovery, sign-out, PPV purchase and orders,
// remote booking), account state, banners, chat start, voice search recognition and the
// activation token calls. It answers from its data files (test resources stubs/*.json) and the
// request, at the URLs the app builds (MediaCache.urlFor/buildUrl/serviceUrl from the "app"
// module's "cache" and "services" maps below) and in the JSON its parsing code reads; sessions,
// pre-registrations, purchases, bookings and log lines are kept in memory.
// Start: BackendStub.start() returns the base URL (http://127.0.0.1:<free port>).
package stubs;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BackendStub extends StubServer {
    static final long MIN = 60000L, HOUR = 60 * MIN, DAY = 24 * HOUR;
    static final TimeZone UTC = TimeZone.getTimeZone("UTC"), MX = TimeZone.getTimeZone("America/Mexico_City");
    private static BackendStub instance;

    final JSONObject guide, accounts;
    public final Sports sports;
    /** token -> account; account number -> PPV orders, bill lines and remote bookings added here */
    public final Map<String, JSONObject> sessions = new ConcurrentHashMap<>();
    public final Map<String, JSONArray> orders = new ConcurrentHashMap<>(), charges = new ConcurrentHashMap<>(), bookings = new ConcurrentHashMap<>();
    public final Map<String, String> recoveries = new ConcurrentHashMap<>(), accessTokens = new ConcurrentHashMap<>();
    /** pre-registration id -> {cuenta, email, cel} */
    public final Map<String, JSONObject> preRegistrations = new ConcurrentHashMap<>();
    /** e-mail address -> the link code of the last mail "sent" to it (pre-registration, password recovery) */
    public final Map<String, String> mails = new ConcurrentHashMap<>();
    public final List<String> log = new CopyOnWriteArrayList<>();

    /** Starts the shared instance once; returns its base URL. */
    public static synchronized String start() throws Exception {
        if (instance == null) instance = new BackendStub();
        return instance.open();
    }

    public static BackendStub instance() { return instance; }

    BackendStub() throws JSONException {
        guide = data("guide.json");
        accounts = data("accounts.json");
        sports = new Sports(data("sports.json"));
        route("GET", "/config", r -> config());
        route("GET", "/guide/channels", r -> channels(r.q("plan")));
        route("GET", "/guide/epg/{}", r -> obj("resultado", epg(Integer.parseInt(r.p[0]))));
        route("GET", "/guide/channel_schedule/{}", r -> obj("resultado", channelSchedule(r.p[0], r.q("date"))));
        route("GET", "/guide/program_schedule/{}", r -> obj("resultado", select(a -> a.getString("I").equals(r.p[0]) && a.getLong("end") > now())));
        route("GET", "/guide/live_schedule/{}", r -> obj("resultado", live(Long.parseLong(r.p[0]), r.q("sids"))));
        route("GET", "/guide/program/{}", this::program);
        route("GET", "/guide/search/{}", this::search);
        route("GET", "/guide/control_search/{}", r -> obj("resultado", controlSearch(r.p[0])));
        route("GET", "/guide/ppvs", r -> ppvs());
        route("GET", "/guide/ppv_events/{}", r -> obj("resultado", ppvEvents(r.p[0])));
        route("GET", "/guide/ppv_info/{}", this::ppvInfo);
        route("GET", "/guide/payment_centers", r -> obj("menu", guide.getJSONArray("payment_centers")));
        route("GET", "/guide/disclaimer", r -> guide.getString("disclaimer"));
        route("GET", "/guide/ping", r -> obj("ok", true, "time", now()));
        route("GET", "/img/{}/{}", r -> png(r.p[0] + "/" + r.p[1], r.p[0].contains("poster") || r.p[0].contains("bg") ? 3 : 1));
        route("GET", "/sports/{}", r -> sports.doc(r.p[0], null, r));
        route("GET", "/sports/{}/{}", r -> sports.doc(r.p[0], r.p[1], r));
        route("GET", "/account", this::accountState);
        route("GET", "/ads/banners", r -> banners());
        route("GET", "/api/address", r -> obj("src", r.remote.getAddress().getHostAddress()));
        route("GET", "/api/log", r -> { log.add(r.query.toString()); return obj("ok", true, "count", log.size()); });
        route("POST", "/api/oauth/token", this::oauthToken);
        route("GET", "/api/tgs/ac", this::activation);
        route("POST", "/chat/genera", this::chat);
        route("GET", "/chat/session/{}", r -> "<html><body><p>Chat " + r.p[0] + "</p></body></html>");
        route("POST", "/speech/recognize", this::recognize);
        route("POST", "/sel/login", this::login);
        route("POST", "/sel/password", this::password);
        route("POST", "/sel/recover", this::recover);
        route("GET", "/sel/preregister", r -> obj("valid", preRegistrations.containsKey(String.valueOf(r.q("userId")))));
        route("POST", "/sel/preregister", this::preRegister);
        route("POST", "/sel/register", this::register);
        route("GET", "/sel/receptor", this::receptor);
        route("GET", "/sel/statement", this::statement);
        route("GET", "/sel/ppv/orders", r -> obj("orders", orders.getOrDefault(session(r).getString("cuenta"), new JSONArray())));
        route("POST", "/sel/ppv/purchase", this::purchase);
        route("POST", "/sel/booking", this::remoteBooking);
    }

    static long now() { return System.currentTimeMillis(); }

    static String fmt(String pattern, TimeZone tz, long t) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        f.setTimeZone(tz);
        return f.format(new Date(t));
    }

    static long today() { return now() / DAY * DAY; }

    // ---- module configuration: the modules of config.json; module "app" also carries "services" (MediaCache.serviceUrl:
    // name -> URL; buildUrl(n, path) = services["n"] + path) and "cache" (R.id.cache_* resource name -> path after
    // pref_server_url; MediaCache.urlFor adds "/" + the URL-encoded key (a Date as epoch millis), or "?" + a Map key's
    // sorted parameters, then the parameters)
    static final String[] GUIDE = {"channels", "epg", "channel_schedule", "program_schedule", "live_schedule", "program", "search",
            "control_search", "ppvs", "ppv_events", "ppv_info", "payment_centers", "disclaimer", "ping"},
            IMAGES = {"ads_banner_image", "channel_logo", "channel_logo_thumb", "hmc_poster_stb", "hmc_poster_web", "notification_poster",
            "poster", "sp_statistics_team_logo", "sp_statistics_team_logo_x2", "sp_statistics_tournament_bg", "sport_league_bg",
            "sport_league_logo", "wc_team_flag_thumb", "wc_team_image"},
            SPORTS = {"world_cup", "wc_global_ranks", "wc_match_lineup", "wc_match_playbyplay", "wc_match_stats", "wc_stats",
            "sp_statistics_calendar", "sp_statistics_match", "sp_statistics_match_lineup", "sp_statistics_match_playbyplay",
            "sp_statistics_match_stats", "sp_statistics_rankings", "sp_statistics_standings", "sp_statistics_tournaments",
            "sports_leagues_menus", "sportstats"};

    JSONObject config() throws JSONException {
        JSONObject c = data("config.json");
        JSONObject app = c.getJSONArray("modules").getJSONObject(0).getJSONObject("configuration");
        app.put("services", obj("3", base + "/account?", "15", base + "/ads/", "20", base + "/api/", "sel", base + "/sel/",
                "speech", base + "/speech/recognize", "oauth", base + "/api/oauth/token",
                "activation", base + "/api/tgs/ac"));
        JSONObject cache = obj("cache_app_global_config", "/config");
        for (String k : GUIDE) cache.put("cache_" + k, "/guide/" + k);
        for (String k : IMAGES) cache.put("cache_" + k, "/img/" + k);
        for (String k : SPORTS) cache.put("cache_" + k, "/sports/" + k);
        app.put("cache", cache);
        JSONObject nuance = c.getJSONArray("modules").getJSONObject(3).getJSONObject("configuration").getJSONObject("credentials");
        nuance.put("SERVER HOST", "127.0.0.1").put("SERVER PORT", String.valueOf(port()));
        // storeConfig reads body.modules and keeps the whole text, which loadConfig reads as modules
        return c.put("body", obj("modules", c.getJSONArray("modules")));
    }

    // ---- guide: each programme airs daily at its "at" times (UTC) over the days of "days" around today
    interface Filter { boolean ok(JSONObject airing) throws JSONException; }

    JSONObject channel(String key) throws JSONException {
        for (JSONObject c : list(guide.getJSONArray("channels")))
            if (key.equals(c.getString("E")) || key.equals(c.getString("i")) || key.equals(String.valueOf(c.getInt("C")))) return c;
        return null;
    }

    /** The plan's channels (a channel's "plans"; one without them is on every plan) and the categories that hold one, or hold no range (the World Cup tile). */
    JSONObject channels(String plan) throws JSONException {
        JSONArray channels = new JSONArray(), cats = new JSONArray();
        java.util.Set<String> held = new java.util.HashSet<>();
        for (JSONObject c : list(guide.getJSONArray("channels")))
            if (plan == null || !c.has("plans") || ("," + c.getJSONArray("plans").join(",") + ",").contains("," + plan + ",")) {
                channels.put(c);
                held.add(category(c.getInt("C")));
            }
        for (JSONObject c : list(guide.getJSONArray("cat"))) if (held.contains(norm(c.getString("T"))) || c.getString("cr").isEmpty()) cats.put(c);
        return obj("resultado", channels, "cat", cats);
    }

    List<JSONObject> airings() throws JSONException {
        List<JSONObject> all = new ArrayList<>();
        JSONArray days = guide.getJSONArray("days");
        for (JSONObject p : list(guide.getJSONArray("programs")))
            for (int d = days.getInt(0); d <= days.getInt(1); d++)
                for (int i = 0; i < p.getJSONArray("at").length(); i++) {
                    String[] hm = p.getJSONArray("at").getString(i).split(":");
                    all.add(airing(p, today() + d * DAY + Integer.parseInt(hm[0]) * HOUR + Integer.parseInt(hm[1]) * MIN));
                }
        all.sort((a, b) -> Long.compare(a.optLong("start"), b.optLong("start")));
        return all;
    }

    /** The airing in the keys the app reads (Program, ProgramEntry); "O" is the event number. */
    JSONObject airing(JSONObject p, long start) throws JSONException {
        JSONObject a = new JSONObject(p.toString());
        a.remove("at");
        long end = start + p.getInt("n") * MIN;
        JSONObject ch = channel(String.valueOf(p.getInt("C")));
        a.put("E", ch.getString("E")).put("F", fmt("yyyy-MM-dd HH:mm:ss", UTC, start)).put("O", String.valueOf(start / MIN))
                .put("y", fmt("HH:mm", UTC, start)).put("x", start <= now() && now() < end ? "Y" : "N")
                .put("H", p.optString("H", "N")).put("start", start).put("end", end)
                // "o" is the entry type ProgramEntry reads (EPG for guide airings; WEB/VOD for other providers); the genre moves to "genre"
                .put("genre", p.optString("o")).put("o", "EPG");
        return a;
    }

    JSONArray select(Filter t) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject a : airings()) if (t.ok(a)) out.put(a);
        return out;
    }

    JSONArray channelSchedule(String key, String date) throws Exception {
        JSONObject ch = channel(key);
        if (ch == null) return new JSONArray();
        long from = date == null ? today() : new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime() / DAY * DAY;
        long to = date == null ? Long.MAX_VALUE : from + DAY;
        return select(a -> a.getInt("C") == ch.getInt("C") && a.getLong("end") > from && a.getLong("start") < to);
    }

    JSONArray live(long at, String sids) throws JSONException {
        List<String> wanted = sids == null ? null : java.util.Arrays.asList(sids.split(","));
        return select(a -> (wanted == null || wanted.contains(a.getString("E"))) && a.getLong("start") <= at && at < a.getLong("end"));
    }

    /** EPG page n (EpgFragment asks 1..3): the airings of day n from the start of this hour. */
    JSONArray epg(int page) throws JSONException {
        long from = now() / HOUR * HOUR + (page - 1) * DAY;
        return select(a -> a.getLong("end") > from && a.getLong("start") < from + DAY);
    }

    /** The programme (Program.updateFromJson) with its next airing, "PVS" the poster variants. */
    Object program(Req r) throws JSONException {
        JSONArray next = select(a -> a.getString("I").equals(r.p[0]) && a.getLong("end") > now());
        if (next.length() == 0) return error(404, "program");
        JSONObject p = next.getJSONObject(0);
        return obj("resultado", new JSONArray().put(p.put("PVS", "_s|_l|_p")));
    }

    static String norm(String s) {
        return Normalizer.normalize(s == null ? "" : s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    /** arg: a text (titles, subtitles and descriptions containing it, from now on, then other providers' entries) or epoch millis (airings on at that time or later that UTC day). */
    Object search(Req r) throws JSONException {
        String q = r.p[0];
        JSONArray found;
        if (q.matches("\\d{10,}")) {
            long at = Long.parseLong(q), day = at / DAY * DAY;
            found = select(a -> a.getLong("end") > at && a.getLong("start") < day + DAY);
        } else {
            String n = norm(q);
            found = select(a -> a.getLong("end") > now() && (norm(a.optString("T")) + " " + norm(a.optString("PI")) + " " + norm(a.optString("D"))).contains(n));
            // entries of other providers: no channel, their address in "dp"
            for (JSONObject x : list(guide.getJSONArray("external"))) if ((norm(x.getString("T")) + " " + norm(x.getString("D"))).contains(n)) found.put(x);
        }
        int size = Integer.parseInt(r.query.getOrDefault("pageSize", "50")), page = Integer.parseInt(r.query.getOrDefault("page", "1"));
        JSONArray rtl = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(found.length(), page * size); i++) rtl.put(found.get(i));
        return obj("rtl", rtl, "pgM", (found.length() + size - 1) / size, "total", found.length());
    }

    /** arg: "what=...&genre=...&category=a,b": title contains what, genre ("genre") and channel category match; airing now or later. Other providers' entries (no channel) with only "what" asked come first. */
    JSONArray controlSearch(String query) throws JSONException {
        Map<String, String> f = new java.util.HashMap<>();
        for (String kv : query.split("&")) if (kv.contains("=")) f.put(kv.substring(0, kv.indexOf('=')), norm(kv.substring(kv.indexOf('=') + 1)));
        JSONArray out = new JSONArray();
        if (f.get("what") != null && f.get("genre") == null && f.get("category") == null)
            for (JSONObject x : list(guide.getJSONArray("external"))) if ((norm(x.getString("T")) + " " + norm(x.getString("D"))).contains(f.get("what"))) out.put(x);
        for (JSONObject m : list(select(a -> a.getLong("end") > now()
                && (f.get("what") == null || (norm(a.getString("T")) + " " + norm(a.optString("D"))).contains(f.get("what")))
                && (f.get("genre") == null || java.util.Arrays.asList(f.get("genre").split(",")).contains(norm(a.optString("genre"))))
                && (f.get("category") == null || java.util.Arrays.asList(f.get("category").split(",")).contains(category(a.getInt("C"))))))) out.put(m);
        return out;
    }

    String category(int channel) throws JSONException {
        for (JSONObject c : list(guide.getJSONArray("cat")))
            for (String r : c.getString("cr").split(",")) {
                String[] lh = r.split(":");
                if (Integer.parseInt(lh[0]) <= channel && channel <= Integer.parseInt(lh[lh.length - 1])) return norm(c.getString("T"));
            }
        return "";
    }

    // ---- PPV: the catalogue, its showings (from the programme's airings) and the purchase details of one showing
    JSONObject ppvs() throws JSONException {
        JSONArray out = new JSONArray(guide.getJSONArray("ppv").toString());
        for (JSONObject g : list(out)) for (JSONObject e : list(g.getJSONArray("catalogo"))) for (String k : new String[]{"pk", "pp", "pcb"}) e.remove(k);
        return obj("resultado", out);
    }

    JSONObject ppvEntry(String id) throws JSONException {
        for (JSONObject g : list(guide.getJSONArray("ppv")))
            for (JSONObject e : list(g.getJSONArray("catalogo")))
                if (id.equals(e.getString("I")) || e.getJSONArray("pc").toString().matches(".*\\b" + id + "\\b.*")) return e.put("pg", g.getString("pg"));
        return null;
    }

    /** Event number of a showing: the entry's "pi" times 10000 plus the hour of its start (mod 10000). */
    JSONArray ppvEvents(String id) throws JSONException {
        JSONObject e = ppvEntry(id);
        JSONArray out = new JSONArray();
        if (e == null) return out;
        for (JSONObject a : list(select(a -> a.getString("I").equals(e.getString("I")) && a.getLong("start") > now()))) {
            JSONObject ev = new JSONObject(e.toString());
            for (String k : new String[]{"pk", "pp", "pcb"}) ev.remove(k);
            out.put(ev.put("pi", e.getInt("pi") * 10000 + (int) (a.getLong("start") / HOUR % 10000))
                    .put("ps", a.getLong("start") / 1000).put("pe", a.getLong("end") / 1000));
        }
        return out;
    }

    JSONObject showing(String number) throws JSONException {
        for (JSONObject g : list(guide.getJSONArray("ppv")))
            for (JSONObject e : list(g.getJSONArray("catalogo")))
                for (JSONObject ev : list(ppvEvents(e.getString("I"))))
                    if (String.valueOf(ev.getInt("pi")).equals(number)) return ev.put("entry", ppvEntry(e.getString("I")));
        return null;
    }

    Object ppvInfo(Req r) throws JSONException {
        JSONObject ev = showing(r.p[0]);
        if (ev == null) return error(404, "err_ppv_noEvents");
        JSONObject e = ev.getJSONObject("entry");
        return obj("resultado", new JSONArray().put(obj("pn", e.getString("T"), "pgi", e.getString("pg"), "pk", e.getString("pk") + "-" + ev.getInt("pi"),
                "pp", e.getString("pp"), "pcb", e.getString("pcb"), "pl", base + "/guide/program/" + e.getString("I"), "px", ev.getLong("pe"))));
    }

    // ---- images: a plain PNG whose colour follows the asked key and id
    static byte[] png(String key, int tall) throws Exception {
        BufferedImage img = new BufferedImage(64, 64 * tall / 2 + 32, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = img.getGraphics();
        g.setColor(new Color(key.hashCode() & 0xffffff));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- accounts and session
    JSONObject account(String field, String value) throws JSONException {
        for (JSONObject a : list(accounts.getJSONArray("accounts"))) if (a.getString(field).equals(value)) return a;
        return null;
    }

    /** The session of the request's token (query, body or "Authorization: Bearer"); else 403 err_session_timeout (403 as in login). */
    JSONObject session(Req r) throws Exception {
        String token = r.arg("token");
        if (token == null && r.header("Authorization") != null) token = r.header("Authorization").replace("Bearer ", "");
        JSONObject a = token == null ? null : sessions.get(token);
        if (a == null) throw new Fail(403, "err_session_timeout");
        return a;
    }

    /** The fields SubscriptionAccount reads, plus the session token. */
    static JSONObject profile(JSONObject a) throws JSONException {
        JSONObject p = new JSONObject();
        for (String k : new String[]{"username", "cuenta", "paquete", "Nombre", "ContactoRowId", "Pais", "Plataforma", "TipoOrganizacion",
                "TipoDeCuenta", "StatusCuenta", "BanderaNoOPPV", "DiferenciaHoraria", "Receptores"}) p.put(k, a.get(k));
        return p;
    }

    /**
     * SEL.loginUser sends the secret as both "password" and "token": a password opens a new session, a live session's token renews it.
     * A refusal is a 403: the JDK's HttpURLConnection (under the tests) drops the body of a 401 to a streamed POST.
     */
    Object login(Req r) throws Exception {
        JSONObject a = account("username", String.valueOf(r.arg("username")).trim().toLowerCase(Locale.ROOT));
        String token = r.arg("token");
        boolean renew = token != null && a != null && a == sessions.get(token);
        if (a == null || !renew && !a.getString("password").equals(r.arg("password"))) return error(403, "err_login_invalidUser");
        if (!renew) token = UUID.randomUUID().toString();
        sessions.put(token, a);
        return profile(a).put("token", token);
    }

    /**
     * "password": with a session token and its old password, or (recovery link) with the recovery token as the old
     * password; the new one needs 8 characters.
     */
    Object password(Req r) throws Exception {
        String old = r.arg("oldPassword"), pwd = r.arg("newPassword"), user = old == null ? null : recoveries.remove(old);
        JSONObject a = user != null ? account("username", user) : session(r);
        if (user == null && !a.getString("password").equals(old)) return error(403, "err_login_invalidUser");
        if (pwd == null || pwd.length() < 8) return error(400, "err_registration_pwdLenght");
        a.put("password", pwd);
        return obj("ok", true);
    }

    /** The recovery mail's link code (PasswordRecoveryFragment): "token=<recovery token>", sealed as HmcApiClient.decrypt opens it. */
    Object recover(Req r) throws Exception {
        JSONObject a = account("username", String.valueOf(r.arg("username")).trim().toLowerCase(Locale.ROOT));
        if (a == null) return error(404, "err_login_invalidUser");
        String token = UUID.randomUUID().toString();
        recoveries.put(token, a.getString("username"));
        mails.put(a.getString("username"), seal(true, "token=" + token, "L8K750YFIZKZOO4T"));
        return obj("sent", true, "code", mails.get(a.getString("username")));
    }

    /**
     * "preregister" as TwoStringServiceThread sends it: userId = e-mail, serviceId = cell phone, deviceId = account number.
     * The answer carries the mail's link code as PreRegistrationFragment reads it: account, e-mail, cell phone,
     * pre-registration id, service, account type.
     */
    Object preRegister(Req r) throws Exception {
        String email = String.valueOf(r.arg("userId")), cel = String.valueOf(r.arg("serviceId"));
        JSONObject a = account("cuenta", String.valueOf(r.arg("deviceId")));
        if (a == null) return error(404, "err_pre_registration_invalidAccountNumber");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return error(400, "err_pre_registration_invalidEmail");
        if (cel.length() < 10) return error(400, "err_pre_registration_invalidPhoneNumber");
        String id = String.valueOf(100000 + preRegistrations.size() + 1);
        preRegistrations.put(id, obj("cuenta", a.getString("cuenta"), "email", email, "cel", cel));
        mails.put(email, seal(true, "cuenta=" + a.getString("cuenta") + ",email=" + email + ",cel=" + cel + ",id=" + id
                + ",servicio=" + a.getString("paquete") + ",tipo=" + a.getString("TipoDeCuenta"), "L8K750YFIZKZOO4T"));
        return obj("ok", true, "id", id, "code", mails.get(email));
    }

    /** "register": the pre-registration's account (userId = its id, or the account number) gets the user name and password; its pre-registrations are used. */
    Object register(Req r) throws JSONException {
        JSONObject pre = preRegistrations.get(String.valueOf(r.arg("userId")));
        JSONObject a = account("cuenta", pre != null ? pre.getString("cuenta") : String.valueOf(r.arg("userId")));
        String user = String.valueOf(r.arg("username")).trim().toLowerCase(Locale.ROOT), pwd = r.arg("password");
        if (a == null) return error(404, "err_pre_registration_invalidAccountNumber");
        if (!user.contains("@")) return error(400, "err_pre_registration_invalidEmail");
        if (pwd == null || pwd.length() < 8) return error(400, "err_registration_pwdLenght");
        if (account("username", user) != null && account("username", user) != a) return error(409, "err_session_service");
        a.put("username", user).put("password", pwd);
        preRegistrations.values().removeIf(p -> p.optString("cuenta").equals(a.optString("cuenta")));
        return obj("ok", true);
    }

    /** Whether a smart card belongs to the session's account, with its category. */
    Object receptor(Req r) throws Exception {
        for (JSONObject rc : list(session(r).getJSONArray("Receptores")))
            if (rc.getString("Tarjeta_Inteligente").equals(r.arg("smartcard")) || rc.getString("Serie").equals(r.arg("smartcard")))
                return obj("valid", true, "Categoria", rc.getString("Categoria"), "Serie", rc.getString("Serie"));
        return error(403, "err_ppv_wrongClient");
    }

    Object purchase(Req r) throws Exception {
        JSONObject a = session(r), ev = showing(String.valueOf(r.arg("event")));
        if ("Y".equals(a.getString("BanderaNoOPPV"))) return error(403, "err_ppv_block");
        if (!"Activa".equals(a.getString("StatusCuenta"))) return error(403, "err_ppv_invalidStatus");
        if (ev == null) return error(404, "err_ppv_noEvents");
        Object rc = receptor(r);
        if (rc instanceof Reply) return rc;
        JSONArray mine = orders.computeIfAbsent(a.getString("cuenta"), k -> new JSONArray());
        for (JSONObject o : list(mine)) if (o.getString("NUMERO").equals(String.valueOf(ev.getInt("pi")))) return error(409, "err_ppv_block");
        JSONObject e = ev.getJSONObject("entry");
        JSONObject order = obj("EVENTO", e.getString("T"), "NUMERO", String.valueOf(ev.getInt("pi")),
                "CANAL", channel(String.valueOf(e.getJSONArray("pc").getInt(0))).getString("S"),
                "FECHA_TRANSMISION", fmt("dd/MM/yyyy HH:mm:ss", MX, ev.getLong("ps") * 1000),
                "HORAPEDIDO", fmt("yyyy-MM-dd'T'HH:mm:ss", MX, now()), "ESTATUS_ORDEN", "ACTIVA");
        mine.put(order);
        charges.computeIfAbsent(a.getString("cuenta"), k -> new JSONArray()).put(obj("ccf", "300", "ccd", "Evento " + e.getString("T"), "ccm", e.getString("P")));
        return obj("order", order);
    }

    /** EjecutarRemoteBookingRequest: needs a session, one of its receptors, a known channel and a future start. */
    Object remoteBooking(Req r) throws Exception {
        JSONObject a = session(r), b = r.json().getJSONObject("EjecutarRemoteBookingRequest");
        boolean mine = false;
        for (JSONObject rc : list(a.getJSONArray("Receptores")))
            mine |= rc.getString("Serie").equals(b.optString("Serie")) || rc.getString("Tarjeta_Inteligente").equals(b.optString("TarjetaInteligente"));
        if (!mine) return error(403, "err_rb_noReceptors");
        if (channel(b.optString("Canal")) == null) return error(400, "err_services_wrongArguments");
        JSONArray list = bookings.computeIfAbsent(a.getString("cuenta"), k -> new JSONArray());
        for (JSONObject o : list(list))
            if (o.optString("Canal").equals(b.optString("Canal")) && o.optString("FechaInicio").equals(b.optString("FechaInicio")))
                return obj("EjecutarRemoteBookingResponse", obj("Codigo", "1", "Mensaje", "El programa ya fue reservado"));
        list.put(new JSONObject(b.toString()).put("IdSolicitud", list.length() + 1));
        return obj("EjecutarRemoteBookingResponse", obj("Codigo", "0", "Mensaje", "Solicitud de grabación recibida", "IdSolicitud", list.length()));
    }

    /**
     * AccountStateLoader: services["3"] + "func=state&caid=" + the scanned (masked) smart card. The card is read with
     * the app's own SmartCardDecoder; dates from the cut-off day, bill lines plus PPV charges; "sc" is the plain card.
     */
    Object accountState(Req r) throws Exception {
        if (!"state".equals(r.q("func"))) return error(400, "func");
        String card = r.q("caid") == null ? null : plainCard(r.q("caid"));
        JSONObject a = null, rc = null;
        for (JSONObject x : list(accounts.getJSONArray("accounts")))
            for (JSONObject c : list(x.getJSONArray("Receptores"))) if (c.getString("Tarjeta_Inteligente").equals(card)) { a = x; rc = c; }
        if (a == null) return error(404, "err_account_notFound");
        long cut = cut(a);
        JSONArray lines = lines(a);
        JSONObject s = obj("sm", a.getString("sm"), "sc", a.getString("sc"), "st", a.getString("estado"), "scc", lines);
        return obj("state", new JSONArray().put(obj("fc", fmt("yyyy-MM-dd", UTC, cut), "fup", fmt("yyyy-MM-dd", UTC, cut - 30 * DAY),
                "fpp", fmt("yyyy-MM-dd", UTC, cut - 5 * DAY), "flp", fmt("yyyy-MM-dd", UTC, cut + 10 * DAY), "ist", a.getInt("ist"),
                "st", a.getString("st"), "s", s, "an", a.getString("cuenta"), "sc", rc.getString("Tarjeta_Inteligente"))));
    }

    /** The account's next cut-off day (its "cutDay" of this month or the next). */
    static long cut(JSONObject a) throws JSONException {
        Calendar c = Calendar.getInstance(UTC);
        c.setTimeInMillis(today());
        if (c.get(Calendar.DAY_OF_MONTH) > a.getInt("cutDay")) c.add(Calendar.MONTH, 1);
        c.set(Calendar.DAY_OF_MONTH, a.getInt("cutDay"));
        return c.getTimeInMillis();
    }

    /** The account's bill lines plus its PPV charges. */
    JSONArray lines(JSONObject a) throws JSONException {
        JSONArray lines = new JSONArray(a.getJSONArray("scc").toString());
        for (JSONObject l : list(charges.getOrDefault(a.getString("cuenta"), new JSONArray()))) lines.put(l);
        return lines;
    }

    /**
     * "statement" (SEL.fetchAccountStatement, AccountStatement): the session's account, its bill lines as concepts and
     * their total, its state, the payment date (5 days before the cut-off) and the service cut date (10 days after).
     */
    Object statement(Req r) throws Exception {
        JSONObject a = session(r);
        JSONArray concepts = new JSONArray();
        double total = 0;
        long cut = cut(a);
        for (JSONObject l : list(lines(a))) {
            total += Double.parseDouble(l.getString("ccm"));
            concepts.put(obj("date", fmt("dd/MM/yyyy", UTC, cut - 30 * DAY), "description", l.getString("ccd"), "amount", l.getString("ccm")));
        }
        return obj("account", a.getString("cuenta"), "total", total, "summary", a.getString("estado"), "concepts", concepts,
                "extras", obj("ss", a.getString("StatusCuenta"), "sfd", fmt("dd/MM/yyyy", UTC, cut - 5 * DAY), "se", fmt("dd/MM/yyyy", UTC, cut + 10 * DAY)));
    }

    /** The digits of a masked card, by the app's unnamed.SmartCardDecoder(raw, 0).normalize(); null when it is not loaded. */
    static String plainCard(String masked) {
        try {
            Class<?> d = Class.forName("unnamed.SmartCardDecoder");
            return (String) d.getMethod("normalize").invoke(d.getConstructor(String.class, int.class).newInstance(masked, 0));
        } catch (Exception | LinkageError e) {
            return null;
        }
    }

    /** Banners (CacheReader) whose window ("hours" around now) is still open, with start and end as epoch millis. */
    JSONObject banners() throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject b : list(data("banners.json").getJSONArray("banners"))) {
            long from = now() / MIN * MIN + b.getJSONArray("hours").getLong(0) * HOUR, to = from + (b.getJSONArray("hours").getLong(1) - b.getJSONArray("hours").getLong(0)) * HOUR;
            if (to < now()) continue;
            b.put("image", base + b.getString("image")).put("start", from).put("end", to).remove("hours");
            out.put(b);
        }
        return obj("banners", out);
    }

    /** Chat start: needs Basic credentials; a private chat needs a known account, a public one none. */
    Object chat(Req r) throws JSONException {
        if (r.header("Authorization") == null || !r.header("Authorization").startsWith("Basic")) return error(401, "credentials");
        JSONObject head = r.json().getJSONObject("CabeceraInput"), in = r.json().getJSONObject("GeneraChatRNInput");
        String zone = head.getString("Zona"), cuenta = in.optString("Cuenta", null);
        if ("Privada".equals(zone) && (cuenta == null || account("cuenta", cuenta) == null))
            return obj("CabeceraOutput", obj("Codigo", "2", "Mensaje", "La cuenta no está registrada para el chat."), "GeneraChatRNOutput", new JSONObject());
        String id = UUID.randomUUID().toString().substring(0, 8);
        return obj("CabeceraOutput", obj("Codigo", "0", "Mensaje", "Chat asignado"),
                "GeneraChatRNOutput", obj("URLRN", base + "/chat/session/" + id + "?zona=" + zone + (cuenta != null ? "&cuenta=" + cuenta : "")));
    }

    /** LINEAR16 audio: silence gives no alternatives; otherwise the phrase picked by the audio's length in seconds. */
    Object recognize(Req r) throws JSONException {
        JSONObject cfg = r.json().getJSONObject("config");
        if (!"LINEAR16".equals(cfg.optString("encoding"))) return error(400, "encoding");
        byte[] pcm = Base64.getDecoder().decode(r.json().getJSONObject("audio").getString("content"));
        ByteBuffer bb = ByteBuffer.wrap(pcm).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        double sum = 0;
        int n = pcm.length / 2;
        for (int i = 0; i < n; i++) sum += Math.pow(bb.getShort(), 2);
        JSONArray alts = new JSONArray();
        if (n > 0 && Math.sqrt(sum / n) > 500) {
            JSONArray phrases = guide.getJSONArray("speech");
            int seconds = n / Math.max(1, cfg.optInt("sampleRateHertz", 16000));
            alts.put(obj("transcript", phrases.getString(seconds % phrases.length()), "confidence", 0.9));
        }
        return obj("results", new JSONArray().put(obj("alternatives", alts)));
    }

    // ---- activation: client-credentials token, then the activation token for an allowed household,
    // sealed the way HmcApiClient.decrypt opens it (AES-CBC and HMAC-SHA256 with the day's key)
    Object oauthToken(Req r) throws JSONException {
        String auth = r.header("Authorization");
        if (auth == null || !auth.startsWith("Basic ") || !"client_credentials".equals(r.q("grant_type"))) return error(401, "invalid_client");
        String token = UUID.randomUUID().toString();
        accessTokens.put(token, String.valueOf(r.q("scope")));
        return obj("access_token", token, "token_type", "bearer", "expires_in", 3600, "scope", r.q("scope"));
    }

    Object activation(Req r) throws Exception {
        String auth = String.valueOf(r.header("Authorization"));
        if (!auth.startsWith("Bearer ") || !accessTokens.containsKey(auth.substring(7))) return error(401, "invalid_token");
        if (r.header("SrcAddr") == null || r.q("stac") == null) return error(400, "The request lacks SrcAddr or stac");
        String hhid = seal(false, r.q("stac"), "L8K750YFIZKZOO4T");
        if (!accounts.getJSONArray("hmcAllowed").toString().contains("\"" + hhid + "\""))
            return error(403, "The provided HHID is not allowed to activate a Companion Device");
        return obj("token", seal(true, "hhid=" + hhid + ",smi=" + r.q("smi") + ",exp=" + (now() + 30 * DAY), "L8K750YFIZKZOO4T"));
    }

    /** Layout: 16, iv, mac length, mac, cipher text, as hex; key = day number + seed, mac key = key twice. */
    static String seal(boolean encrypt, String text, String seed) throws Exception {
        String day = String.valueOf(now() / DAY), key = day + seed.substring(0, 16 - day.length());
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec((key + key).getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        SecretKeySpec aes = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
        if (!encrypt) {
            byte[] in = new byte[text.length() / 2];
            for (int i = 0; i < in.length; i++) in[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
            byte[] iv = java.util.Arrays.copyOfRange(in, 1, 17), ct = java.util.Arrays.copyOfRange(in, 18 + in[17], in.length);
            mac.update(iv);
            if (!java.security.MessageDigest.isEqual(mac.doFinal(ct), java.util.Arrays.copyOfRange(in, 18, 18 + in[17])))
                throw new SecurityException("stac");
            c.init(Cipher.DECRYPT_MODE, aes, new IvParameterSpec(iv));
            return new String(c.doFinal(ct), StandardCharsets.UTF_8);
        }
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        c.init(Cipher.ENCRYPT_MODE, aes, new IvParameterSpec(iv));
        byte[] ct = c.doFinal(text.getBytes(StandardCharsets.UTF_8));
        mac.update(iv);
        byte[] m = mac.doFinal(ct);
        ByteBuffer out = ByteBuffer.allocate(18 + m.length + ct.length).put((byte) 16).put(iv).put((byte) m.length).put(m).put(ct);
        StringBuilder hex = new StringBuilder();
        for (byte b : out.array()) hex.append(String.format("%02x", b & 255));
        return hex.toString();
    }
}
