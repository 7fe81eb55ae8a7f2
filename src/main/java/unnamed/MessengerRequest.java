/*
 * Base for requests sent through a messenger IPC client. Each request carries an id, a what code
 * and a Bundle of extras. Subclasses say whether a response is expected and how to handle a
 * result. Failure outcomes reach callers through the TaskCompletionSource.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.cloudmessaging.zzp;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * An outgoing request sent through the messenger IPC client.
 */
public abstract class MessengerRequest {
    /**
     * Tracks the outcome of this request.
     */
    public final TaskCompletionSource resultTracker = new TaskCompletionSource();
    public final int requestId;
    public final int what;
    public final Bundle extras;

    public MessengerRequest(int requestId, int what, Bundle extras) {
        this.requestId = requestId;
        this.what = what;
        this.extras = extras;
    }

    /**
     * If true, the request/response pattern is not followed.
     */
    public abstract boolean isOneWay();

    public abstract void handleResponse(Bundle result);

    /**
     * Fails this request's task with the given failure. The toString calls inside the log check
     * build text that is then discarded, and they run only when the tag is loggable at level 3.
     */
    public final void send(zzp failure) {
        if (Log.isLoggable("MessengerIpcClient", 3)) {
            this.toString();
            failure.toString();
        }

        // setException completes the task; a TaskCompletionSource can be completed only once.
        TaskCompletionSource resultTracker = this.resultTracker;
        resultTracker.setException(failure);
    }

    @Override
    public final String toString() {
        // Produces text such as "Request { what=2 id=5 oneWay=false}", with no space before the
        // closing brace.
        StringBuilder sb = new StringBuilder("Request { what=");
        sb.append(this.what);
        sb.append(" id=");
        sb.append(this.requestId);
        sb.append(" oneWay=");
        sb.append(this.isOneWay());
        sb.append("}");
        return sb.toString();
    }
}
