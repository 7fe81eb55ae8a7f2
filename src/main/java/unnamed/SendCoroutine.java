package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine a ChannelDrainer launches on its first pending send: it hands each queued item to the
 * drainer's consumer (its data, a function of one item) and stops once every counted send is handled.
 * Sends made while it runs raise the count, so they are handled by this same run.
 */
public final class SendCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ChannelDrainer drainer;
    public final Continuation<? super Unit> completion;

    public SendCoroutine(ChannelDrainer drainer, Continuation<? super Unit> completion) {
        this.drainer = drainer;
        this.completion = completion;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        ChannelSink sink = (ChannelSink) drainer.channel;
        Function1<Object, ?> consumer = (Function1<Object, ?>) drainer.data;
        do {
            consumer.invoke(sink.poll());
        } while (((AtomicInteger) drainer.counter).decrementAndGet() != 0);
        return Unit.INSTANCE;
    }
}
