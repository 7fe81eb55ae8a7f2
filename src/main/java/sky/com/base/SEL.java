package sky.com.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sky.com.App;
import sky.com.R;
import sky.com.model.Airing;
import sky.com.model.PPVOrder;
import sky.com.model.Program;
import sky.com.model.Receptor;
import sky.com.model.SubscriptionAccount;
import unnamed.DialogToastUtil;
import unnamed.HmcApiClient;
import unnamed.LoginFragment;
import unnamed.MediaCache;
import unnamed.PrefsHelper;
import unnamed.ResponseReader;
import unnamed.ResultCallback3;
import unnamed.SpeechAuthClient;

/**
 * The subscriber's session. It is kept as SubscriptionAccount.toJson under "pref_s_session" with
 * its login time under "pref_s_session_t". The session service (MediaCache.SERVICE_ACCOUNT) takes
 * each operation as a JSON POST to buildUrl(3, operation) and answers a JSON object; an answer
 * with "error" fails with SystemException.
 */
public final class SEL {

    public static final String PREF_SESSION = "pref_s_session";
    public static final String PREF_SESSION_TIME = "pref_s_session_t";
    /** A session is fresh for this long after its login. */
    public static final long FRESH_MILLIS = 30 * 60000L;

    /** Remote bookings and PPV purchases in course, by request key: 1 sent, 2 answered. */
    public static final HashMap<String, Integer> runningBookings = new HashMap<>();
    /** Remote booking requests by id. */
    public static final HashMap<Integer, Object> requests = new HashMap<>();
    /** Accounts read in this process, by user name. */
    public static final HashMap<String, SubscriptionAccount> cache = new HashMap<>();

    public static final Service service = new Service();

    public static SubscriptionAccount getSession(Context context) {
        String json = PrefsHelper.getString(context, PREF_SESSION);
        if (json == null) {
            return null;
        }
        try {
            return new SubscriptionAccount(context, json);
        } catch (Exception e) {
            return null;
        }
    }

    public static SubscriptionAccount getAccount(Context context) {
        return getSession(context);
    }

    public static boolean hasValidSession(Context context) {
        return getSession(context) != null;
    }

    public static boolean hasSession(Context context) {
        return hasValidSession(context);
    }

    public static boolean isSessionFresh(Context context) {
        return hasValidSession(context) && PrefsHelper.elapsedSince(context, PREF_SESSION_TIME) < FRESH_MILLIS;
    }

    public static String getAccountNumber(Context context) {
        SubscriptionAccount session = getSession(context);
        return session != null ? session.accountNumber : null;
    }

    public static void saveSession(Context context, SubscriptionAccount session) {
        cache.put(session.username, session);
        PrefsHelper.saveString(context, PREF_SESSION, session.toJson());
        PrefsHelper.saveTimestamp(context, PREF_SESSION_TIME);
    }

    public static void clearSession(Context context) {
        PrefsHelper.saveString(context, PREF_SESSION, null);
        PrefsHelper.saveString(context, PREF_SESSION_TIME, null);
        cache.clear();
        App.refreshSettings(true);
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
                        App.refreshSettings(true);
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

        JSONObject call(Context context, String operation, JSONObject body) throws SystemException {
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "application/json; charset=UTF-8");
            headers.put("Accept", "application/json; charset=UTF-8");
            String answer;
            try {
                answer = new SpeechAuthClient(context, 3).fetchString(MediaCache.buildUrl(MediaCache.SERVICE_ACCOUNT, operation),
                        SpeechAuthClient.HttpMethod.POST, body, headers, false);
            } catch (IOException e) {
                throw new SystemException(R.string.err_session_timeout);
            }
            try {
                JSONObject json = new JSONObject(answer);
                if (json.has("error")) {
                    throw new SystemException(json.optInt("error") == 401 ? R.string.err_login_invalidUser : R.string.err_session_service);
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

        /** Logs in ("login") and keeps the session the answer describes. */
        public final SubscriptionAccount loginUser(Context context, String username, String password) throws SystemException {
            JSONObject answer = call(context, "login", body("usuario", username, "password", password));
            SubscriptionAccount session = new SubscriptionAccount(context, new ResponseReader(answer), username, answer.optString("token", null));
            saveSession(context, session);
            return session;
        }

        /** Fails unless the session's account owns the receptor with this smart card. */
        public final void checkReceptor(FragmentActivity activity, String smartCard, SubscriptionAccount session) throws SystemException {
            if (session == null) {
                throw new SystemException(R.string.err_session_timeout);
            }
            for (Receptor receptor : session.receptors) {
                if (smartCard != null && smartCard.equals(receptor.model)) {
                    return;
                }
            }
            throw new SystemException(R.string.err_rb_noReceptors);
        }

        public final void purchasePpv(SubscriptionAccount session, Program.Channel2 product, String smartCard) throws SystemException {
            call(App.instance, "ppv/purchase", body("cuenta", session.accountNumber, "token", session.token,
                    "evento", product.identifier, "tarjeta", smartCard));
        }

        public final ArrayList<PPVOrder> fetchPpvOrders(SubscriptionAccount session, String customerId) throws SystemException {
            JSONArray orders = call(App.instance, "ppv/orders", body("cuenta", session.accountNumber, "token", session.token,
                    "cliente", customerId)).optJSONArray("ordenes");
            ArrayList<PPVOrder> list = new ArrayList<>();
            for (int i = 0; orders != null && i < orders.length(); i++) {
                list.add(new PPVOrder(new ResponseReader(orders.optJSONObject(i))));
            }
            return list;
        }

        /** True when the booking was queued for later, false when it was made at once. */
        public final boolean queueRemoteBooking(FragmentActivity activity, SubscriptionAccount session, Airing airing, boolean series, Receptor receptor) throws SystemException {
            JSONObject answer = call(activity, "remotebooking", body("cuenta", session.accountNumber, "token", session.token,
                    "programa", airing.programId, "canal", airing.channelKey, "inicio", String.valueOf(airing.startTime.getTime()),
                    "serie", String.valueOf(series), "tarjeta", receptor.model));
            return answer.optBoolean("programada", false);
        }

        public final void postRemoteBooking(Context context, JSONObject parameters, Object request) throws SystemException {
            call(context, "remotebooking/post", parameters);
        }

        public final void changePassword(FragmentActivity activity, String oldPassword, String newPassword) throws SystemException {
            SubscriptionAccount session = getSession(activity);
            call(activity, "password", body("usuario", session != null ? session.username : null,
                    "password", oldPassword, "nuevo", newPassword));
        }

        public final void validatePreRegistration(FragmentActivity activity, String userId) throws SystemException {
            call(activity, "preregistration/validate", body("usuario", userId));
        }

        public final void preRegister(FragmentActivity activity, String userId, String serviceId, String deviceId) throws SystemException {
            call(activity, "preregistration", body("usuario", userId, "servicio", serviceId, "dispositivo", deviceId));
        }

        public final void createRegistration(FragmentActivity activity, String username, String userId, String password,
                                             String serviceId, String deviceId, String extraField, String lastField) throws SystemException {
            call(activity, "registration", body("usuario", username, "cuenta", userId, "password", password,
                    "servicio", serviceId, "dispositivo", deviceId, "correo", extraField, "telefono", lastField));
        }
    }
}
