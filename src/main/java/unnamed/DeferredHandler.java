/*
 * Handler that forwards each sent message to another handler, target, which can be attached after
 * messages are already being sent.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;

public final class DeferredHandler extends Handler {
    public static final Logger2 LOG = LoggerFactory.getLogger(DeferredHandler.class);
    /**
     * Messages sent while target is null are kept here with their delivery time; this class never
     * sends them on itself.
     */
    public final ArrayList<PendingMessage> pending = new ArrayList();
    public Handler target;

    @Override
    public final synchronized boolean sendMessageAtTime(Message message, long l) {
        Handler handler = this.target;
        if (handler == null) {
            // Reports success to the caller even though nothing has been delivered yet.
            this.pending.add(new PendingMessage(message, l));
            return true;
        }
        Looper looper = handler.getLooper();
        Thread thread = looper.getThread();

        // Forwards only if the target's looper thread is still alive; otherwise the message is
        // dropped but true is still returned.
        if (thread.isAlive()) {
            Handler handler2 = this.target;
            return handler2.sendMessageAtTime(message, l);
        }
        // The target thread has ended; the message is dropped
        return true;
    }

    public final class PendingMessage {
        public final Message message;
        public final long time;

        public PendingMessage(Message message, long l) {
            this.message = message;
            this.time = l;
        }
    }
}
