/*
 * Two-way messenger request whose reply is the "data" sub-bundle of the response, passed to the
 * result tracker.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

public final class IpcResponse extends MessengerRequest
{
    public IpcResponse(final int requestId, final int what, final Bundle bundle) {
        super(requestId, what, bundle);
    }

    @Override
    public final boolean isOneWay() {
        return false;
    }

    @Override
    public final void handleResponse(final Bundle bundle) {
        Bundle data = bundle.getBundle("data");
        // A missing "data" entry becomes Bundle.EMPTY, so the tracker never receives null.
        if (data == null) {
            data = Bundle.EMPTY;
        }
        if (Log.isLoggable("MessengerIpcClient", 3)) {
            this.toString();
            String.valueOf(data);
        }
        this.resultTracker.setResult(data);
    }
}
