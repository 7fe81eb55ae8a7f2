package unnamed;

import android.os.Handler;
import android.util.Log;

public final class TargetedMessage {

    public final Handler handler;

    public final MessageConsumer consumer;

    public final MessageTarget target;

    public int index;

    public boolean sent;

    public Object payload;

    public boolean processed;

    public TargetedMessage(MessageTarget target, mo1 consumer,
                           w92 timeline, int windowIndex, Handler eventHandler) {
        this.target = target;
        this.consumer = consumer;
        this.handler = eventHandler;
        this.index = windowIndex;
    }

    /**
     * Sets processed under this message's lock and wakes every thread waiting on its monitor;
     * processed becomes true whatever success is.
     */
    public final synchronized void markProcessed(boolean success) {
        processed = true;
        notifyAll();
    }

    public final void send() {
        CursorUtil.checkState(!sent);
        sent = true;
        i80 internalHandler = (i80) target;
        synchronized (internalHandler) {
            if (internalHandler.I) {
                Log.w("ExoPlayerImplInternal", "Ignoring messages sent after release.");
                markProcessed(false);
            } else {
                ((Handler) internalHandler.s.value).obtainMessage(15, this).sendToTarget();
            }
        }
    }

    public final void setPayload(Object data) {
        CursorUtil.checkState(!sent);
        payload = data;
    }

    public final void setIndex(int windowIndex) {
        CursorUtil.checkState(!sent);
        index = windowIndex;
    }

    public interface MessageTarget {
    }

    public interface MessageConsumer {
        void handleMessage(int messageId, Object data);
    }
}
