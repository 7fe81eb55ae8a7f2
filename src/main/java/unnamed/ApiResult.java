/*
 * Pairs a status code with a payload: a ConnectionResult from the first constructor, or a message
 * string from the second.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.ConnectionResult;

public final class ApiResult {
    public final Object payload;
    public final int statusCode;

    public ApiResult(ConnectionResult connectionResult, int statusCode) {
        // Only this constructor rejects a null payload; the message constructor stores null as
        // given.
        Preconditions.checkNotNull(connectionResult);
        this.payload = connectionResult;
        this.statusCode = statusCode;
    }

    public ApiResult(int statusCode, String message) {
        this.statusCode = statusCode;
        this.payload = message;
    }
}
