/*
 * Coordinates the DRM SDK's lifecycle, a one-at-a-time download queue of transcode bookings,
 * background polling of transcode status, and relaunching the player once a streaming session is
 * ready. Every field is static, so all callers and handlers share one process-wide state:
 * initState gates initDrm, animationOK holds the active download, queue holds the waiting ones,
 * and downloadClient and downloadHandler exist only while downloads run. enqueueBooking
 * initializes DRM, opens a secure session to the default receptor and starts a
 * PlaybackSessionTask. DownloadManager turns download-state Messages into listener calls and calls
 * advanceQueue on completion or failure, which starts the next booking or tears down and closes
 * the session when nothing is left. The nested Handler subclasses turn SDK result Messages into
 * listener callbacks, and listener calls are moved onto the main looper when they arrive on
 * another thread.
 */
package unnamed;

import android.content.Context;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.solvolia.vgdrm.api.base.VGDrmBaseException;
import com.solvolia.vgdrm.api.base.VGDrmController;
import com.solvolia.vgdrm.api.base.VGDrmOnInitializationListener;
import com.solvolia.vgdrm.api.generic.VGDrmAsset;
import com.solvolia.vgdrm.api.generic.VGDrmFactory;
import com.solvolia.vgdrm.api.generic.VGDrmRuntimeException;
import com.solvolia.vgdrm.api.security.VGDrmSecureSession;
import com.solvolia.vgdrm.api.security.VGDrmSecureSessionException;

import java.io.IOException;
import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import sky.com.App;
import sky.com.database.entity.hmc.HMCTranscodeBooking;
import sky.com.hmc.player.BasePlayerActivity;
import sky.com.hmc.player.DrmStartCallback;
import sky.com.hmc.player.PlayerCommandHolder;
import sky.com.hmc.player.PlayerStateHolder;
import sky.com.model.Receptor;

/**
 * Has only static members, so its fields behave as global state shared by every caller, worker
 * thread and Handler below.
 */
public final class BookingCache {

    // =========================================================================
    //  Core DRM
    // =========================================================================

    public static VGDrmController      controller      = VGDrmFactory.getInstance().getVGDrmController();
    /**
     * Set by SessionHandler when a secure session opens successfully, and set back to null by
     * closeSessionIfIdle and on session errors. A non-null value is the session that
     * closeSessionIfIdle may close.
     */
    public static VGDrmSecureSession   secureSession;

    /**
     * initDrm starts initialization only from 0 and sets 2 before calling the SDK, so a second
     * call made while initializing returns without ever calling its listener. shutdownDrm resets
     * the value to 0.
     */
    public static int    initState     = 0;   // 0=uninit, 1=ready, 2=initializing

    // =========================================================================
    //  Estado de sesión
    // =========================================================================

    public static SessionController sessionClient   = null;
    /**
     * A non-null viewingUrl on this request counts as active playback, which stops
     * closeSessionIfIdle from closing the secure session. Both player handlers read viewingUrl and
     * clear its handler field.
     */
    public static DrmSessionManager playbackRequest = null;

    // =========================================================================
    //  Pollers de transcode pendientes
    // =========================================================================

    public static final HashMap<String, TranscodeStatusPoller> pendingRequests = new HashMap<>();

    // =========================================================================
    //  Estado de descargas
    // =========================================================================

    public static DownloadClient  downloadClient = null;
    /**
     * Created by enqueueBooking when a download starts and no handler exists. advanceQueue sets it
     * back to null, together with downloadClient, once the queue drains.
     */
    public static DownloadManager  downloadHandler   = null;

    /**
     * Bookings waiting behind the active one, served first in, first out because advanceQueue
     * always removes index 0. enqueueBooking skips a booking the list already contains, as judged
     * by HMCTranscodeBooking.equals.
     */
    public static final ArrayList<HMCTranscodeBooking> queue         = new ArrayList<>();

    /**
     * The booking being downloaded now, or null when no download is active. pendingCount counts it
     * as one, and enqueueBooking queues new bookings instead of starting them while it is set.
     */
    public static HMCTranscodeBooking animationOK = null;

    // =========================================================================
    //  Activación de dispositivo
    // =========================================================================

    public static void activateDevice(Context context, String userLogin, String asset, ActivationCallback callback) {
        // Counts as activated only when a controller exists and the SDK reports activation.
        boolean activated = controller != null && controller.isDeviceActivated();
        // Shortcut for a device already activated for the same household id that was saved in
        // preferences. For example, with asset "H1" and a stored value of "H1", onActivated fires
        // at once with no DRM initialization. This path calls callback without a null check.
        if (activated && asset != null &&
                asset.equals(PrefsHelper.getString("pref:hmc_householdIdActivated"))) {
            callback.onActivated();
            return;
        }

        // Also reached when asset is null or does not match the stored id, so any activated device
        // that doesn't match is deactivated before initialization.
        if (activated) {
            // Desactivamos antes de reactivar con otro household
            controller.deactivateDevice();
        }

        // Inicializamos DRM primero; la activación se dispara desde el callback
        initDrm(context, new VGDrmOnInitializationListener() {
            // Continues only on status 0 or 2114978302. 2114978302 is the code initDrm reports
            // when DRM is already initialized, so both cases lead to the activation check below.
            @Override
            public void onInitializationResult(int statusCode) {
                if (statusCode != 0 && statusCode != 2114978302) {
                    // Codes 4097 and 4099 end the flow without onError. initDrm treats these same
                    // two codes as leaving DRM initialized.
                    if (callback != null && statusCode != 4097 && statusCode != 4099) {
                        callback.onError(new DrmError(statusCode, "Error de inicialización de DRM"));
                    }
                    return;
                }

                // These getter results are discarded. The calls only query the controller before
                // the activation check.
                controller.getDrmClientID();
                controller.getDeviceID();
                controller.getDrmVersion();
                controller.getHomeDomainId();
                controller.getUniqueDeviceIdentifier();

                // The activation listener is installed before the worker thread starts, so it is
                // in place before DeviceActivationTask can produce a result. The activation work
                // runs off the calling thread.
                if (!controller.isDeviceActivated()) {
                    controller.setOnActivationListener(new ModulusPoly(7, asset, callback));
                    new Thread(new DeviceActivationTask(context, asset, userLogin, callback)).start();
                } else {
                    // getHouseholdRef can throw VGDrmRuntimeException when no household is set.
                    // The exception is swallowed, so an activated device is still reported as
                    // activated.
                    try {
                        controller.getHouseholdRef();
                    } catch (VGDrmRuntimeException e) {
                        // Household no establecido, se ignora
                    }
                    if (callback != null) callback.onActivated();
                }
            }
        });
    }

    // =========================================================================
    //  Sesión segura
    // =========================================================================

    public static void openSecureSession(String proximityIP, Integer port, SecureSessionListener callback) {
        ((SecureSessionProvider) sessionClient).handler = new SessionHandler(callback);
        // A null port falls back to 120, so openSecureSession(ip, null, cb) connects to port 120.
        // sessionClient must be a SecureSessionProvider, or the cast on the line above throws
        // ClassCastException before any session work.
        int actualPort2 = port == null ? 120 : port.intValue();

        try {
            SecureSessionProvider helper = (SecureSessionProvider) sessionClient;
            // Only the first call creates the SDK session. openAsync returns at once, and the
            // outcome arrives later as a Message on the SessionHandler installed above. When a
            // session already exists, checkProximity runs on it instead.
            if (helper.secureSession == null) {
                helper.secureSession = VGDrmFactory.getInstance().createVGDrmSecureSession();
                helper.secureSession.setPeerIP(proximityIP);
                helper.secureSession.setPeerPort(actualPort2);
                helper.secureSession.openAsync();
            } else {
                helper.checkProximity();
            }
        } catch (VGDrmSecureSessionException e) {
            String errorMsg = e.getMessage();
            // Code -35651529 is the same code SessionHandler tags as a domain mismatch. It is
            // replaced by a user-facing message, and any other code keeps the exception's own
            // message.
            if (e.getErrorCode() == -35651529) {
                errorMsg = "No se puede realizar esta acción por que este dispositivo está activado para una cuenta diferente.";
            }

            // callback must not be null here, and the error reaches it synchronously on the
            // calling thread, not through the handler.
            callback.onSessionError(new DrmError(e.getErrorCode(), errorMsg));

            // The release runs after the error is reported, and its failures are swallowed so the
            // report already sent is not replaced by a second exception.
            try {
                ((SecureSessionProvider) sessionClient).release();
            } catch (Exception ignored) {
            }
        }

    }

    // =========================================================================
    //  Sesiones de reproducción
    // =========================================================================

    /**
     * Libera la sesión global si no hay descargas pendientes ni reproducción activa.
     */
    public static void closeSessionIfIdle() {
        // All three conditions must hold. For example, with an empty queue and animationOK null,
        // pendingCount is 0, but a playbackRequest whose viewingUrl is set still keeps the session
        // open.
        if (pendingCount() <= 0
                && (playbackRequest == null || playbackRequest.viewingUrl == null)
                && secureSession != null) {
            secureSession.close();
            try { ((SecureSessionProvider) sessionClient).release(); } catch (Exception ignored) {}
            // Cleared after closing, so later calls do nothing until SessionHandler stores a new
            // session.
            secureSession = null;
        }
    }

    /**
     * @return número de descargas pendientes (en cola más la activa).
     */
    public static int pendingCount() {
        // Two queued bookings plus one active download give 3. An empty queue with no active
        // booking gives 0, which lets shutdownDrm and closeSessionIfIdle proceed.
        return queue.size() + (animationOK != null ? 1 : 0);
    }


    // =========================================================================
    //  API de descargas
    // =========================================================================

    /**
     * Encola una booking para descarga local.
     * Si no hay descarga en curso, la descarga comienza de inmediato.
     *
     * @param context  Contexto Android.
     * @param booking  Booking a descargar.
     * @param listener Notificado del progreso de la descarga (puede ser null).
     */
    public static void enqueueBooking(
            Context context,
            HMCTranscodeBooking booking,
            DownloadListener listener) {

        // The downloader is fetched again on every call and overwrites downloadClient, even when a
        // download is already running.
        downloadClient = DrmManager.getDownloader(context);

        // While a download is active, the listener joins the existing handler's set even when the
        // booking turns out to be a duplicate. downloadHandler is assumed non-null whenever
        // animationOK is set.
        if (animationOK != null) {
            // Ya hay una descarga en curso → encolar
            if (listener != null) downloadHandler.listeners.add(listener);
            // Duplicates are neither queued again nor announced with onQueued.
            if (!queue.contains(booking)) {
                queue.add(booking);
                DownloadManager manager = downloadHandler;
                String id = booking.id;
                HashSet<DownloadListener> listeners = manager.listeners;
                if (!listeners.isEmpty()) {
                    // Listeners always run on the main thread: called directly when already there,
                    // otherwise posted to the main looper through QueuedStateNotifier.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        for (DownloadListener l : listeners) l.onQueued(id);
                    } else {
                        new Handler(manager.context.getMainLooper())
                                .post(new QueuedStateNotifier(manager, id));
                    }
                }
            }
        } else {
            // Sin descarga activa → arrancar de inmediato
            animationOK = booking;

            // The handler is created, registered with the client and paired with a broadcast
            // receiver only when none exists. When advanceQueue restarts the next booking, the
            // existing handler and its listeners are reused, and the listener argument is null.
            if (downloadHandler == null) {
                DownloadManager manager = new DownloadManager();
                manager.listeners = new HashSet<>();
                manager.context = context;
                if (listener != null) manager.listeners.add(listener);
                downloadHandler = manager;

                // Adds the handler to the download client's handler list, which advanceQueue later
                // removes it from. The contains check keeps it from being added twice.
                ArrayList handlers = ((DownloadClientImpl) downloadClient).slHandlers;
                if (!handlers.contains(manager)) {
                    handlers.add(manager);
                }

                DownloadClientImpl client = (DownloadClientImpl) downloadClient;
                // The status channels and the local receiver registered here stay active until
                // advanceQueue unregisters the receiver once the queue drains.
                StatusChannels.register(context, "ottUserStatus");
                StatusChannels.register(context, "ottSystemStatus");
                IntentFilter filter = new IntentFilter("com.solvolia.vgdrm.action.VGDRM_ACTION_NOTIFCATION");
                filter.addCategory("downloadState");
                filter.addCategory("com.solvolia.vgdrm.category.VGDRM_CATEGORY_DOWNLOAD_PROGRESS");
                filter.addCategory("com.solvolia.vgdrm.category.VGDRM_CATEGORY_DOWNLOAD_STATE_CHANGE");
                LocalBroadcastManager.getInstance(context).registerReceiver(client.notificationReceiver, filter);
            }

            // The default receptor's IP becomes the secure-session peer, with the port fixed at
            // 120.
            Receptor receptor = SkyRemote.getDefaultReceptor();

            // Inicializar DRM y arrancar la descarga
            initDrm(context, new DrmInitCallback(context, receptor.ip, Integer.valueOf(120), new SecureSessionListener() {
                // On success, the download session work runs on its own thread with the receptor,
                // the booking, the context and the opened session.
                @Override
                public void onSessionCreated(VGDrmSecureSession session) {
                    new Thread(
                            new PlaybackSessionTask(receptor, booking, context, session)
                    ).start();
                }

                @Override
                public void onSessionError(DrmError error) {
                    // A failed session drops the active booking and moves on to the next one, so a
                    // single failure does not stall the queue.
                    downloadHandler.advanceQueue();
                }
            }));
        }
    }

    /**
     * Arranca el seguimiento de un transcode en background, o agrega el
     * listener si ya hay un poller registrado para esa clave.
     *
     * @param activity  Activity que lanza la consulta.
     * @param profileId Clave del poller.
     * @param assetId   Identificador del asset a consultar.
     * @param listener  Callback por estado de la booking.
     */
    public static void trackTranscode(
            FragmentActivity activity,
            String profileId,
            String assetId,
            BookingListener listener) {

        // pendingRequests is keyed by profileId. TranscodeStatusPoller.listeners is one static set
        // shared by every poller, so a listener added here receives the results of every poller,
        // not only the one for this key.
        if (pendingRequests.containsKey(profileId)) {
            // Ya hay un poller activo → solo agregar listener
            TranscodeStatusPoller.listeners.add(listener);

        } else {
            // Petición nueva en background
            new Thread(new TranscodeBookingTask(activity, assetId, profileId, listener)).start();
        }
    }

    /**
     * Elimina un asset descargado del catálogo local del dispositivo.
     *
     * @param context Contexto Android.
     * @param assetId ID numérico del asset a eliminar.
     */
    public static void deleteAsset(Context context, int assetId) {
        // The string form of the record id identifies the asset in the status broadcast sent
        // below.
        String src = assetId + "";

        // Creates the downloader lazily, so a delete works even when no download has ever run.
        if (downloadClient == null) {
            downloadClient = DrmManager.getDownloader(context);
        }

        DownloadClientImpl client = (DownloadClientImpl) downloadClient;
        try {
            // The local catalog is fetched fresh on each call and stored on the client before
            // lookup and deletion.
            client.localCatalog = VGDrmFactory.getInstance().getVGDrmLocalCatalog();
            VGDrmAsset vgDrmAsset = client.localCatalog.getAssetByRecordId(assetId);
            client.localCatalog.deleteAsset(vgDrmAsset);
            // Broadcasts code 41 with 0 on success. Any exception, including a failed lookup or
            // deletion, produces the same code with 1 instead.
            client.broadcastStatus(src, 41, 0);
        } catch (Exception ignored) {
            client.broadcastStatus(src, 41, 1);
        }
    }

    // =========================================================================
    //  Inicialización DRM
    // =========================================================================

    /**
     * Inicializa el DRM si aún no se inicializó; si ya está listo, lo notifica
     * al listener. Mientras se está inicializando no hace nada.
     *
     * @param context  Contexto Android.
     * @param listener Recibe el código de estado resultante.
     */
    public static void initDrm(Context context,  VGDrmOnInitializationListener listener) {
        // Fetches the controller again if it is missing, so every later SDK call has one.
        if (controller == null) {
            controller = VGDrmFactory.getInstance().getVGDrmController();
        }

        // Only state 0 starts initialization. In state 2 the method returns without calling the
        // listener, so that listener never hears from this call.
        if (initState == 0) {
            HashMap<String, String> config = new HashMap<>();
            // Configuration passed to the SDK: an automatic shutdown delay of 10 seconds, and a
            // download directory under the app's folder on external storage.
            config.put("WRAPPER_AUTOMATIC_SHUTDOWN_DELAY_SECONDS", "10");
            config.put("SDK_CONTENT_DOWNLOAD_PATH",
                    Environment.getExternalStorageDirectory().getPath()
                            + "/Android/data/sky.com/.cache/mgw");
            // The listener is wrapped and installed before initDrm starts, so an asynchronous
            // result reaches it.
            controller.setOnInitializationListener(new ListenerImpl(listener));

            try {
                // Marking the state as initializing before the SDK calls makes calls that arrive
                // during initialization do nothing.
                initState = 2;
                controller.setConfiguration(context, config);
                controller.initDrm(context);
            } catch (VGDrmBaseException e) {
                e.getErrorCode();
                // Con los códigos 4097 y 4099 el estado queda como inicializado
                if (
                        e.getErrorCode() == 4097 ||
                        e.getErrorCode() == 4099) {
                    initState = 1;
                } else {
                    // Every other error resets the state to 0, so the next initDrm call tries
                    // again from scratch.
                    initState = 0;
                }

                // The exception's code reaches the listener synchronously on the calling thread.
                // With 4097, for example, activateDevice's listener returns without reporting an
                // error.
                listener.onInitializationResult(e.getErrorCode());
            }

        } else if (initState == 1) {
            // Ya estaba inicializado
            listener.onInitializationResult(2114978302);
        }
    }

    /**
     * Apaga el DRM si no hay operaciones pendientes.
     *
     * @param context Contexto Android.
     */
    public static void shutdownDrm(Context context) {
        // Shuts down only when no download is pending or active. Active playback is not checked
        // here.
        if (controller != null && pendingCount() == 0) {
            // The state is reset before shutdown so the next initDrm call fully initializes again.
            initState = 0;
            controller.shutDownDrm(context);
        }
    }

    // =========================================================================
    //  Handler de descargas
    // =========================================================================

    /**
     * Maneja notificaciones de cambio de estado y avance automático de la cola.
     */
    public static final class DownloadManager extends Handler {
        public static final int defaultCode = 0;

        /**
         * The context from the enqueueBooking call that created this handler. It supplies the main
         * looper for listener posts, the broadcast unregistration and the restart of the next
         * booking.
         */
        public Context context;
        /**
         * Listeners gathered across every booking handled during this handler's lifetime. They are
         * dropped together with the handler when advanceQueue sets downloadHandler to null.
         */
        public HashSet<DownloadListener> listeners;

        /**
         * Reports a final state to listeners and then always advances the queue. Off the main
         * thread, advanceQueue runs before the posted notification, and the runnable iterates the
         * set as it is when it runs.
         */
        public final void notifyDone(String id, int state, int status) {
            if (!listeners.isEmpty()) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    for (DownloadListener l : listeners) l.onProgress(id, state, status);
                } else {
                    new Handler(context.getMainLooper())
                            .post(new Runnable() {
                                @Override
                                public void run() {
                                    for (DownloadListener l : listeners) l.onProgress(id, state, status);
                                }
                            });
                }
            }
            advanceQueue();
        }

        /**
         * Progress never advances the queue. Off the main thread, delivery goes through
         * ListenerNotifier on the main looper.
         */
        public final void notifyProgress(int state, String id) {
            if (!listeners.isEmpty()) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    for (DownloadListener l : listeners) l.onStatus(state, id);
                } else {
                    new Handler(context.getMainLooper())
                            .post(new ListenerNotifier(this, id, state));
                }
            }
        }

        // -------------------------------------------------------------------------
        //  Internos
        // -------------------------------------------------------------------------

        /**
         * Libera la descarga activa y arranca la siguiente booking en la cola.
         */
        public final void advanceQueue() {
            // The active booking is cleared first so that enqueueBooking, called below, starts the
            // next booking at once instead of queueing it.
            animationOK = null;

            // Teardown happens only when nothing is waiting. The handler leaves the client's list,
            // the receiver is unregistered, and both references are set to null before
            // closeSessionIfIdle, which then sees pendingCount as 0.
            if (downloadClient != null && queue.isEmpty()) {

                ArrayList handlers = ((DownloadClientImpl) downloadClient).slHandlers;
                if (handlers.contains(downloadHandler)) {
                    handlers.remove(downloadHandler);
                }
                LocalBroadcastManager.getInstance(context).unregisterReceiver(((DownloadClientImpl) downloadClient).notificationReceiver);
                downloadClient  = null;
                downloadHandler = null;
                closeSessionIfIdle();

            }
            // Takes the head of the queue and passes it to enqueueBooking with a null listener.
            // Because animationOK is now null, that booking starts at once, with DRM
            // initialization and a new secure session.
            if (!queue.isEmpty()) {
                HMCTranscodeBooking next = queue.remove(0);
                HMCTranscodeBooking booking = next;

                enqueueBooking(context, booking, null);
            }
        }

        @Override
        public final void handleMessage(Message msg) {
            // The Message data must carry a Serializable DownloadPayload under the key "payload".
            DownloadPayload data = (DownloadPayload) msg.getData().getSerializable("payload");
            boolean ERRORSTAG = data.retryable;
            String json = data.metadata;
            // Parse failures are swallowed, which leaves jsonObject and the fields read from it
            // null. id and subtitleUrl both come from the first element of the "items" array.
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(json);
            } catch (JSONException e) {

            }
            String id = null;
            String subtitleUrl = null;
            try {
                id = jsonObject.getJSONArray("items").getJSONObject(0).getString("id");
                subtitleUrl = jsonObject.getJSONArray("items").getJSONObject(0).getString("subtitleUrl");
            } catch (JSONException e) {
            }

            if (ERRORSTAG) {
                // Las notificaciones marcadas como fallidas no se manejan
                return;
            }
            int token = data.state;
            System.out.println("TRACE downloadAssetpayload.idVal():"+id);
            // Keeps the part after the first "//" separator. For example, an id of "x//42" gives
            // "42".
            String assetID=id.split("//")[1];

            // The switch is on the download state (DownloadPayload.state). States 0 and 4 report
            // percent progress. State 1 (completed) reports the asset's record id and then
            // advances the queue. States 2 and 6 (failed) report the record id and the failure
            // reason, which also advances the queue.
            switch (token) {
                case 0:
                    try {
                        // Percent is availableMilliSec / duration × 100. For example, 250 of 1000
                        // gives 25. Any failure in this branch is swallowed.
                        notifyProgress((int) ((float) data.availableMilliSec / data.duration * 100.0F), id);
                    } catch (Exception e) {
                    }
                    break;
                // The record id is turned into a string and reported through onPair on the main
                // thread. The queue then advances, the same as on failure.
                case 1:
                    long tag2 = System.currentTimeMillis();
                    int stateName = data.recordId;
                    String stateString = StringUtil.appendNumber(stateName, "");
                    if (!listeners.isEmpty()) {
                        if (Looper.myLooper() == Looper.getMainLooper()) {
                            for (DownloadListener l : listeners) l.onPair(id, stateString);
                        } else {
                            new Handler(context.getMainLooper())
                                    .post(new NotifyStateRunnable(this, id, stateString));
                        }
                    }
                    advanceQueue();
                    break;
                // For failures, recordId is passed as the state argument and failureReason as the
                // status argument of onProgress.
                case 2:
                    notifyDone(id,  data.recordId, data.failureReason);
                    break;
                // Same percentage as case 0 but without a guard. For example, 30000 of 120000
                // gives 25. With a duration of 0, a positive value becomes Infinity and is cast to
                // 2147483647, and 0 of 0 gives NaN, which is cast to 0.
                case 4:
                    int status;
                    long tag = System.currentTimeMillis();
                    float rb = data.availableMilliSec;
                    float total = data.duration;
                    float perc = (rb / total) * 100;
                    status = (int) perc;
                    notifyProgress(status, id);
                    break;
                case 6:
                    notifyDone(id,  data.recordId, data.failureReason);
                    break;
            }
        }
    }

    // =========================================================================
    //  Sub-handlers (uno por operación asíncrona)
    // =========================================================================

    // ── Handlers de resultado DRM ────────────────────────────────────────────
    /** Recibe el resultado de apertura/cierre de sesión segura VGDRM. */
    public static final class SessionHandler extends Handler {
        /**
         * The listener for one openSecureSession call. It is set to null after a code 30 result
         * has been handled, except on the early return below.
         */
        public SecureSessionListener callback;

        public SessionHandler(SecureSessionListener callback) {
            this.callback = callback;
        }

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseBundle data = msg.getData();
            // arg1 carries the notification code, and the data bundle's "message" string carries
            // the details. Only code 30 is handled, and any other code is ignored.
            int notificationCode = msg.arg1;
            String txtToDisplay = data.getString("message");
            String result;

            if (notificationCode == 30) {
                result = txtToDisplay;
                // The message must be two comma-separated integers, or parseInt or the array
                // access throws. For example, "0,0" and "5,0" both count as a created session,
                // because only the second value decides success, and "0,7" reports an error with
                // code 7.
                String[] arr = result.split(",");
                int sessionStatus = Integer.parseInt(arr[0]);
                int proximityStatus = Integer.parseInt(arr[1]);

                if (proximityStatus == 0 &&  sessionStatus == 0) {
                    // Ambos OK: obtenemos la referencia desde el cliente de sesión
                    secureSession = ((SecureSessionProvider) sessionClient).secureSession;
                    if (callback != null) callback.onSessionCreated(secureSession);
                } else {
                    if (proximityStatus == 0) {
                        // El segundo estado es OK: la sesión se da por abierta
                        secureSession = ((SecureSessionProvider) sessionClient).secureSession;
                        if (callback != null) callback.onSessionCreated(secureSession);
                        return;
                    }
                    String display = "SECURE_SESSION_STATUS = " + proximityStatus
                            + ", PROXIMITY_STATUS = " + sessionStatus
                            + ", TXT_TO_DISPLAY = " + txtToDisplay
                            + (proximityStatus == -35651529
                            ? " VGDRM_SECURE_SESSION_DOMAIN_MISMATCH" : "");
                    // The mismatch code replaces the whole diagnostic text with the same user
                    // message openSecureSession uses.
                    if (proximityStatus == -35651529) {
                        display = "No se puede realizar esta acción por que este dispositivo está activado para una cuenta diferente.";
                    }

                    if (callback != null) {
                        callback.onSessionError(new DrmError(proximityStatus, display));
                    }
                    // Closes and releases the failed session. Failures are ignored, and
                    // secureSession is cleared either way, so a later openSecureSession call
                    // creates a new session.
                    try {
                        if (secureSession != null) secureSession.close();
                        ((SecureSessionProvider) sessionClient).release();
                    } catch (Exception e) {
                        // Ignorar error al cerrar sesión fallida
                    }
                    secureSession = null;
                }
                callback = null;
            }
        }
    }

    /** Recibe el resultado de apertura de sesión de reproducción VGDRM. */
    public static final class PlayerLaunchHandler extends Handler {

        /**
         * Must be a PlayerStateHolder, or the cast below throws when the relaunch case fires.
         */
        public PlayerErrorListener listener;

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);

            BaseBundle data         = msg.getData();
            int    notificationCode = msg.arg1;
            data.getString("message");
            int    statusCode       = data.getInt("status", 0);

            // Only notification 11 with status 1032585360 relaunches the player. Every other
            // message falls through to clearing the request's handler.
            if (notificationCode == 11 && statusCode == 1032585360) {
                // Relanza el reproductor con la URL de viewing
                String viewingUrl = playbackRequest.viewingUrl;
                DrmStartCallback callback = ((PlayerStateHolder) listener).state;
                // Loading is cleared even when the activity is gone and no relaunch follows.
                callback.activity.isLoading = false;
                Reference<?> reference = callback.reference;
                // Relaunches only while the referenced activity still exists and is not finishing.
                if (reference.get() != null && !((BasePlayerActivity) reference.get()).isFinishing()) {
                    BasePlayerActivity activity = callback.activity;
                    View view = activity.progressView;
                    if (view != null) {
                        view.setVisibility(View.INVISIBLE);
                    }
                    // Reuses the activity's own intent. It resets player options and sets the
                    // viewing URL as data before relaunching.
                    Intent intent = activity.getIntent();
                    intent.putExtra("prefer_extension_decoders", false);
                    intent.putExtra("abr_algorithm", "default");
                    intent.putExtra("extension", (String) null);
                    intent.putExtra("ad_tag_uri", (String) null);
                    intent.putExtra("spherical_stereo_mode", (String) null);
                    intent.setData(Uri.parse(viewingUrl));
                    String keepAliveUrl = callback.keepAliveUrl;
                    HmcApiClient apiClient = callback.apiClient;
                    // URLs that don't contain the API base URL are treated as relative and
                    // prefixed. For example, with base B, "/ka" becomes B + "/ka", while a URL
                    // that already contains B is kept as it is.
                    if (keepAliveUrl != null) {
                        intent.putExtra("sky_keep_alive_url_extra",
                                !keepAliveUrl.contains(apiClient.getBaseUrl()) ? apiClient.getBaseUrl() + keepAliveUrl : keepAliveUrl);
                    } else {
                        // Removed when absent so a value left from an earlier launch on the reused
                        // intent is not sent again.
                        intent.removeExtra("sky_keep_alive_url_extra");
                    }
                    String tearDownUrl = callback.tearDownUrl;
                    if (tearDownUrl != null) {
                        intent.putExtra("sky_tear_down_url_extra",
                                !tearDownUrl.contains(apiClient.getBaseUrl()) ? apiClient.getBaseUrl() + tearDownUrl : tearDownUrl);
                    } else {
                        intent.removeExtra("sky_tear_down_url_extra");
                    }
                    intent.setAction("com.google.android.exoplayer.demo.action.VIEW");
                    activity.relaunchPlayer();
                }
            }

            // Runs after every message, so the request stops pointing at this handler once any
            // result arrives.
            if (playbackRequest != null) playbackRequest.handler = null;
        }
    }

    /** Consulta periódicamente el estado de una booking de transcode. */
    public static final class TranscodeStatusPoller extends TimerTask {
        /**
         * Static, so one set serves every poller and every trackTranscode caller, and each result
         * goes to all of them.
         */
        public static final HashSet<BookingListener> listeners = new HashSet<>();
        public final String requestUrl;
        public final Timer timer;
        public final HmcApiClient apiClient;

        public TranscodeStatusPoller(String requestUrl, BookingListener listener) {
            this.requestUrl = requestUrl;
            listeners.add(listener);
            // Created as a daemon timer (true), so its thread does not keep the process alive.
            timer = new Timer(true);
            apiClient = new HmcApiClient(App.appContext);
            // The constructor schedules itself, so constructing a poller starts polling: the first
            // request after 5 s, then one every 5 s on the timer thread.
            timer.schedule(this, 5000L, 5000L);
        }

        @Override
        public final void run() {
            Timer timer = this.timer;
            try {
                // Each tick makes one GET to requestUrl. Only 2xx responses are parsed, and the
                // first element of "transcodeBookings" becomes the booking.
                HmcApiClient.ApiResponse response = apiClient.get(requestUrl);
                int code = response.statusCode;
                if (code >= 200 && code < 300) {
                    JSONObject instance = new JSONObject(response.body);
                    HMCTranscodeBooking booking = new HMCTranscodeBooking(instance
                            .getJSONArray("transcodeBookings").getJSONObject(0));
                    // tied to the polled content instance, as TranscodeBookingTask ties the booking it reports
                    booking.channelId = instance.getString("id");
                    // Any state other than "complete" or "completed" (compared without case) is
                    // still pending. Pending bookings with priority below 3 are posted to the main
                    // looper with 1, and other priorities produce nothing on this tick.
                    if (!"complete".equalsIgnoreCase(booking.transcodeState) && !"completed".equalsIgnoreCase(booking.transcodeState)) {
                        if (booking.priority < 3) {
                            new Handler(Looper.getMainLooper()).post(new PendingBookingRunnable(booking, 1));
                        }
                    } else {
                        // Completion is posted to the main looper with 6, and the timer is
                        // cancelled, so no further requests are made.
                        new Handler(Looper.getMainLooper()).post(new CompletedBookingRunnable(6, this, booking));
                        timer.cancel();
                    }
                } else {
                    // A non-2xx response stops polling for good, with no retry and no listener
                    // call.
                    timer.cancel();
                }
            } catch (IOException | JSONException e) {
                // Network or JSON failures also stop polling without notifying listeners.
                timer.cancel();
            }
        }
    }

    /** Recibe el resultado de apertura de sesión de reproducción VGDRM. */
    public static final class PlayerErrorHandler extends Handler {

        /**
         * Must be a PlayerCommandHolder for the error and relaunch paths below.
         */
        public PlayerErrorListener listener;

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);

            BaseBundle data         = msg.getData();
            int    notificationCode = msg.arg1;
            String txtToDisplay     = data.getString("message");
            int    statusCode       = data.getInt("status", 0);
            // Read once into a local so every branch uses the same listener.
            PlayerErrorListener current = listener;

            if (notificationCode == 11) {

                // The same relaunch as PlayerLaunchHandler, but it also passes the subtitle URI,
                // and it clears the request's handler only on this path, before the relaunch.
                if (statusCode == 1032585360) {
                    // Relanza el reproductor con la URL de viewing
                    DrmSessionManager request = playbackRequest;
                    String viewingUrl = request.viewingUrl;
                    // Cleared before the listener check, so it also happens when no listener is
                    // set.
                    request.handler = null;
                    if (current != null) {
                        DrmStartCallback callback = ((PlayerCommandHolder) current).state;
                        callback.activity.isLoading = false;
                        Reference<?> reference = callback.reference;
                        if (reference.get() != null && !((BasePlayerActivity) reference.get()).isFinishing()) {
                            BasePlayerActivity activity = callback.activity;
                            View view = activity.progressView;
                            if (view != null) {
                                view.setVisibility(View.INVISIBLE);
                            }
                            Intent intent = activity.getIntent();
                            intent.putExtra("prefer_extension_decoders", false);
                            intent.putExtra("abr_algorithm", "default");
                            intent.putExtra("extension", (String) null);
                            intent.putExtra("ad_tag_uri", (String) null);
                            intent.putExtra("spherical_stereo_mode", (String) null);
                            intent.putExtra("subtitle_uri", callback.subtitleUri);
                            intent.setData(Uri.parse(viewingUrl));
                            String keepAliveUrl = callback.keepAliveUrl;
                            HmcApiClient apiClient = callback.apiClient;
                            if (keepAliveUrl != null) {
                                intent.putExtra("sky_keep_alive_url_extra",
                                        !keepAliveUrl.contains(apiClient.getBaseUrl()) ? apiClient.getBaseUrl() + keepAliveUrl : keepAliveUrl);
                            } else {
                                intent.removeExtra("sky_keep_alive_url_extra");
                            }
                            String tearDownUrl = callback.tearDownUrl;
                            if (tearDownUrl != null) {
                                intent.putExtra("sky_tear_down_url_extra",
                                        !tearDownUrl.contains(apiClient.getBaseUrl()) ? apiClient.getBaseUrl() + tearDownUrl : tearDownUrl);
                            } else {
                                intent.removeExtra("sky_tear_down_url_extra");
                            }
                            intent.setAction("com.google.android.exoplayer.demo.action.VIEW");
                            activity.relaunchPlayer();
                        }
                    }

                } else if (current != null && statusCode != -35651538) {
                    // Error genérico no manejado
                    DrmError error = new DrmError(statusCode,
                            "Error initializing video streming session VGDrmStatusCodes = "
                                    + statusCode + ", TXT_TO_DISPLAY = " + txtToDisplay);
                    // Reached for notification 11 with any other status except -35651538, which is
                    // ignored without showing anything.
                    DrmStartCallback callback = ((PlayerCommandHolder) current).state;
                    callback.activity.showDrmError(error);
                    callback.activity.isLoading = false;
                }
            } else if (current != null) {
                // Any notification code other than 11 is shown as an error, but only when a
                // listener is set.
                DrmError error = new DrmError(statusCode,
                        "Error initializing video streming session VGDrmStatusCodes = "
                                + statusCode + ", TXT_TO_DISPLAY = " + txtToDisplay);
                DrmStartCallback callback = ((PlayerCommandHolder) current).state;
                callback.activity.showDrmError(error);
                callback.activity.isLoading = false;
            }
        }
    }

}
