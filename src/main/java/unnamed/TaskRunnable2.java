package unnamed;

import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.cloudmessaging.zzt;
import com.google.android.gms.measurement.internal.zzp;

import java.util.ArrayList;

/**
 * The work done depends on kind: 0 deletes, 1 sends a message, 2 and 3 reset data, 4 queues a
 * task, and any other value times out a request.
 */
public final class TaskRunnable2 implements Runnable {

    @Override
    public final void run() {
        switch(kind) {
            case 0:
                // Any exception from the delete is ignored.
                try {
                    ((NotificationDao) ((NotificationStore) first).channelDao).delete((String)second);
                } catch (Exception e) {

                }
            break;
            case 1: {
                ServiceHandler thisHandler = ((ServiceHandler) first);
                ServiceConnectionInfo thisConn = ((ServiceConnectionInfo) second);
                thisHandler.messageSender.sendMessage(1, (IpcMessage) thisConn.message);
                break;
            }
            case 2: {
                MeasurementServiceImpl owner = (MeasurementServiceImpl) first;
                owner.manager.ensureReady();
                MeasurementManager manager = owner.manager;
                manager.getScheduler().checkOnWorkerThread();
                manager.checkInitialized();
                zzp param = (zzp) second;
                // These checks must pass before resetData runs. The m field must be non-empty.
                Preconditions.checkNotEmpty(param.m);
                manager.resetData(param);
            }
            break;

            case 3: {
                zzp param = (zzp) second;

                EventDispatcher eventDispatcher = (EventDispatcher) first;
                MeasurementServiceApi service = eventDispatcher.service;
                AppContext appContext = eventDispatcher.appContext;
                // Without a service connection, this only logs an error and does not disconnect.
                if (service == null) {
                    Analytics logger = appContext.analytics;
                    AppContext.checkAnalytics(logger);
                    logger.error.log("Failed to reset data on the service: not connected to service");
                } else {
                    try {
                        Preconditions.checkNotNull(param);
                        service.resetAnalyticsData(param);
                    } catch (RemoteException e) {
                        Analytics logger2 = appContext.analytics;
                        AppContext.checkAnalytics(logger2);
                        logger2.error.logWithValue(e, "Failed to reset data on the service: remote exception");
                    }
                    // Disconnects after the attempt, whether it succeeded or raised
                    // RemoteException.
                    eventDispatcher.disconnect();
                }
            }
            break;

            // Here second is the manager and first is the Runnable to queue.
            case 4: {

                MeasurementManager manager = (MeasurementManager) second;

                manager.ensureReady();
                manager.getScheduler().checkOnWorkerThread();

                // The list is created lazily on first use.
                if (manager.pendingTasks == null) {
                    manager.pendingTasks = new ArrayList<>();
                }

                manager.pendingTasks.add((Runnable) first);

                manager.runPendingTasks();
                break;
            }

            default: {
                MessengerIpcClient messengerIpcClient = (MessengerIpcClient) this.second;
                int key = ((Request) this.first).key;
                // Locked on the client so the lookup and the removal act together.
                synchronized (messengerIpcClient) {
                    Request request = (Request) messengerIpcClient.pendingRequests.get(key);
                    // Only a request still pending is removed, failed with a timeout error and
                    // followed by the next queued one.
                    if (request != null) {
                        Log.w("MessengerIpcClient", "Timing out request: " + key);
                        messengerIpcClient.pendingRequests.remove(key);
                        request.send(new zzt("Timed out waiting for response", null));
                        messengerIpcClient.processQueue();
                    }

                }
                break;
            }
        }
    }

    public final int kind;

    public final Object first;

    public final Object second;

    public TaskRunnable2 (int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Arguments arrive swapped: the first parameter is stored as second and vice versa. The
     * boolean only picks this overload and is not stored.
     */
    public TaskRunnable2 (Object first, Object second, int kind, boolean none) {
        this.kind = kind;
        this.second = first;
        this.first = second;
    }
}
