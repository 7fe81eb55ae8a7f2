/*
 * Delivers one result to every listener queued under this dispatcher's key in
 * CallbackRegistry.pendingCallbacks, taking and clearing that key's list under
 * CallbackRegistry.lock, then calling the listeners after the lock is released.
 */
package unnamed;

import java.util.ArrayList;

public final class CallbackDispatcher implements ResultListener {

    public final String key;

    public CallbackDispatcher(String key) {
        this.key = key;
    }

    @Override
    public void onResult(Object obj) {
        // The cast is unchecked, so an argument that is not a Result throws ClassCastException.
        dispatch((CallbackRegistry.Result) obj);
    }

    public void dispatch(CallbackRegistry.Result result) {
        ArrayList arrayList;
        synchronized (CallbackRegistry.lock) {
            UriInstanceMap pendingCallbacks = CallbackRegistry.pendingCallbacks;
            arrayList = (ArrayList) pendingCallbacks.getOrDefault(key, null);
            if (arrayList == null) {
                // No list is queued for this key, so the result is dropped.
                return;
            }
            String str = key;
            // The entry is removed inside the lock, so each queued list is dispatched once and a
            // later result for the same key finds nothing.
            pendingCallbacks.remove(str);
        }
        // Listeners are notified outside the lock.
        for (int i = 0; i < arrayList.size(); i++) {
            ResultListener resultListener = (ResultListener) arrayList.get(i);
            resultListener.onResult(result);
        }
    }
}
