/*
 * Runs a user-properties fetch on the event dispatcher. It prepares the dispatcher, checks that it
 * is initialized, builds a request, and then submits a FetchUserPropertiesTask that carries the
 * caller's result reference, tag, value and flag.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzp;

import java.util.concurrent.atomic.AtomicReference;

public final class CallbackRunnable2 implements Runnable {
    public final AppMeasurementService owner;
    public final AtomicReference resultRef;
    public final String tag;
    public final String value;
    public final boolean flag;

    public CallbackRunnable2(AppMeasurementService owner, AtomicReference resultRef, String tag, String value, boolean flag) {
        this.owner = owner;
        this.resultRef = resultRef;
        this.tag = tag;
        this.value = value;
        this.flag = flag;
    }

    @Override
    public final void run() {
        EventDispatcher dispatcher = owner.appContext.getEventDispatcher();
        dispatcher.prepare();
        dispatcher.checkInitialized();
        zzp request = dispatcher.buildRequest(false);
        // resultRef is passed on as is, and this runnable writes nothing to it, so any result
        // comes from the submitted task.
        FetchUserPropertiesTask callback = new FetchUserPropertiesTask(dispatcher, resultRef, tag, value, request, flag);
        dispatcher.submit(callback);
    }
}
