/*
 * Calls an HTTP API on a receptor's ip at NetUtils.hmcPort. Each endpoint method builds a path,
 * query and optional JSON body and passes them to request, which sends them through a new
 * SpeechAuthClient and wraps the body, raw response and status code in an ApiResponse. Some write
 * requests are queued for saving before they are sent and cleared afterwards. activate runs a
 * separate token flow against service URLs, using encrypt and decrypt, whose AES key changes with
 * each UTC day number.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.util.Base64;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ProtocolException;
import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sky.com.App;
import sky.com.model.Receptor;
import sky.com.utils.SkyIOException;

public final class HmcApiClient {
    public final Context context;
    public final String host;
    /**
     * Copied into the SpeechAuthClient that get and request create; the clients in activate are
     * not given it.
     */
    public long timeoutMillis = 10000;

    /**
     * statusCode stays 0 in the result of activate, which never sets it.
     */
    public static final class ApiResponse {
        public String body;
        public HttpResponse response;
        public int statusCode;
    }

    public HmcApiClient(Context context) {
        this.context = context;
        Receptor defaultReceptor = SkyRemote.getDefaultReceptor();
        // With no default receptor the host is the empty string, not null.
        this.host = defaultReceptor != null ? defaultReceptor.ip : "";
    }

    public HmcApiClient(Context context, String host) {
        this.context = context;
        this.host = host;
    }

    public final String getBaseUrl() {
        String host = this.host;
        // A null host, possible only through the second constructor, makes request return null
        // without sending anything.
        return host == null ? null : ConfigAdapter.concat3("http://", host, ":" + NetUtils.hmcPort);
    }

    /**
     * Fetches a client-credentials token with an encrypted client id, then the source address,
     * then an activation token for the encrypted code and the device android_id. Any failure
     * returns null. A failure whose message contains the HHID rejection text stores the
     * HMC_NOT_ALLOWED marker instead.
     */
    public final ApiResponse activate(String code) {
        Context appContext = this.context;
        try {
            ApiResponse apiResponse = new ApiResponse();
            SpeechAuthClient authClient = new SpeechAuthClient(appContext, 9);
            HashMap headers = new HashMap();
            StringBuilder sb = new StringBuilder("CLIENT_ID:");
            sb.append(encrypt("secret", "ELPMF8VRETQJAL6D"));
            // Base64 flag 2 is NO_WRAP, so the header value contains no line breaks.
            headers.put("Authorization", "Basic " + Base64.encodeToString(sb.toString().getBytes(), 2));
            JSONObject tokenJson = new JSONObject(authClient.fetchString(MediaCache.serviceUrl("oauth") + "?grant_type=client_credentials&scope=tgs_ac", SpeechAuthClient.HttpMethod.POST, new JSONObject(), headers, false));
            SpeechAuthClient addressClient = new SpeechAuthClient(appContext, 10);
            String addressUrl = MediaCache.buildUrl(20, "address");
            SpeechAuthClient.HttpMethod httpMethod = SpeechAuthClient.HttpMethod.GET;
            String addressResponse = addressClient.fetchString(addressUrl, httpMethod, null, null, false);
            String accessToken = tokenJson.getString("access_token");
            String androidId = Settings.Secure.getString(App.instance.getContentResolver(), "android_id");
            String activationUrl = MediaCache.serviceUrl("activation") + "?stac=" + encrypt(code, "L8K750YFIZKZOO4T") + "&smi=" + androidId;
            // put replaces the Basic Authorization with the Bearer token in the same map, and the
            // activation GET goes through the first client, whose lastResponse ends up in the
            // result.
            headers.put("Authorization", "Bearer " + accessToken);
            headers.put("SrcAddr", new JSONObject(addressResponse).getString("src"));
            String token = new JSONObject(authClient.fetchString(activationUrl, httpMethod, null, headers, false)).getString("token");
            String decrypted = decrypt(token);
            apiResponse.body = decrypted;
            apiResponse.response = authClient.lastResponse;
            // decrypt either returns text or throws into the catch below. What is stored is the
            // token as received, prefixed with "token=", not its decrypted text.
            if (decrypted != null) {
                PrefsHelper.putString("pref_s_hmc_activation_token", "token=" + token);
                PrefsHelper.saveTimestamp("pref_s_hmc_activation_token_saved_at");
            }
            return apiResponse;
        } catch (Exception e) {
            if (!(e.getMessage() == null || !e.getMessage().contains("The provided HHID is not allowed to activate a Companion Device"))) {
                PrefsHelper.putString("pref_s_hmc_activation_token", "HMC_NOT_ALLOWED");
            }
            return null;
        }
    }

    /**
     * Books a season or single-event recording for the cDVR target with conflict detection off. It
     * is the only caller here that passes true as request's last flag, so the booking goes through
     * the save and clear tasks.
     */
    public final ApiResponse createBooking(String contentInstanceId, boolean season) throws IOException {
        try {
            ArrayList targetDevices = new ArrayList();
            targetDevices.add("cDVR");
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("contentInstanceId", contentInstanceId);
            jSONObject.put("bookingType", season ? "season" : "event");
            jSONObject.put("conflictDetectOption", "none");
            jSONObject.put("targetDevices", new JSONArray(targetDevices));
            return request(SpeechAuthClient.HttpMethod.POST, jSONObject, "/agg/library/bookings", null, true);
        } catch (JSONException unused) {
            return null;
        }
    }

    /**
     * A JSONException while building is swallowed, so the request is still sent with whatever
     * fields were put before it.
     */
    public final ApiResponse createTranscodeBooking(String bookingId, String transcodeProfileId) throws IOException {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("bookingId", bookingId);
            jSONObject.put("bookingType", "event");
            jSONObject.put("transcodeProfileId", transcodeProfileId);
            JSONArray audioLanguages = new JSONArray();
            audioLanguages.put("esp");
            jSONObject.put("audioLanguages", audioLanguages);
            JSONArray subtitleLanguages = new JSONArray();
            subtitleLanguages.put("esp");
            jSONObject.put("subtitleLanguages", subtitleLanguages);
        } catch (JSONException unused) {
        }
        return request(SpeechAuthClient.HttpMethod.POST, jSONObject, "/agg/library/transcodebookings", null, false);
    }

    /** GETs a full URL. */
    public final ApiResponse get(String url) throws IOException {
        // Unlike request, the URL is used as given, no JSON Content-Type or Accept headers are
        // added, and no save or clear tasks run.
        SpeechAuthClient client = new SpeechAuthClient(this.context, 4);
        client.timeoutMillis = this.timeoutMillis;
        ApiResponse apiResponse = new ApiResponse();
        apiResponse.body = client.fetchString(url, SpeechAuthClient.HttpMethod.GET, null, null, false);
        apiResponse.response = client.lastResponse;
        apiResponse.statusCode = client.lastResponse.statusCode;
        return apiResponse;
    }

    public final ApiResponse getChannel(String channelId) throws IOException {
        return request(SpeechAuthClient.HttpMethod.GET, null, StringUtil.concatPair("/channels/", channelId), null, false);
    }

    public final ApiResponse getContentInstance(String instanceId) throws IOException {
        if (instanceId == null) {
            return null;
        }
        // Only this method URL-encodes its id; the channel and device paths insert theirs as
        // given.
        String path = StringUtil.concatPair("/contentInstances/", MediaCache.urlEncode(instanceId));
        return request(SpeechAuthClient.HttpMethod.GET, null, path, "embed=transcodeBooking,eventBooking", false);
    }

    public final ApiResponse getDevicePlaysession(String deviceId, String sessionId) throws IOException {
        return request(SpeechAuthClient.HttpMethod.GET, null, ConfigAdapter.concat4("/devices/", deviceId, "/playsessions/", sessionId), null, false);
    }

    public final ApiResponse getDevices() throws IOException {
        return request(SpeechAuthClient.HttpMethod.GET, null, "/devices", null, false);
    }

    public final ApiResponse getFavoriteChannels(String profileId) throws IOException {
        return request(SpeechAuthClient.HttpMethod.GET, null, ConfigAdapter.concat3("/userProfiles/", profileId, "/settings/favoriteChannels"), null, false);
    }

    public final ApiResponse getPlannerLibrary(int i, int i2, boolean z, Integer num, boolean z2) throws IOException {
        // When z2 is true the sort is "+date", otherwise "-date". z is written as collapse=true or
        // collapse=false, and a non-null num appends a seasonId filter.
        String sortOrder = z2 ? "+date" : "-date";
        StringBuilder k = ConfigAdapter.build(i2, i, "limit=", "&offset=", "&recordingState=ended&embed=eventBooking,seasonBooking,transcodeBooking&sort=");
        k.append(sortOrder);
        k.append("&collapse=");
        k.append(z);
        String query = k.toString();
        if (num != null) {
            query = query + "&seasonId=" + num;
        }
        return request(SpeechAuthClient.HttpMethod.GET, null, "/agg/library/planner", query, false);
    }

    /**
     * Any 2xx status from GET /devices counts as reachable. A null result from request, any thrown
     * error, or a body that fails JSON parsing all yield false.
     */
    public final boolean isReachable() {
        try {
            ApiResponse devices = getDevices();
            int i = devices.statusCode;
            if (i >= 200) {
                if (i < 300) {
                    // The default receptor's home-media id is the device GET /devices lists
                    Receptor receptor = SkyRemote.getDefaultReceptor();
                    // The id is taken only when this client's host is the default receptor's ip,
                    // so probing another host leaves the receptor untouched.
                    if (receptor != null && host.equals(receptor.ip)) {
                        receptor.hmcId = new JSONObject(devices.body).getJSONArray("devices").getJSONObject(0).getString("id");
                    }
                    return true;
                }
            }
            return false;
        } catch (Exception unused) {
            return false;
        }
    }

    /**
     * Builds base URL plus path, adding "?" and the query when one is given, and sends it with
     * JSON headers. When z is true and httpMethod does not equal "GET", paths containing
     * "favorite" or "/bookings" are saved before sending. A ClearRequestTask follows for any path.
     */
    public final ApiResponse request(SpeechAuthClient.HttpMethod httpMethod, JSONObject jSONObject, String path, String query, boolean z) throws IOException {
        SpeechAuthClient speechAuthClient = new SpeechAuthClient(this.context, 4);
        speechAuthClient.timeoutMillis = this.timeoutMillis;
        String baseUrl = getBaseUrl();
        if (baseUrl == null || path == null) {
            return null;
        }
        String url = baseUrl.concat(path);
        if (query != null) {
            url = StringUtil.concatTriple(url, "?", query);
        }
        Date date = new Date();
        // The date and hmcId are captured once so the save and clear tasks for one request carry
        // the same values.
        String hmcId = SkyRemote.getDefaultReceptor() != null ? SkyRemote.getDefaultReceptor().hmcId : "";
        if (z && !httpMethod.equals("GET")) {
            String category;
            if (path.contains("favorite")) {
                category = "favorites";
            } else if (path.contains("/bookings")) {
                category = "bookings";
            } else {
                category = null;
            }
            if (category != null) {
                String body = jSONObject != null ? jSONObject.toString() : null;
                ExecutorHolder2.sequentialExecutor.execute(new SaveRequestTask(httpMethod.verb, body, path, date, category, hmcId));
            }
        }
        ApiResponse apiResponse = new ApiResponse();
        IOException error;
        try {
            HashMap hashMap = new HashMap();
            hashMap.put("Content-Type", "application/json; charset=UTF-8");
            hashMap.put("Accept", "application/json; charset=UTF-8");
            apiResponse.body = speechAuthClient.fetchString(url, httpMethod, jSONObject, hashMap, false);
            HttpResponse httpResponse = speechAuthClient.lastResponse;
            apiResponse.response = httpResponse;
            // A fresh ApiResponse has statusCode 0, so this takes the HTTP status whenever a
            // response was recorded and leaves 0 otherwise.
            apiResponse.statusCode = httpResponse != null && apiResponse.statusCode == 0 ? httpResponse.statusCode : apiResponse.statusCode;
            error = null;
        } catch (IOException e) {
            if (!(e instanceof ProtocolException) || e.getLocalizedMessage() == null || !e.getLocalizedMessage().contains("204")) {
                // Other IOExceptions still copy the last body and response so a caller catching
                // the error can inspect what the server returned.
                apiResponse.body = speechAuthClient.lastResponseBody;
                HttpResponse httpResponse = speechAuthClient.lastResponse;
                apiResponse.response = httpResponse;
                apiResponse.statusCode = httpResponse != null && apiResponse.statusCode == 0 ? httpResponse.statusCode : apiResponse.statusCode;
                error = e;
            } else {
                // An empty 204 answer counts as success
                apiResponse.statusCode = 204;
                apiResponse.body = speechAuthClient.lastResponseBody;
                apiResponse.response = speechAuthClient.lastResponse;
                error = null;
            }
        }
        // The clear task is skipped only when isRetryable accepts the error, which is null on
        // success.
        if (z && !httpMethod.equals("GET") && !TopicSubscriptions.isRetryable(error)) {
            ExecutorHolder2.sequentialExecutor.execute(new ClearRequestTask(httpMethod.verb, path, hmcId, date));
        }
        if (error != null) {
            // The response is attached under "hmcResponse" before rethrowing so a handler of
            // SkyIOException can read the server's answer.
            if (error instanceof SkyIOException) {
                ((SkyIOException) error).extras.put("hmcResponse", apiResponse);
            }
            throw sneakyThrow(error);
        }
        return apiResponse;
    }

    public final ApiResponse setDeviceKey(int downFlag, String deviceId, String key) throws IOException {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("messagetype", 4);
            jSONObject.put("down-flag", downFlag);
            jSONObject.put("padding", "0");
            jSONObject.put("key", key);
            return request(SpeechAuthClient.HttpMethod.PUT, jSONObject, "/devices/" + deviceId + "/key", null, false);
        } catch (JSONException unused) {
            return null;
        }
    }

    public final ApiResponse startPlayout(String deviceId, String id) throws IOException {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("id", id);
            jSONObject.put("position", 0);
            jSONObject.put("playbackSpeed", "1");
            return request(SpeechAuthClient.HttpMethod.PUT, jSONObject, "/devices/" + deviceId + "/playout/main", null, false);
        } catch (JSONException unused) {
            return null;
        }
    }

    public final ApiResponse startPlaySession(String deviceId, String channelId, String instanceId, String transcodeProfile, String audioLanguages, int i) throws IOException {
        String source;
        if (channelId != null) {
            source = "?channelId=".concat(channelId);
        } else {
            source = StringUtil.concatPair("?instanceId=", instanceId);
        }
        String query = source + "&transcodeProfile=" + transcodeProfile + "&audioLanguages=" + audioLanguages + "&subtitleLanguages=spa&startingPosition=" + i;
        return request(SpeechAuthClient.HttpMethod.POST, new JSONObject(), ConfigAdapter.concat4("/devices/", deviceId, "/playsessions", query), null, false);
    }

    // The key is prefixed with the current day number, so it changes daily
    public static String encrypt(String plainText, String keySeed) {
        Long valueOf = Long.valueOf(System.currentTimeMillis() / 86400000);
        // The seed is cut so that day number and seed prefix together keep the seed's length. For
        // example, a 5-digit day number with a 16-character seed keeps 11 seed characters, giving
        // the 16-byte key AES-128 needs.
        String key = valueOf + keySeed.substring(0, (keySeed.length() - valueOf.toString().length()) - 0);
        try {
            if (!(plainText == null || plainText.isEmpty())) {
                // Null or empty text and a key that is not 16 characters both throw
                // InvalidParameterException, which the catch below rewraps.
                if (16 == key.length()) {
                    byte[] iv = new byte[16];
                    new SecureRandom().nextBytes(iv);
                    SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
                    Cipher instance = Cipher.getInstance("AES/CBC/PKCS5Padding");
                    instance.init(1, secretKeySpec, new IvParameterSpec(iv));
                    // The MAC key is the AES key written twice. The MAC covers the iv and then the
                    // cipher text, the order decrypt verifies.
                    String macKey = key + key;
                    byte[] bytes = plainText.getBytes();
                    byte[] cipherText = instance.doFinal(bytes);
                    SecretKeySpec macKeySpec = new SecretKeySpec(macKey.getBytes("UTF-8"), "HmacSHA256");
                    Mac mac = Mac.getInstance("HmacSHA256");
                    mac.init(macKeySpec);
                    mac.update(iv);
                    mac.update(cipherText);
                    byte[] macBytes = mac.doFinal();
                    // Layout: iv length, iv, mac length, mac, cipher text
                    ByteBuffer allocate = ByteBuffer.allocate(macBytes.length + 18 + cipherText.length);
                    allocate.put((byte) 16);
                    allocate.put(iv);
                    allocate.put((byte) macBytes.length);
                    allocate.put(macBytes);
                    allocate.put(cipherText);
                    byte[] array = allocate.array();
                    new String(array, "UTF-8");
                    StringBuilder sb = new StringBuilder();
                    for (byte b : array) {
                        // Each byte is masked to 0..255 and written as two lowercase hex digits,
                        // so 66 bytes give 132 characters.
                        sb.append(String.format("%02x", Integer.valueOf(b & 255)));
                    }
                    return sb.toString().trim();
                }
                throw new InvalidParameterException("");
            }
            throw new InvalidParameterException("");
        } catch (Exception e) {
            // Every failure, including the parameter checks above, is rethrown as a plain
            // Exception that keeps only the message, dropping the original type and cause.
            throw sneakyThrow(new Exception(e.getMessage()));
        }
    }

    public static String decrypt(String encoded) {
        Long valueOf = Long.valueOf(System.currentTimeMillis() / 86400000);
        // Uses the same day-number key rule as encrypt with a fixed seed, so it only matches text
        // encrypted under the same day number.
        String key = valueOf + "L8K750YFIZKZOO4T".substring(0, 16 - valueOf.toString().length());
        try {
            if (encoded == null || encoded.isEmpty()) {
                throw new InvalidParameterException("");
            } else if (16 == key.length()) {
                HashMap e = CryptoUtils.parsePayload(CryptoUtils.decodeHex(encoded));
                String macKey = key + key;
                SecretKeySpec secretKeySpec = new SecretKeySpec(macKey.getBytes("UTF-8"), "HmacSHA256");
                Mac instance = Mac.getInstance("HmacSHA256");
                instance.init(secretKeySpec);
                instance.update((byte[]) e.get("iv"));
                instance.update((byte[]) e.get("cipherText"));
                // A MAC mismatch throws SecurityException, which is not in the catch list, so it
                // propagates unwrapped; decryption only runs after the MAC matches.
                if (MessageDigest.isEqual(instance.doFinal(), (byte[]) e.get("mac"))) {
                    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                    cipher.init(2, new SecretKeySpec(key.getBytes("UTF-8"), "AES"), new IvParameterSpec((byte[]) e.get("iv")));
                    return new String(cipher.doFinal((byte[]) e.get("cipherText"))).trim();
                }
                throw new SecurityException("could not authenticate");
            } else {
                throw new InvalidParameterException("");
            }
        } catch (InvalidKeyException | InvalidAlgorithmParameterException | UnsupportedEncodingException | IllegalBlockSizeException | BadPaddingException | NoSuchAlgorithmException | NoSuchPaddingException e2) {
            throw sneakyThrow(new Exception(e2.getMessage()));
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
