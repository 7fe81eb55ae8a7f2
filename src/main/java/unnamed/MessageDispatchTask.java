package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.google.android.gms.cloudmessaging.zzd;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import sky.com.database.entity.hmc.HMCContentInstance;

// Message dispatch runnable - handles various communication services
public final class MessageDispatchTask implements Runnable {
    /**
     * The type selects the branch and the runtime type of target: 0 String, 1 PendingRequest, 2
     * MatchController, 3 MeasurementFrontend, 4 MessengerClient, any other value ScheduledTask.
     */
    public final int type;
    public final Object target;

    public MessageDispatchTask(Object data, int i) {
        this.type = i;
        this.target = data;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // Every exception is swallowed, including the case where no instance is found for
                // the id.
                try {
                    ContentDatabase database = (ContentDatabase) SessionConfigHolder.getInstance().database;
                    HMCContentInstance instance = database.findInstance((String) target);
                    database.removeInstance(instance.contentId, instance.instanceId);
                } catch (Exception e) {
                }
                return;
            case 1:
                RequestRunner.execute((ApiConnection.PendingRequest) target);
                return;
            case 2: {
                MatchController controller = (MatchController) target;
                CallLogger.trace(controller, "release()");
                // A controller can be released only once; a second release fails this state check.
                StateChecks.checkState(controller, !controller.released, null);
                controller.released = true;
                // The queue is copied and cleared before the recognizers are cancelled, so the
                // controller holds no transactions afterwards.
                final ArrayList<CommandTransaction> pending = new ArrayList<>(controller.transactions);
                controller.transactions.clear();
                if (controller.currentTransaction != null) {
                    final CommandTransaction transaction = controller.currentTransaction;
                    transaction.recognizer.cancel();
                    controller.currentTransaction = null;
                }
                for (final CommandTransaction queued : pending) {
                    queued.recognizer.cancel();
                }
                // Only the stack chosen by useSecondaryStack is closed. Close errors are ignored,
                // and the connection reference is cleared anyway.
                if (controller.initialized) {
                    if (!controller.config.useSecondaryStack) {
                        if (controller.primaryConnection != null) {
                            try {
                                controller.primaryConnection.close();
                            } catch (com.nuance.a.a.a.b.c.a.e ignored) {
                            }
                            controller.primaryConnection = null;
                        }
                        controller.primaryManager.shutdown();
                    } else {
                        if (controller.secondaryConnection != null) {
                            try {
                                controller.secondaryConnection.close();
                            } catch (com.nuance.a.b.a.b.c.a.e ignored) {
                            }
                            controller.secondaryConnection = null;
                        }
                        controller.secondaryManager.shutdown();
                    }
                    controller.initialized = false;
                    return;
                }
                return;
            }
            case 3: {
                MeasurementFrontend service = (MeasurementFrontend) target;
                PlaybackRequestTracker tracker = service.referrerTracker;
                AppContext context = tracker.appContext;
                Scheduler scheduler = context.scheduler;
                AppContext.checkActive(scheduler);
                // This branch must run on the scheduler's worker thread.
                scheduler.checkOnWorkerThread();
                if (tracker.hasStoredTimestamp()) {
                    boolean stale = tracker.isStoredRequestStale();
                    MeasurementFrontend frontend = context.frontend;
                    PersistedConfig preferences = context.preferences;
                    // For a stale request, the referrer is dropped and a placeholder campaign
                    // event with _cc=1 is logged.
                    if (stale) {
                        AppContext.checkInitialized(preferences);
                        preferences.referrer.set(null);
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("source", "(not set)");
                        bundle2.putString("medium", "(not set)");
                        bundle2.putString("_cis", "intent");
                        bundle2.putLong("_cc", 1L);
                        AppContext.checkStarted(frontend);
                        frontend.logEvent("auto", "_cmpx", bundle2);
                    } else {
                        AppContext.checkInitialized(preferences);
                        String referrer = preferences.referrer.get();
                        // If the cache is still valid but the referrer is empty, only a warning is
                        // logged.
                        if (TextUtils.isEmpty(referrer)) {
                            Analytics logger = context.logger;
                            AppContext.checkActive(logger);
                            logger.warning.log("Cache still valid but referrer not found");
                        } else {
                            AppContext.checkInitialized(preferences);
                            // Round the stored timestamp down to the previous full hour
                            long clickTime = (preferences.referrerTimestamp.get() / 3600000L + -1L) * 3600000L;
                            Uri uri = Uri.parse(referrer);
                            Bundle params = new Bundle();
                            // The URI path becomes the event origin, falling back to "app" when
                            // there is none. Each query parameter becomes a string event
                            // parameter.
                            Pair<String, Bundle> pair = new Pair<>(uri.getPath(), params);
                            for (String name : uri.getQueryParameterNames()) {
                                params.putString(name, uri.getQueryParameter(name));
                            }
                            pair.second.putLong("_cc", clickTime);
                            String origin = pair.first == null ? "app" : pair.first;
                            AppContext.checkStarted(frontend);
                            frontend.logEvent(origin, "_cmp", pair.second);
                        }
                        AppContext.checkInitialized(preferences);
                        // The referrer is cleared whether or not an event was logged.
                        preferences.referrer.set(null);
                    }
                    AppContext.checkInitialized(preferences);
                    // Every path with a stored timestamp resets it to 0, so the referrer is
                    // handled only once.
                    preferences.referrerTimestamp.set(0L);
                    return;
                }
                return;
            }
            case 4:
                // Drains the queue while the client state is 2 and stops for any other state. An
                // empty queue triggers the idle check.
                while (true) {
                    MessengerClient client = (MessengerClient) target;
                    MessengerRequest request;
                    synchronized (client) {
                        if (client.state != 2) {
                            return;
                        }
                        if (client.queue.isEmpty()) {
                            client.checkIdle();
                            return;
                        }
                        request = (MessengerRequest) client.queue.poll();
                        // Each request is registered as pending, and a 30 s timeout task is
                        // scheduled under the lock before it is sent.
                        client.pending.put(request.requestId, request);
                        client.ipcClient.executor.schedule(new IndexedRunnable(client, request, 5, false), 30L, TimeUnit.SECONDS);
                    }
                    if (Log.isLoggable("MessengerIpcClient", 3)) {
                        "Sending ".concat(String.valueOf(request));
                    }
                    MessengerIpcClient ipcClient = client.ipcClient;
                    Messenger messenger = client.replyMessenger;
                    int what = request.what;
                    Context context = ipcClient.appContext;
                    Message obtain = Message.obtain();
                    obtain.what = what;
                    obtain.arg1 = request.requestId;
                    obtain.replyTo = messenger;
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("oneWay", request.isOneWay());
                    bundle.putString("pkg", context.getPackageName());
                    bundle.putBundle("data", request.extras);
                    obtain.setData(bundle);
                    try {
                        MessengerWrapper connection = client.connection;
                        Messenger direct = connection.messenger;
                        // The direct messenger is used first, with the compat messenger as a
                        // fallback. If both are null, an IllegalStateException is thrown and not
                        // caught here.
                        if (direct != null) {
                            direct.send(obtain);
                            continue;
                        }
                        zzd compat = connection.compatMessenger;
                        if (compat == null) {
                            throw new IllegalStateException("Both messengers are null");
                        }
                        Messenger compatMessenger = compat.m;
                        compatMessenger.send(obtain);
                    } catch (RemoteException e2) {
                        // A RemoteException fails the client instead of retrying the request.
                        client.fail(2, e2.getMessage());
                    }
                }
            default: {
                // Background transition: sets appBackgrounded, logs engagement for periodMillis
                // unless in deferred mode, then logs "_ab" at delayMillis with an empty bundle.
                ScheduledTask task = (ScheduledTask) target;
                PointHelper helper = task.owner;
                ((ResumeHost) helper.reader).verifyThread();
                ResumeHost host = (ResumeHost) helper.reader;

                Analytics logger = host.appContext.logger;
                AppContext.checkActive(logger);
                logger.debug.log("Application going to the background");

                AppContext context = host.appContext;
                PersistedConfig preferences = context.preferences;
                AppContext.checkInitialized(preferences);
                preferences.appBackgrounded.set(true);
                Bundle bundle3 = new Bundle();
                if (!context.config.isDeferredMode()) {
                    PlayRequestTracker tracker = host.playTracker;
                    tracker.idleTimer.cancel();
                    tracker.logEngagement(task.periodMillis, false, false);
                }
                MeasurementFrontend frontend = context.frontend;
                AppContext.checkStarted(frontend);
                frontend.logEventAt(task.delayMillis, bundle3, "auto", "_ab");
                return;
            }
        }
    }
}
