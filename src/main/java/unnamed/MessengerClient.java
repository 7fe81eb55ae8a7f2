package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.SparseArray;

import com.google.android.gms.cloudmessaging.zzp;
import com.google.android.gms.common.stats.ConnectionTracker;

import java.util.ArrayDeque;

/**
 * One connection of a MessengerIpcClient to the Play services messenger: queues requests while it binds,
 * sends them once bound, keeps the ones awaiting a reply by id (MessengerResponseHandler answers them) and
 * unbinds when none is left. Once it fails or stops it takes no more requests.
 */
public final class MessengerClient implements ServiceConnection {
    private static final int IDLE = 0, BINDING = 1, BOUND = 2, DONE = 3;

    public final MessengerIpcClient host;
    public final SparseArray requests = new SparseArray();
    private final ArrayDeque<MessengerRequest> queue = new ArrayDeque<>();
    private final Messenger replyTo = new Messenger(new Handler(Looper.getMainLooper(), new MessengerResponseHandler(this)));
    public ServiceMessenger messenger;
    public int state = IDLE;

    public MessengerClient(MessengerIpcClient host) {
        this.host = host;
    }

    /** False when this connection is done and the request needs a new one. */
    public final synchronized boolean enqueue(MessengerRequest request) {
        if (state == DONE) {
            return false;
        }
        queue.add(request);
        if (state == BOUND) {
            sendQueued();
        } else if (state == IDLE) {
            state = BINDING;
            Intent intent = new Intent("com.google.android.c2dm.intent.REGISTER").setPackage("com.google.android.gms");
            if (!ConnectionTracker.getInstance().bindService(host.appContext, intent, this, Context.BIND_AUTO_CREATE)) {
                fail(0, "Unable to bind to service");
            }
        }
        return true;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        host.executor.execute(() -> {
            synchronized (this) {
                if (state != BINDING) {
                    return;
                }
                if (binder == null) {
                    fail(0, "Null service connection");
                    return;
                }
                try {
                    messenger = new ServiceMessenger(binder);
                } catch (RemoteException e) {
                    fail(0, e.getMessage());
                    return;
                }
                state = BOUND;
                sendQueued();
            }
        });
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        host.executor.execute(() -> fail(2, "Service disconnected"));
    }

    /** Sends the queued requests through the bound messenger; a failed send fails the client. */
    public final synchronized void sendQueued() {
        while (!queue.isEmpty()) {
            MessengerRequest request = queue.poll();
            requests.put(request.requestId, request);
            Message message = Message.obtain();
            message.what = request.what;
            message.arg1 = request.requestId;
            message.replyTo = replyTo;
            Bundle data = new Bundle();
            data.putBoolean("oneWay", request.isOneWay());
            data.putString("pkg", host.appContext.getPackageName());
            data.putBundle("data", request.extras);
            message.setData(data);
            try {
                messenger.send(message);
            } catch (RemoteException e) {
                fail(2, e.getMessage());
                return;
            }
        }
    }

    /** Fails every queued and pending request with the code and message, and unbinds. */
    public final synchronized void fail(int code, String message) {
        if (state == DONE) {
            return;
        }
        boolean bound = state != IDLE;
        state = DONE;
        if (bound) {
            ConnectionTracker.getInstance().unbindService(host.appContext, this);
        }
        zzp failure = new zzp(code, message);
        for (MessengerRequest request : queue) {
            request.send(failure);
        }
        queue.clear();
        for (int i = 0; i < requests.size(); i++) {
            ((MessengerRequest) requests.valueAt(i)).send(failure);
        }
        requests.clear();
    }

    /** Unbinds once nothing is queued or awaiting a reply. */
    public final synchronized void maybeStop() {
        if (state == BOUND && queue.isEmpty() && requests.size() == 0) {
            state = DONE;
            ConnectionTracker.getInstance().unbindService(host.appContext, this);
        }
    }
}
