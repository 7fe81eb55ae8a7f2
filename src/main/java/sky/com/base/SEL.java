package sky.com.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sky.com.App;
import sky.com.R;
import sky.com.model.Airing;
import sky.com.model.GuideCache;
import sky.com.model.PPVOrder;
import sky.com.model.Program;
import sky.com.model.Receptor;
import sky.com.model.SubscriptionAccount;
import sky.com.sel.RemoteBookingFinishedReceiver;
import unnamed.AccountStatement;
import unnamed.DialogToastUtil;
import unnamed.HmcApiClient;
import unnamed.LoginFragment;
import unnamed.MediaCache;
import unnamed.PendingDao;
import unnamed.PendingRemoteBooking;
import unnamed.PrefsHelper;
import unnamed.ResponseReader;
import unnamed.ResultCallback3;
import unnamed.SpeechAuthClient;
import unnamed.TypedHolder;

/**
 * The subscriber's session. It is kept as SubscriptionAccount.toJson under "pref_s_session" with
 * its login time under "pref_s_session_t" and its token (which toJson leaves out) under
 * "pref_s_session_k". The session service is the module configuration's
 * service "sel" (MediaCache.serviceUrl): each operation is a request to its URL + the operation
 * name, answered with a JSON object; an answer {"error": name} fails with SystemException.
 */
public final class SEL {

    public static final String PREF_SESSION = "pref_s_session";
    public static final String PREF_SESSION_TIME = "pref_s_session_t";
    public static final String PREF_SESSION_TOKEN = "pref_s_session_k";
    /** A session is fresh for this long after its login. */
    public static final long FRESH_MILLIS = 30 * 60000L;

    /** Remote bookings and PPV purchases in course, by request key: 1 sent, 2 answered. */
    public static final HashMap<String, Integer> runningBookings = new HashMap<>();
    /** Remote booking requests by id. */
    public static final HashMap<Integer, Object> requests = new HashMap<>();
    /** Accounts read in this process, by user name. */
    public static final HashMap<String, SubscriptionAccount> cache = new HashMap<>();

    public static final Service service = new Service();

    /** The signed-in account; a SystemException when there is none (or it can't be read). */
    public static SubscriptionAccount getSession(Context context) throws SystemException {
        String json = PrefsHelper.getString(context, PREF_SESSION);
        if (json == null) {
            throw new SystemException(R.string.err_session_timeout);
        }
        // A stored session whose package no longer gives a plan fails with the account's
        // SystemException; an unreadable one fails too.
        try {
            SubscriptionAccount session = new SubscriptionAccount(context, json);
            session.token = PrefsHelper.getString(context, PREF_SESSION_TOKEN);
            return session;
        } catch (JSONException e) {
            throw new SystemException(R.string.err_session_unknown);
        }
    }

    public static SubscriptionAccount getAccount(Context context) throws SystemException {
        return getSession(context);
    }

    public static boolean hasValidSession(Context context) {
        try {
            return getSession(context) != null;
        } catch (SystemException e) {
            return false;
        }
    }

    public static boolean hasSession(Context context) {
        return hasValidSession(context);
    }

    public static boolean isSessionFresh(Context context) {
        return hasValidSession(context) && PrefsHelper.elapsedSince(context, PREF_SESSION_TIME) < FRESH_MILLIS;
    }

    public static String getAccountNumber(Context context) {
        try {
            return getSession(context).accountNumber;
        } catch (SystemException e) {
            return null;
        }
    }

    public static void saveSession(Context context, SubscriptionAccount session) {
        cache.put(session.username, session);
        PrefsHelper.saveString(context, PREF_SESSION, session.toJson());
        PrefsHelper.saveString(context, PREF_SESSION_TOKEN, session.token);
        PrefsHelper.saveTimestamp(context, PREF_SESSION_TIME);
    }

    public static void clearSession(Context context) {
        PrefsHelper.saveString(context, PREF_SESSION, null);
        PrefsHelper.saveString(context, PREF_SESSION_TIME, null);
        PrefsHelper.saveString(context, PREF_SESSION_TOKEN, null);
        // the household's activation (HmcApiClient.activate) belongs to the session
        PrefsHelper.saveString(context, "pref_s_hmc_activation_token", null);
        cache.clear();
    }

    /**
     * Logs in off the main thread; the callback then gets null, or the SystemException that
     * stopped it, on the main thread.
     */
    public static void login(final Context context, final String username, final String password, final ResultCallback3 callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                SystemException error = null;
                try {
                    service.loginUser(context, username, password);
                } catch (SystemException e) {
                    error = e;
                }
                final SystemException result = error;
                DialogToastUtil.postToUi(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResult(result);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Opens the login screen; an Activity or Fragment host gets the result under requestCode.
     */
    public static void openForResult(int requestCode, Object host) {
        Context context = host instanceof Fragment ? ((Fragment) host).getActivity() : (Context) host;
        Intent intent = new Intent(context, sky.com.base.FragmentActivity.class);
        intent.putExtra("fa:fclass", LoginFragment.class.getName());
        if (host instanceof Fragment) {
            ((Fragment) host).startActivityForResult(intent, requestCode);
        } else if (host instanceof Activity) {
            ((Activity) host).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** Books the airing on the receptor through the session service, off the main thread. */
    public static void startRemoteBooking(FragmentActivity activity, Airing airing, boolean series, Receptor receptor) {
        new RecordBookingThread(activity, receptor, "rb" + airing.programId + airing.startTime.getTime(), airing, series).start();
    }

    /** Buys the PPV event for the receptor's smart card, off the main thread. */
    public static void purchasePpvFromGuide(FragmentActivity activity, Program.Channel2 event, String smartCard) {
        new PpvPurchaseThread(activity, smartCard, "ppv" + event.identifier, event).start();
    }

    /**
     * Decrypts the "code" of a password-recovery or registration link, in HmcApiClient's format.
     */
    public static final class PasswordCrypto {
        public static String decrypt(String code) {
            return HmcApiClient.decrypt(code);
        }
    }

    /** The session service's operations. */
    public static final class Service {

        /**
         * Sends one operation; an answer {"error": name} (any status) fails with the string
         * resource of that name, no answer with err_session_timeout.
         */
        JSONObject call(Context context, SpeechAuthClient.HttpMethod method, String operation, JSONObject body) throws SystemException {
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "application/json; charset=UTF-8");
            headers.put("Accept", "application/json; charset=UTF-8");
            SpeechAuthClient client = new SpeechAuthClient(context, 3);
            String answer;
            try {
                answer = client.fetchString(MediaCache.serviceUrl("sel") + operation, method, body, headers, false);
            } catch (IOException e) {
                answer = client.lastResponse != null ? client.lastResponseBody : null;
                if (answer == null) {
                    throw new SystemException(R.string.err_session_timeout);
                }
            }
            try {
                JSONObject json = new JSONObject(answer);
                if (json.has("error")) {
                    Context app = context != null ? context : App.instance;
                    int message = app.getResources().getIdentifier(json.optString("error"), "string", app.getPackageName());
                    throw new SystemException(message != 0 ? message : R.string.err_session_service);
                }
                return json;
            } catch (JSONException e) {
                throw new SystemException(R.string.err_session_unknown);
            }
        }

        static JSONObject body(String... namesAndValues) {
            JSONObject body = new JSONObject();
            try {
                for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
                    body.put(namesAndValues[i], namesAndValues[i + 1]);
                }
            } catch (JSONException ignored) {
            }
            return body;
        }

        static String query(String... namesAndValues) {
            StringBuilder query = new StringBuilder();
            for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
                query.append(i == 0 ? "?" : "&").append(namesAndValues[i]).append('=')
                        .append(MediaCache.urlEncode(String.valueOf(namesAndValues[i + 1])));
            }
            return query.toString();
        }

        /**
         * Logs in ("login") and keeps the session the answer describes; the guide then changes (on the
         * main thread) to the plan of the account's package. The secret is the password, or the token of
         * the session being renewed.
         */
        public final SubscriptionAccount loginUser(Context context, String username, String secret) throws SystemException {
            JSONObject answer = call(context, SpeechAuthClient.HttpMethod.POST, "login",
                    body("username", username, "password", secret, "token", secret));
            SubscriptionAccount session = new SubscriptionAccount(context, new ResponseReader(answer), username, answer.optString("token", null));
            saveSession(context, session);
            final int plan = session.resolvePackageLevel();
            DialogToastUtil.postToUi(() -> GuideCache.changePlan(App.instance, plan, null, false, false));
            return session;
        }

        /** Fails unless the session's account owns the receptor with this smart card ("receptor"). */
        public final void checkReceptor(FragmentActivity activity, String smartCard, SubscriptionAccount session) throws SystemException {
            if (session == null) {
                throw new SystemException(R.string.err_session_timeout);
            }
            call(activity, SpeechAuthClient.HttpMethod.GET, "receptor" + query("smartcard", smartCard, "token", session.token), null);
        }

        public final void purchasePpv(SubscriptionAccount session, Program.Channel2 product, String smartCard) throws SystemException {
            call(App.instance, SpeechAuthClient.HttpMethod.POST, "ppv/purchase", body("token", session.token,
                    "event", String.valueOf(product.number), "smartcard", smartCard));
        }

        /** The session's account statement ("statement"). */
        public final AccountStatement fetchAccountStatement(SubscriptionAccount session) throws SystemException {
            return new AccountStatement(call(App.instance, SpeechAuthClient.HttpMethod.GET, "statement" + query("token", session.token), null));
        }

        public final ArrayList<PPVOrder> fetchPpvOrders(SubscriptionAccount session, String customerId) throws SystemException {
            JSONArray orders = call(App.instance, SpeechAuthClient.HttpMethod.GET, "ppv/orders" + query("token", session.token,
                    "cliente", customerId), null).optJSONArray("orders");
            ArrayList<PPVOrder> list = new ArrayList<>();
            for (int i = 0; orders != null && i < orders.length(); i++) {
                list.add(new PPVOrder(new ResponseReader(orders.optJSONObject(i))));
            }
            return list;
        }

        /**
         * Keeps the remote booking in pending_remote_booking and sends it ("booking",
         * EjecutarRemoteBookingRequest); false when the receptor will record it, true when the
         * service gave no answer and it waits to be sent again. A refusal fails with its message.
         */
        public final boolean queueRemoteBooking(FragmentActivity activity, SubscriptionAccount session, Airing airing, boolean series, Receptor receptor) throws SystemException {
            JSONObject request = body("Serie", receptor.serial, "TarjetaInteligente", receptor.model,
                    "Canal", String.valueOf(airing.channelNumber >= 0 ? airing.channelNumber : airing.getChannel().channelNumber),
                    "FechaInicio", String.valueOf(airing.startTime.getTime()), "NombreEvento", airing.getProgram().title,
                    "Serie_Completa", String.valueOf(series));
            PendingRemoteBooking pending = new PendingRemoteBooking();
            pending.jsonBody = wrap(null, request).toString();
            pending.requestStatus = 1;
            pending.requestDate = new Date();
            pending.id = ((PendingDao) TypedHolder.getInstance().value).insert(pending);
            try {
                send(activity, pending, session);
                return false;
            } catch (SystemException e) {
                if (e.messageRes != R.string.err_session_timeout) {
                    throw e;
                }
                return true;
            }
        }

        static JSONObject wrap(SubscriptionAccount session, JSONObject request) {
            JSONObject body = new JSONObject();
            try {
                body.put("EjecutarRemoteBookingRequest", request);
                body.put("token", session != null ? session.token : null);
            } catch (JSONException ignored) {
            }
            return body;
        }

        /** Sends a kept remote booking request again (a PendingRemoteBooking waiting). */
        public final void postRemoteBooking(Context context, JSONObject parameters, Object request) throws SystemException {
            send(context, (PendingRemoteBooking) request, getSession(context));
        }

        /**
         * Sends a kept request (status 1 meanwhile). An answer ends it: the finished broadcast
         * (RemoteBookingFinishedReceiver) stores it and sends the next one waiting, and a refusal
         * fails with its message. No answer leaves it waiting (status 0).
         */
        void send(Context context, PendingRemoteBooking pending, SubscriptionAccount session) throws SystemException {
            JSONObject answer;
            try {
                pending.requestStatus = 1;
                ((PendingDao) TypedHolder.getInstance().value).update(pending);
                answer = call(context, SpeechAuthClient.HttpMethod.POST, "booking", wrap(session, new JSONObject(pending.jsonBody).optJSONObject("EjecutarRemoteBookingRequest")));
            } catch (JSONException e) {
                throw new SystemException(R.string.err_session_unknown);
            } catch (SystemException e) {
                if (e.messageRes == R.string.err_session_timeout) {
                    pending.requestStatus = 0;
                    ((PendingDao) TypedHolder.getInstance().value).update(pending);
                } else {
                    finished(context, pending, null);
                }
                throw e;
            }
            finished(context, pending, answer.toString());
            JSONObject response = answer.optJSONObject("EjecutarRemoteBookingResponse");
            if (response == null || !"0".equals(response.optString("Codigo"))) {
                throw new SystemException(response != null ? response.optString("Mensaje", null) : null);
            }
        }

        static void finished(Context context, PendingRemoteBooking pending, String result) {
            context.sendBroadcast(new Intent("com.sky.remotebooking.finished").setClass(context, RemoteBookingFinishedReceiver.class)
                    .putExtra("rbid", (int) pending.id).putExtra("rbreqstatus", pending.requestStatus).putExtra("rbjsonbody", pending.jsonBody)
                    .putExtra("rbjsonresult", result).putExtra("rbrequestdate", pending.requestDate.getTime()));
        }

        /** A recovery link's token stands for the old password; there is no session then. */
        public final void changePassword(FragmentActivity activity, String oldPassword, String newPassword) throws SystemException {
            SubscriptionAccount session = hasValidSession(activity) ? getSession(activity) : null;
            call(activity, SpeechAuthClient.HttpMethod.POST, "password", body("token", session != null ? session.token : null,
                    "oldPassword", oldPassword, "newPassword", newPassword));
        }

        public final void validatePreRegistration(FragmentActivity activity, String userId) throws SystemException {
            if (!call(activity, SpeechAuthClient.HttpMethod.GET, "preregister" + query("userId", userId), null).optBoolean("valid")) {
                throw new SystemException(R.string.err_pre_registration_invalidAccountNumber);
            }
        }

        public final void preRegister(FragmentActivity activity, String userId, String serviceId, String deviceId) throws SystemException {
            call(activity, SpeechAuthClient.HttpMethod.POST, "preregister", body("userId", userId, "serviceId", serviceId, "deviceId", deviceId));
        }

        public final void createRegistration(FragmentActivity activity, String username, String userId, String password,
                                             String serviceId, String deviceId, String email, String phone) throws SystemException {
            call(activity, SpeechAuthClient.HttpMethod.POST, "register", body("username", username, "userId", userId, "password", password,
                    "serviceId", serviceId, "deviceId", deviceId, "email", email, "phone", phone));
        }
    }
}
