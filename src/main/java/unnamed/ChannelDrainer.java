/*
 * Offers items to a channel sink and starts a draining coroutine when needed. trySend hands the
 * item to the ChannelSink in channel and turns a closed result into a thrown exception and a
 * failed result into an IllegalStateException; otherwise it may launch a SendCoroutine in scope.
 * The untyped fields must already hold a CoroutineScope, a ChannelSink and an AtomicInteger, or
 * the casts fail.
 */
package unnamed;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.ChannelResult;
import kotlinx.coroutines.channels.ClosedSendChannelException;

public final class ChannelDrainer {
    public Object scope;
    public Object data;
    public Object channel;
    public Serializable counter;

    public void trySend(SelectRequest.Item item) {
        Object obj = ((ChannelSink) this.channel).send(item);
        if (obj instanceof ChannelResult.Closed) {
            Throwable th = ((ChannelResult.Closed) obj).cause;
            if (th == null) {
                th = new ClosedSendChannelException("Channel was closed normally");
            }
            // sneakyThrow never returns; its RuntimeException return type exists only so this line
            // compiles, and it actually throws th, even when th is a checked exception.
            throw sneakyThrow(th);
        } else if (obj instanceof ChannelResult.Failed) {
            throw new IllegalStateException("Check failed.");
        } else if (((AtomicInteger) this.counter).getAndIncrement() == 0) {
            SendCoroutine coroutine = new SendCoroutine(this, null);
            BuildersKt.launch((CoroutineScope) this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coroutine);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
